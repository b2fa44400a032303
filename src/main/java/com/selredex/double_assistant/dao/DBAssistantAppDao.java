/*
 * Contract for dual-app entries keyed by package name; lookups return null when no entry exists.
 */
package com.selredex.double_assistant.dao;

import com.selredex.double_assistant.entity.LocalAppInfoBean;

import java.util.List;

/**
 * 双开区的应用
 */
public interface DBAssistantAppDao {
    LocalAppInfoBean getAppByPackageName(String packageName);

    List<LocalAppInfoBean> getAllApp();

    void saveApp(LocalAppInfoBean bean);

    void deleteAppByPackageName(String packageName);
}

/*
 * Storage contract for download records: looked up and deleted by package name, listed in full,
 * and counted by appStatus.
 */
package com.selredex.download.dao;

import com.selredex.download.entity.AppInfoBean;

import java.util.List;

/**
 * 下载记录
 */
public interface AppDao {
    AppInfoBean getAppByPackageName(String packageName);

    List<AppInfoBean> getAllApp();

    void saveApp(AppInfoBean bean);

    void deleteAppByPackageName(String packageName);

    int getAppNumByStatus(int status);
}

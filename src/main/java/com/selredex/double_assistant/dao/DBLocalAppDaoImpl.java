/*
 * The same storage as the dual-app DAO, kept in its own local_app table.
 */
package com.selredex.double_assistant.dao;

import com.selredex.double_assistant.entity.LocalAppInfoBean;

import java.util.List;

/**
 * 本机已安装应用的缓存
 */
public class DBLocalAppDaoImpl extends DBAssistantAppDaoImpl {
    public DBLocalAppDaoImpl() {
        super("local_app");
    }

    public void saveApps(List<LocalAppInfoBean> apps) {
        // Clears first, so afterwards the table holds exactly the given list and apps missing from
        // it are dropped.
        clear();
        for (LocalAppInfoBean bean : apps) {
            saveApp(bean);
        }
    }
}

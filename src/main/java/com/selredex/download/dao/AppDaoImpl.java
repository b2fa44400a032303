/*
 * Keeps download records in the download_app table. Every AppDao method except saveApp is
 * inherited from BeanTable.
 */
package com.selredex.download.dao;

import com.selredex.double_assistant.dao.BeanTable;
import com.selredex.download.entity.AppInfoBean;

public class AppDaoImpl extends BeanTable<AppInfoBean> implements AppDao {
    public AppDaoImpl() {
        super("download_app", AppInfoBean.class);
    }

    @Override
    public void saveApp(AppInfoBean bean) {
        // The package name and appStatus go to BeanTable alongside the bean.
        save(bean.appPackageName, bean.appStatus, bean);
    }
}

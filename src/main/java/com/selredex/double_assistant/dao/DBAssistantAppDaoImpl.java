/*
 * Stores LocalAppInfoBean rows in the db_app table. The protected constructor lets a subclass
 * reuse the same logic on another table.
 */
package com.selredex.double_assistant.dao;

import com.selredex.double_assistant.entity.LocalAppInfoBean;

public class DBAssistantAppDaoImpl extends BeanTable<LocalAppInfoBean> implements DBAssistantAppDao {
    public DBAssistantAppDaoImpl() {
        this("db_app");
    }

    protected DBAssistantAppDaoImpl(String table) {
        super(table, LocalAppInfoBean.class);
    }

    @Override
    public void saveApp(LocalAppInfoBean bean) {
        // status is 1 when isDBInstalled is true and 0 otherwise; getAppNumByStatus counts on it.
        save(bean.packageName, bean.isDBInstalled ? 1 : 0, bean);
    }
}

package com.selredex.gamecenter.util;

import com.selredex.double_assistant.DoubleApplication;
import com.selredex.double_assistant.util.LocalAppUtil;
import com.selredex.download.dao.AppDaoImpl;
import com.selredex.download.entity.AppInfoBean;

public class AppStatueUtil {
    /**
     * 已安装为5，否则取下载记录的状态，没有记录为1
     */
    public static AppInfoBean initAppStatue(AppInfoBean bean) {
        AppInfoBean record = new AppDaoImpl().getAppByPackageName(bean.appPackageName);
        if (LocalAppUtil.isInstalled(DoubleApplication.context, bean.appPackageName) != null) {
            bean.appStatus = 5;
        } else if (record != null) {
            bean.appStatus = record.appStatus;
            bean.savePath = record.savePath;
            bean.downloadSize = record.downloadSize;
            bean.appSize = record.appSize;
        } else {
            bean.appStatus = 1;
        }
        return bean;
    }
}

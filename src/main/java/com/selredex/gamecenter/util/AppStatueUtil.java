/*
 * Decides an AppInfoBean's status and returns the same bean, mutated. A package installed on the
 * device wins over a saved download record.
 */
package com.selredex.gamecenter.util;

import android.content.pm.PackageManager;

import com.selredex.double_assistant.DoubleApplication;
import com.selredex.download.dao.AppDaoImpl;
import com.selredex.download.entity.AppInfoBean;

public class AppStatueUtil {
    /**
     * 已安装为5，否则取下载记录的状态，没有记录为1
     */
    public static AppInfoBean initAppStatue(AppInfoBean bean) {
        try {
            // Any installed version counts, including one that was never downloaded here, and it
            // overrides the record's state.
            DoubleApplication.context.getPackageManager().getPackageInfo(bean.appPackageName, 0);
            bean.appStatus = 5;
            return bean;
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装，看下载记录
        }
        // The progress fields are copied too, so a paused record keeps its saved progress; for
        // example, 30 of 120 bytes shows as 25.
        AppInfoBean record = new AppDaoImpl().getAppByPackageName(bean.appPackageName);
        if (record != null) {
            bean.appStatus = record.appStatus;
            bean.savePath = record.savePath;
            bean.downloadSize = record.downloadSize;
            bean.appSize = record.appSize;
        } else {
            // Set explicitly, because the incoming bean may carry a stale status.
            bean.appStatus = 1;
        }
        return bean;
    }
}

/*
 * Runs once per process at start-up: publishes the application context through static fields that
 * other classes read, then starts the statistics library with the debug or release key and the
 * build flavor.
 */
package com.selredex.double_assistant;

import android.app.Application;
import android.content.Context;

import com.biddingos.analytics.common.Setting;
import com.selredex.umstatistics.UmStatisticsUtils;

/**
 * 程序入口：保存应用上下文，初始化统计
 */
public class DoubleApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Setting.context = this;
        UmStatisticsUtils.initUmConfig(this, BuildConfig.DEBUG ? UmStatisticsUtils.APP_KEY_DEBUG
                : UmStatisticsUtils.APP_KEY_RELEASE, BuildConfig.FLAVOR);
    }
}

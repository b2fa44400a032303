/*
 * Thin static wrapper over PluginEngine that always passes the application context from
 * DoubleApplication, so it needs that onCreate to have run first.
 */
package com.selredex.double_assistant.biz;

import android.content.Intent;

import com.selredex.double_assistant.DoubleApplication;
import com.selredex.pluginengine.PluginEngine;

/**
 * 调用插件引擎：安装、启动、删除双开应用
 */
public class CallDexCode {
    public static boolean install(String packageName, String apkPath) {
        return apkPath != null && PluginEngine.install(DoubleApplication.context, packageName, apkPath);
    }

    public static Intent getIntent(String packageName) {
        return PluginEngine.getLaunchIntent(DoubleApplication.context, packageName);
    }

    public static void startDB(Intent intent) {
        PluginEngine.start(DoubleApplication.context, intent);
    }

    public static void deletePackage(String packageName, Runnable callback) {
        PluginEngine.uninstall(DoubleApplication.context, packageName);
        // The callback runs after uninstall returns, on the caller's thread; null means no
        // follow-up.
        if (callback != null) {
            callback.run();
        }
    }
}

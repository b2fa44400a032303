/*
 * Installs an app into the plugin engine off the main thread, then posts the result to
 * HomeFragment on the main looper. On success the fragment records the app. The dialog is
 * dismissed here unless the install succeeded and the app is also being started, in which case the
 * fragment is left to close it.
 */
package com.selredex.double_assistant.assistant.runnable;

import android.os.Handler;
import android.os.Looper;

import com.selredex.double_assistant.assistant.fragment.HomeFragment;
import com.selredex.double_assistant.biz.CallDexCode;
import com.selredex.double_assistant.entity.LocalAppInfoBean;

/**
 * 把应用安装到插件引擎，完成后回到主线程
 */
public class AddDBAppTask implements Runnable {
    private final LocalAppInfoBean bean;
    private final boolean isStart;
    private final HomeFragment fragment;

    public AddDBAppTask(LocalAppInfoBean bean, boolean isStart, HomeFragment fragment) {
        this.bean = bean;
        this.isStart = isStart;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A null apkPath makes install return false without calling the engine.
        final boolean success = CallDexCode.install(bean.packageName, bean.apkPath);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    fragment.addDBSuccess(bean, isStart);
                }
                if (!isStart || !success) {
                    fragment.dismissDialog();
                }
            }
        });
    }
}

/*
 * download sets the caller's bean to downloading and starts a new thread for each call. That
 * thread streams the apk into files/download/<package>.apk. The thread works on a Gson deep copy
 * of the bean and, at start, about every five percent and at the end, saves it to AppDao and posts
 * a further copy in an AppDownloadEvent, so listeners never share the object the thread mutates.
 * It ends in status 4 with savePath set, or in 2 after an IOException.
 */
package com.selredex.download;

import com.google.gson.Gson;
import com.selredex.double_assistant.DoubleApplication;
import com.selredex.download.dao.AppDao;
import com.selredex.download.dao.AppDaoImpl;
import com.selredex.download.entity.AppDownloadEvent;
import com.selredex.download.entity.AppInfoBean;
import com.selredex.gamecenter.util.RefreshUIUitils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载应用安装包：记录存入AppDao，进度和结果以AppDownloadEvent发出
 */
public class AppDownloader implements Runnable {
    /**
     * Used only for deep copies through a JSON round trip.
     */
    private static final Gson GSON = new Gson();
    private final AppInfoBean bean;
    private final AppDao appDao = new AppDaoImpl();

    private AppDownloader(AppInfoBean bean) {
        this.bean = bean;
    }

    // 下载线程用自己的副本，每个事件也带一份副本
    public static void download(AppInfoBean bean) {
        // Status 3 is set before copying, so both the caller's bean and the thread's copy start as
        // downloading.
        bean.appStatus = 3;
        new Thread(new AppDownloader(copy(bean))).start();
    }

    private static AppInfoBean copy(AppInfoBean bean) {
        return GSON.fromJson(GSON.toJson(bean), AppInfoBean.class);
    }

    @Override
    public void run() {
        // The path is fixed per package, so a repeated download overwrites the earlier file.
        File file = new File(DoubleApplication.context.getFilesDir(), "download/" + bean.appPackageName + ".apk");
        file.getParentFile().mkdirs();
        // Every run starts from zero. A paused record's downloadSize is discarded, because the
        // file is rewritten from the start.
        bean.downloadSize = 0;
        post(0);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(bean.appDownloadUrl).openConnection();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                // getContentLength is -1 when the length is unknown. The previous appSize is then
                // kept, and if that is 0, progress stays 0.
                if (conn.getContentLength() > 0) {
                    bean.appSize = conn.getContentLength();
                }
                byte[] buffer = new byte[8192];
                int lastProgress = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    bean.downloadSize += n;
                    int progress = RefreshUIUitils.getProgress(bean);
                    // Throttles events to steps of at least five points. For example, with
                    // lastProgress 10, a progress of 14 is skipped, while 23 is posted and becomes
                    // the new baseline.
                    if (progress >= lastProgress + 5) {
                        lastProgress = progress;
                        post(progress);
                    }
                }
            }
            bean.savePath = file.getPath();
            bean.appStatus = 4;
        } catch (IOException e) {
            bean.appStatus = 2;
        }
        // The final event carries the last computed progress, which can be below 100 after a
        // failure.
        post(RefreshUIUitils.getProgress(bean));
    }

    private void post(int progress) {
        // The record is saved before the event goes out, so a subscriber that reloads from AppDao
        // sees the new state.
        appDao.saveApp(bean);
        EventBus.getDefault().post(new AppDownloadEvent(copy(bean), progress));
    }
}

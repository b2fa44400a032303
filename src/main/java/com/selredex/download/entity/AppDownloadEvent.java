/*
 * Immutable EventBus message that pairs a bean snapshot with a progress percentage. AppDownloader
 * always sends a fresh copy of its bean.
 */
package com.selredex.download.entity;

public class AppDownloadEvent {
    private final AppInfoBean bean;
    private final int progress;

    public AppDownloadEvent(AppInfoBean bean, int progress) {
        this.bean = bean;
        this.progress = progress;
    }

    public AppInfoBean getBean() {
        return bean;
    }

    public int getProgress() {
        return progress;
    }
}

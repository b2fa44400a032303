/*
 * Server-side app that also carries local download state. appSize and downloadSize are byte
 * counts, and appStatus takes the values listed below.
 */
package com.selredex.download.entity;

/**
 * 服务器上的应用及其下载状态：1未下载 2暂停 3下载中 4已下载 5已安装
 */
public class AppInfoBean {
    public int appId;
    public String appName;
    public String appPackageName;
    public String appDownloadUrl;
    public long appSize;
    public String appIconUrl;
    public int appStatus = 1;
    public String savePath;
    public long downloadSize;
}

/*
 * Serializable record of a local app, read and written through public fields. The app list hands
 * one back in an Intent extra, and the double-open area tables store them.
 */
package com.selredex.double_assistant.entity;

import java.io.Serializable;

public class LocalAppInfoBean implements Serializable {
    public String packageName;
    public String name;
    public String iconPath;
    public long size;
    public String dowanUrl;
    public String sortLetters;
    public boolean isDBInstalled;
    // 安装包路径，添加到双开区时使用
    public String apkPath;
}

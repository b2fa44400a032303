/*
 * Builds LocalAppInfoBean records from installed packages. Saving the icon PNG is a side effect of
 * every conversion.
 */
package com.selredex.double_assistant.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.selredex.double_assistant.entity.LocalAppInfoBean;

public class LocalAppUtil {
    /**
     * 已安装时返回应用信息，否则返回null
     */
    public static LocalAppInfoBean isInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // A package that is not installed throws NameNotFoundException, which becomes a null
            // result.
            return toBean(context, pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static LocalAppInfoBean toBean(Context context, ApplicationInfo info) {
        LocalAppInfoBean bean = new LocalAppInfoBean();
        bean.packageName = info.packageName;
        bean.name = info.loadLabel(context.getPackageManager()).toString();
        bean.apkPath = info.sourceDir;
        // The icon is read from the installed apk and falls back to the package's own icon.
        // iconPath is set even if saving failed, so the file may not exist.
        IconUtils.saveIcon(context, info.sourceDir, info.packageName);
        bean.iconPath = IconUtils.getIconPath(context, info.packageName);
        return bean;
    }
}

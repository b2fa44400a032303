/*
 * Builds the list of launchable installed apps from the package manager, one bean per package.
 */
package com.selredex.double_assistant.biz;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import com.selredex.double_assistant.entity.LocalAppInfoBean;
import com.selredex.double_assistant.util.LocalAppUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppProvider {
    /**
     * 有启动入口的已安装应用，不含本应用
     */
    public static List<LocalAppInfoBean> getAllApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // A package with several launcher activities appears only once. LinkedHashMap keeps the
        // order the package manager returned.
        Map<String, LocalAppInfoBean> apps = new LinkedHashMap<String, LocalAppInfoBean>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            if (!app.packageName.equals(context.getPackageName()) && !apps.containsKey(app.packageName)) {
                apps.put(app.packageName, LocalAppUtil.toBean(context, app));
            }
        }
        return new ArrayList<LocalAppInfoBean>(apps.values());
    }
}

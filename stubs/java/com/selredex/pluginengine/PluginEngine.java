package com.selredex.pluginengine;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the plugin engine that runs a second copy of an app (a host program, not rebuilt
 * here): it keeps a copy of each installed apk under the app's data, in Plugin/&lt;package&gt;, gives
 * a launch intent for it, hands a start to Android, and deletes.
 */
public class PluginEngine {
    private static File dir(Context context, String packageName) {
        return new File(context.getDataDir(), "Plugin/" + packageName);
    }

    public static boolean install(Context context, String packageName, String apkPath) {
        File dir = dir(context, packageName);
        dir.mkdirs();
        try {
            Files.copy(new File(apkPath).toPath(), new File(dir, "base.apk").toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        if (!new File(dir(context, packageName), "base.apk").exists()) {
            return null;
        }
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
    }

    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void uninstall(Context context, String packageName) {
        File dir = dir(context, packageName);
        new File(dir, "base.apk").delete();
        dir.delete();
    }
}

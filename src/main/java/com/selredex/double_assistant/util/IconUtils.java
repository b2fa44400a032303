/*
 * Draws an app icon into a square bitmap and writes it as a PNG under files/icon, one file per
 * package. getIconPath builds the same path without touching the disk, so callers can store the
 * path whether or not saving succeeded.
 */
package com.selredex.double_assistant.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 应用图标保存为PNG文件
 */
public class IconUtils {
    /**
     * Edge length in pixels, used for both the bitmap and the drawable bounds.
     */
    private static final int SIZE = 96;

    /**
     * 图标取自安装包，安装包读不出时取已安装的同名应用
     */
    public static void saveIcon(Context context, String apkPath, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = apkPath == null ? null : pm.getPackageArchiveInfo(apkPath, 0);
            Drawable icon;
            if (info != null) {
                // Info read from an archive has no source location, so both paths are pointed at
                // the apk before loadIcon reads resources from it.
                info.applicationInfo.sourceDir = apkPath;
                info.applicationInfo.publicSourceDir = apkPath;
                icon = info.applicationInfo.loadIcon(pm);
            } else {
                // Used when apkPath is null or unreadable. An uninstalled package throws
                // NameNotFoundException, which the catch swallows, so no file is written.
                icon = pm.getApplicationIcon(packageName);
            }
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, SIZE, SIZE);
            icon.draw(new Canvas(bitmap));
            File file = new File(getIconPath(context, packageName));
            // Creates the icon directory on first use.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            // 没有图标时显示空白
        }
    }

    public static String getIconPath(Context context, String packageName) {
        return new File(context.getFilesDir(), "icon/" + packageName + ".png").getPath();
    }
}

/*
 * Subclasses get the shared server plus helpers for reading the home pager's grids, registering
 * fake launcher apps with Robolectric's shadow package manager, and draining the main looper. A
 * test typically installs apps, sets up an activity, then calls idle so the app's background work
 * and network replies reach the UI before it reads tiles.
 */
package com.selredex.double_assistant;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.selredex.double_assistant.entity.LocalAppInfoBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import com.selredex.server.StubServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub server once on a free port and points the app at it, unless a server is set.
 */
public abstract class ServerTest {
    static {
        try {
            // The check runs when ServerTest's class is first initialized, so every subclass in
            // one JVM shares a single server, and a preset -Ddouble.server skips it entirely.
            if (System.getProperty("double.server") == null) {
                System.setProperty("double.server", "http://127.0.0.1:" + StubServer.start(0).getAddress().getPort());
            }
        } catch (IOException e) {
            // A static initializer cannot throw IOException, so a failed start is rethrown
            // unchecked and makes every subclass fail to initialize.
            throw new IllegalStateException(e);
        }
    }

    protected static GridView page(Activity activity, int index) {
        // Assumes each child of home_viewpager is a GridView and that the index is within its
        // current child count.
        return (GridView) ((ViewGroup) activity.findViewById(R.id.home_viewpager)).getChildAt(index);
    }

    /** The packages of the home grid's tiles, all pages. */
    protected static List<String> tiles(Activity activity) {
        List<String> names = new ArrayList<String>();
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.home_viewpager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            // Counts adapter items rather than child views, so tiles not yet laid out are still
            // listed.
            for (int i = 0; i < page(activity, p).getAdapter().getCount(); i++) {
                // Every adapter item must be a LocalAppInfoBean, or the cast fails.
                names.add(((LocalAppInfoBean) page(activity, p).getAdapter().getItem(i)).packageName);
            }
        }
        return names;
    }

    /** Installs an app with a launcher activity, its apk one of the server's. */
    protected static void install(String packageName, String label, String apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // The relative path resolves against the working directory, as the server's data folder
        // does, so tests run from the project folder.
        info.applicationInfo.sourceDir = "stubs/server/data/apk/" + apk + ".apk";
        // The launcher activity's class is the package plus ".Main", so "a.b" gets "a.b.Main".
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // The activity and its MAIN/LAUNCHER filter are both needed for launcher-intent queries to
        // return the app.
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** Runs the main looper until the app's requests and workers have answered. */
    protected static void idle() {
        // A fixed wait of about 2 s, 40 rounds of 50 ms, rather than a completion check; the final
        // idle runs tasks posted during the last sleep.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

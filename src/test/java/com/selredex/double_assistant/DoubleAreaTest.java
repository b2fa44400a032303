/*
 * Robolectric tests of the double-open area on MainActivity: picking apps from the installed-app
 * list, tapping tiles to add and launch them, long-pressing to remove them, and splitting tiles
 * into pages. They use the install, idle, tiles and page helpers inherited from ServerTest.
 * Results are checked in views, in started intents, and in the DBAssistantAppDaoImpl and
 * DBLocalAppDaoImpl tables.
 */
package com.selredex.double_assistant;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selredex.double_assistant.assistant.activity.AppListActivity;
import com.selredex.double_assistant.assistant.activity.MainActivity;
import com.selredex.double_assistant.biz.AppProvider;
import com.selredex.double_assistant.biz.CallDexCode;
import com.selredex.double_assistant.dao.DBAssistantAppDaoImpl;
import com.selredex.double_assistant.dao.DBLocalAppDaoImpl;
import com.selredex.double_assistant.entity.LocalAppInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoubleAreaTest extends ServerTest {
    /**
     * Five packages are installed and reader is already in the area. The list must count 3 and
     * order them Calc, 天气, 3D地图, with 记事本 shown first in the common grid instead. Picking 天气 must
     * add it as a tile before aaa, mark its record isDBInstalled, drop it from DBLocalAppDaoImpl,
     * and leave no dialog showing.
     */
    @Test
    public void addAppFromTheList() {
        install("com.selredex.demo.note", "记事本", "note");
        install("com.selredex.demo.calc", "Calc", "calc");
        install("com.selredex.demo.map", "3D地图", "map");
        install("com.selredex.demo.weather", "天气", "weather");
        install("com.selredex.demo.reader", "阅读", "reader");
        saved("com.selredex.demo.reader", true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        activity.findViewById(R.id.iv_main_add).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class, request).setup().get();
        idle();
        ListView listView = (ListView) list.findViewById(R.id.app_list_lv);
        assertEquals("所有应用(3)", ((TextView) list.findViewById(R.id.app_count)).getText().toString());
        List<String> sorted = new ArrayList<String>();
        // Position 0 is skipped, so only list positions from 1 are compared as app names.
        for (int i = 1; i < listView.getAdapter().getCount(); i++) {
            sorted.add(((LocalAppInfoBean) listView.getAdapter().getItem(i)).name);
        }
        assertEquals("[Calc, 天气, 3D地图]", sorted.toString());
        assertEquals("记事本", ((LocalAppInfoBean) ((GridView) list.findViewById(R.id.gv_app_common)).getAdapter().getItem(0)).name);
        // Position 2 maps to the second collected name, 天气.
        listView.performItemClick(null, 2, 2);
        // The list activity's result is handed to the home activity by hand, because the two run
        // as separately built activities.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        idle();
        assertEquals("[com.selredex.demo.blocks, com.selredex.demo.reader, com.selredex.demo.weather, aaa]", tiles(activity).toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new DBAssistantAppDaoImpl().getAppByPackageName("com.selredex.demo.weather").isDBInstalled);
        assertEquals(null, new DBLocalAppDaoImpl().getAppByPackageName("com.selredex.demo.weather"));
    }

    /**
     * The installed apps are cached in DBLocalAppDaoImpl first, and the activity is only created.
     * A tap at position 1 must return Calc, the app the cached list shows there, while a refresh
     * may still be running.
     */
    @Test
    public void tapOnTheCachedListWhileItRefreshesPicksTheShownApp() throws InterruptedException {
        install("com.selredex.demo.air", "天气", "weather");
        install("com.selredex.demo.calc", "Calc", "calc");
        new DBLocalAppDaoImpl().saveApps(AppProvider.getAllApps(RuntimeEnvironment.getApplication()));
        AppListActivity list = Robolectric.buildActivity(AppListActivity.class).create().get();
        // Waits in real time so background loading can progress. The main looper is not drained
        // before the tap.
        Thread.sleep(1000);
        ((ListView) list.findViewById(R.id.app_list_lv)).performItemClick(null, 1, 1);
        assertEquals("Calc", ((LocalAppInfoBean) shadowOf(list).getResultIntent().getSerializableExtra(AppListActivity.ADD_APP)).name);
    }

    /**
     * Saves a minimal area record whose name equals its package, with isDBInstalled taken from
     * added. apkPath and iconPath are left unset in the stored record.
     */
    private static LocalAppInfoBean saved(String packageName, boolean added) {
        LocalAppInfoBean bean = new LocalAppInfoBean();
        bean.packageName = packageName;
        bean.name = packageName;
        bean.isDBInstalled = added;
        new DBAssistantAppDaoImpl().saveApp(bean);
        return bean;
    }

    /**
     * The package at position 1 is installed but not yet added. Tapping it twice must launch that
     * package both times; the first tap also adds it, leaving the record isDBInstalled and its apk
     * at Plugin/<package>/base.apk under the data directory.
     */
    @Test
    public void tapAddsAndStartsQqThenStartsItAgain() {
        install("com.tencent.mobileqq", "QQ", "note");
        install("com.tencent.mm", "微信", "calc");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertEquals("[com.tencent.mm, com.tencent.mobileqq, com.selredex.demo.blocks, aaa]", tiles(activity).toString());
        for (int tap = 0; tap < 2; tap++) {
            page(activity, 0).performItemClick(page(activity, 0).getChildAt(1), 1, 1);
            idle();
            assertEquals("com.tencent.mobileqq", shadowOf(activity).getNextStartedActivity().getPackage());
        }
        assertTrue(new DBAssistantAppDaoImpl().getAppByPackageName("com.tencent.mobileqq").isDBInstalled);
        assertTrue(new File(activity.getDataDir(), "Plugin/com.tencent.mobileqq/base.apk").exists());
    }

    /**
     * Note is added and its apk installed through CallDexCode, while map is saved but not added. A
     * long-press at position 1 removes note: it moves back to DBLocalAppDaoImpl and its plugin apk
     * is deleted. A tap at position 1 then hits a tile with no apk, which must show the toast and
     * leave only blocks and aaa, with the area table empty.
     */
    @Test
    public void longPressRemovesAddedAppAndTapDropsMissingApk() {
        LocalAppInfoBean added = saved("com.selredex.demo.note", true);
        saved("com.selredex.demo.map", false);
        // Set only on the returned bean, after saving, so CallDexCode.install has a source apk.
        added.apkPath = "stubs/server/data/apk/note.apk";
        CallDexCode.install(added.packageName, added.apkPath);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        GridView page = page(activity, 0);
        page.getOnItemLongClickListener().onItemLongClick(page, page.getChildAt(1), 1, 1);
        // These checks run before idle, so removal must update the tables and delete the file
        // within the long-press handler itself.
        assertEquals("com.selredex.demo.note", new DBLocalAppDaoImpl().getAllApp().get(0).packageName);
        assertFalse(new File(activity.getDataDir(), "Plugin/com.selredex.demo.note/base.apk").exists());
        idle();
        page.performItemClick(page.getChildAt(1), 1, 1);
        assertEquals("安装包已经删除，请重新下载", ShadowToast.getTextOfLatestToast());
        assertEquals("[com.selredex.demo.blocks, aaa]", tiles(activity).toString());
        assertEquals("[]", new DBAssistantAppDaoImpl().getAllApp().toString());
    }

    @Test
    public void thirteenTilesMakeTwoPagesAndTwelveOne() {
        for (int i = 0; i < 11; i++) {
            saved("app" + i, true);
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        ViewGroup points = (ViewGroup) activity.findViewById(R.id.ll_bottom_point);
        assertEquals(2, points.getChildCount());
        assertEquals("aaa", ((LocalAppInfoBean) page(activity, 1).getAdapter().getItem(0)).packageName);
        ((ViewPager) activity.findViewById(R.id.home_viewpager)).setCurrentItem(1);
        // Moving to page 1 must move the enabled state to the second dot.
        assertTrue(points.getChildAt(1).isEnabled());
        assertFalse(points.getChildAt(0).isEnabled());
        GridView first = page(activity, 0);
        // Selecting position 11 and forcing a 320x100 measure and layout scrolls the first page,
        // so its last laid-out child must be app10.
        first.setSelection(11);
        first.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        first.layout(0, 0, 320, 100);
        assertEquals("app10", ((TextView) first.getChildAt(first.getChildCount() - 1).findViewById(R.id.home_app_name)).getText().toString());
        // A null view is passed, so the handler must work from the position alone.
        page(activity, 0).getOnItemLongClickListener().onItemLongClick(page(activity, 0), null, 1, 1);
        idle();
        assertEquals(1, points.getChildCount());
        assertTrue(points.getChildAt(0).isEnabled());
        assertEquals(12, tiles(activity).size());
    }
}

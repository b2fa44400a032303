/*
 * Robolectric tests of downloads: recommended apps downloaded into the home grid, progress drawn
 * on the game tile, the download manager resuming records, and the status and progress helpers.
 * record seeds AppDao rows whose URLs point under ConstantUrl.HOST/apk/, so resumed downloads
 * fetch from there.
 */
package com.selredex.double_assistant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.selredex.double_assistant.assistant.activity.MainActivity;
import com.selredex.double_assistant.common.ConstantUrl;
import com.selredex.double_assistant.util.IconUtils;
import com.selredex.download.dao.AppDaoImpl;
import com.selredex.download.entity.AppDownloadEvent;
import com.selredex.download.entity.AppInfoBean;
import com.selredex.gamecenter.activity.MustDownInstallActivity;
import com.selredex.gamecenter.util.AppStatueUtil;
import com.selredex.gamecenter.util.RefreshUIUitils;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends ServerTest {
    /**
     * Saves a download record named after key with the given status. appSize, downloadSize and
     * savePath stay at their defaults.
     */
    private static AppInfoBean record(String key, int status) {
        AppInfoBean bean = new AppInfoBean();
        bean.appName = key;
        bean.appPackageName = "com.selredex.demo." + key;
        bean.appDownloadUrl = ConstantUrl.HOST + "/apk/" + key + ".apk";
        bean.appStatus = status;
        new AppDaoImpl().saveApp(bean);
        return bean;
    }

    /**
     * Clicking the first recommended app twice must download two apps, note and then weather, and
     * add them as tiles before aaa. Afterwards the list must start with 计算器 and still hold 5
     * items, and the badge must read 2.
     */
    @Test
    public void recommendedAppsDownloadIntoTheGridThenAddStartOrDrop() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        GridView recommended = (GridView) activity.findViewById(R.id.recomment_app_gv);
        for (int i = 0; i < 2; i++) {
            recommended.getChildAt(0).performClick();
            idle();
        }
        assertEquals("[com.selredex.demo.blocks, com.selredex.demo.note, com.selredex.demo.weather, aaa]", tiles(activity).toString());
        assertEquals("计算器", ((AppInfoBean) recommended.getAdapter().getItem(0)).appName);
        assertEquals(5, recommended.getAdapter().getCount());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_red_number)).getText().toString());
        // The note record must be finished (4), with its apk file present and its icon PNG saved.
        AppInfoBean note = new AppDaoImpl().getAppByPackageName("com.selredex.demo.note");
        assertEquals(4, note.appStatus);
        assertTrue(new File(note.savePath).exists());
        assertTrue(new File(IconUtils.getIconPath(activity, "com.selredex.demo.note")).exists());
        // Tapping the downloaded tile must launch its package.
        page(activity, 0).performItemClick(page(activity, 0).getChildAt(1), 1, 1);
        idle();
        assertEquals("com.selredex.demo.note", shadowOf(activity).getNextStartedActivity().getPackage());
        // With weather's apk deleted, a tap on its tile must remove the tile instead of launching
        // it.
        new File(new AppDaoImpl().getAppByPackageName("com.selredex.demo.weather").savePath).delete();
        page(activity, 0).performItemClick(page(activity, 0).getChildAt(2), 2, 2);
        assertEquals("[com.selredex.demo.blocks, com.selredex.demo.note, aaa]", tiles(activity).toString());
    }

    @Test
    public void gameTileDrawsProgressAndReportsTheFinishedDownload() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        AppInfoBean game = new AppInfoBean();
        game.appPackageName = "com.selredex.demo.blocks";
        game.appStatus = 3;
        game.appSize = 200;
        game.downloadSize = 50;
        // The event's progress argument is 0, yet the pie must show 25, so the tile has to compute
        // progress from the bean.
        EventBus.getDefault().post(new AppDownloadEvent(game, 0));
        idle();
        View pie = page(activity, 0).getChildAt(0).findViewById(R.id.home_app_ppv);
        Field progress = pie.getClass().getDeclaredField("progress");
        progress.setAccessible(true);
        assertEquals(25, progress.get(pie));
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Captures System.out, because the report is checked through the line that starts with
        // "report: ".
        System.setOut(new PrintStream(log, true));
        page(activity, 0).performItemClick(page(activity, 0).getChildAt(0), 0, 0);
        idle();
        // Restored before the asserts, so later output goes to the console again.
        System.setOut(out);
        assertTrue(log.toString().startsWith("report: ") && log.toString().contains("download_complete"));
        assertTrue(log.toString().contains("com.selredex.demo.blocks"));
        assertFalse(page(activity, 0).getChildAt(0).findViewById(R.id.home_app_icon).isEnabled());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_red_number)).getText().toString());
    }

    @Test
    public void downloadManagerListsRecordsAndResumesOne() {
        record("map", 2);
        record("gone", 2);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.iv_down).performClick();
        MustDownInstallActivity manager = Robolectric.buildActivity(MustDownInstallActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The activity sets the grid as its content view directly, so the grid is the content
        // frame's only child.
        GridView records = (GridView) ((ViewGroup) manager.findViewById(android.R.id.content)).getChildAt(0);
        // A paused record (status 2) is labelled 继续.
        assertEquals("继续", ((TextView) records.getChildAt(0).findViewById(R.id.app_status)).getText().toString());
        records.getChildAt(0).performClick();
        records.getChildAt(1).performClick();
        idle();
        assertEquals("已下载", ((TextView) records.getChildAt(0).findViewById(R.id.app_status)).getText().toString());
        assertEquals(4, new AppDaoImpl().getAppByPackageName("com.selredex.demo.map").appStatus);
        assertEquals(2, new AppDaoImpl().getAppByPackageName("com.selredex.demo.gone").appStatus);
    }

    @Test
    public void statusesAndProgress() {
        install("com.selredex.demo.calc", "计算器", "calc");
        record("calc", 4);
        record("map", 2);
        String[] keys = {"calc", "map", "note"};
        int[] statuses = {5, 2, 1};
        for (int i = 0; i < keys.length; i++) {
            AppInfoBean bean = new AppInfoBean();
            bean.appPackageName = "com.selredex.demo." + keys[i];
            assertEquals(statuses[i], AppStatueUtil.initAppStatue(bean).appStatus);
        }
        AppInfoBean bean = new AppInfoBean();
        assertEquals(0, RefreshUIUitils.getProgress(bean));
        bean.appSize = 120;
        bean.downloadSize = 30;
        assertEquals(25, RefreshUIUitils.getProgress(bean));
    }
}

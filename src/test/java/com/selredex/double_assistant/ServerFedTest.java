/*
 * Robolectric tests of home content loaded from the server: the game-center setting and game tile,
 * recommendations shown in batches and filtered against local state, search with an empty-keyword
 * guard, and the flow and share screens opened from home. names and recommended read app names
 * from any adapter whose items are AppInfoBean.
 */
package com.selredex.double_assistant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.Gson;
import com.selredex.double_assistant.assistant.activity.FlowWebActivity;
import com.selredex.double_assistant.assistant.activity.MainActivity;
import com.selredex.double_assistant.assistant.activity.ShareActivity;
import com.selredex.double_assistant.bdyy.activity.SearchActivity;
import com.selredex.double_assistant.common.BidToolsPreference;
import com.selredex.double_assistant.common.ConstantUrl;
import com.selredex.double_assistant.dao.DBAssistantAppDaoImpl;
import com.selredex.double_assistant.entity.LocalAppInfoBean;
import com.selredex.download.dao.AppDaoImpl;
import com.selredex.download.entity.AppInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerFedTest extends ServerTest {
    /**
     * Every adapter item must be an AppInfoBean, or the cast throws.
     */
    private static List<String> names(Adapter adapter) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((AppInfoBean) adapter.getItem(i)).appName);
        }
        return names;
    }

    private static List<String> recommended(Activity activity) {
        return names(((GridView) activity.findViewById(R.id.recomment_app_gv)).getAdapter());
    }

    /**
     * With nothing stored beforehand, the game section must be visible and the saved setting must
     * keep its trailing newline. Seven recommendations come in batches of five: 5, then 2, then
     * the first 5 again. The game tile is blocks, and its info must be stored as JSON that parses
     * back to that package.
     */
    @Test
    public void serverTabShowsGameAndRecommendationsInBatches() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_bottom_game).getVisibility());
        assertEquals("1\n", BidToolsPreference.getShowGameCenter(activity));
        assertEquals("[记事本, 天气, 计算器, 相册, 音乐]", recommended(activity).toString());
        activity.findViewById(R.id.main_change_other).performClick();
        assertEquals("[地图, 阅读]", recommended(activity).toString());
        activity.findViewById(R.id.main_change_other).performClick();
        assertEquals("[记事本, 天气, 计算器, 相册, 音乐]", recommended(activity).toString());
        assertEquals("[com.selredex.demo.blocks, aaa]", tiles(activity).toString());
        assertEquals("com.selredex.demo.blocks", new Gson().fromJson(
                BidToolsPreference.getGameInfo(activity), AppInfoBean.class).appPackageName);
    }

    @Test
    public void storedSettingAndGameAreReusedAndHotListFiltered() {
        Activity context = Robolectric.setupActivity(Activity.class);
        BidToolsPreference.setShowGameCenter(context, "1");
        BidToolsPreference.setGameInfo(context, "{\"appName\":\"方块消除\",\"appPackageName\":\"cached.game\"}");
        LocalAppInfoBean added = new LocalAppInfoBean();
        added.packageName = "com.selredex.demo.note";
        new DBAssistantAppDaoImpl().saveApp(added);
        AppInfoBean downloaded = new AppInfoBean();
        downloaded.appPackageName = "com.selredex.demo.weather";
        downloaded.appStatus = 4;
        downloaded.savePath = "stubs/server/data/apk/weather.apk";
        new AppDaoImpl().saveApp(downloaded);
        install("com.selredex.demo.calc", "计算器", "calc");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_bottom_game).getVisibility());
        idle();
        assertEquals("[相册, 音乐, 地图, 阅读]", recommended(activity).toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.main_change_other).getVisibility());
        assertEquals("[cached.game, com.selredex.demo.note, com.selredex.demo.weather, aaa]", tiles(activity).toString());
    }

    @Test
    public void searchShowsMatchingAppsAndRefusesAnEmptyKeyword() {
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        search.findViewById(R.id.search_btn).performClick();
        idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        GridView hits = (GridView) search.findViewById(R.id.search_gv);
        assertEquals(0, hits.getAdapter().getCount());
        ((EditText) search.findViewById(R.id.search_et)).setText("天");
        search.findViewById(R.id.search_btn).performClick();
        idle();
        assertEquals("[天气]", names(hits.getAdapter()).toString());
    }

    @Test
    public void flowPageAndShareOpenFromHome() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.iv_main_game).performClick();
        Intent flow = shadowOf(activity).getNextStartedActivity();
        FlowWebActivity web = Robolectric.buildActivity(FlowWebActivity.class, flow).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(ConstantUrl.DOUBLE_FLOW_URL, shadowOf(webView).getLastLoadedUrl());
        for (int id : new int[]{R.id.iv_share, R.id.iv_main_gift}) {
            activity.findViewById(id).performClick();
            Activity share = Robolectric.buildActivity(ShareActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(share.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}

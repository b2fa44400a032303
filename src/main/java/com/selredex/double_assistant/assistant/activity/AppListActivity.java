/*
 * Shows the installed apps that are not yet in the double-open area, so the user can pick one to
 * add and return it to the calling screen. On create, a cached list from the local app DAO is
 * shown at once, or a progress dialog if that cache is empty. Meanwhile a worker thread reloads
 * the installed apps, drops those the assistant DAO already holds, then saves and redisplays them.
 * A separately fetched list of common apps is matched against the loaded list: matches move out of
 * mDatas into a header grid, and the rest get first-letter keys and are sorted by pinyin. Tapping
 * either list returns the chosen app under ADD_APP and finishes.
 */
package com.selredex.double_assistant.assistant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.biddingos.analytics.biz.PiwikTrackUtil;
import com.selredex.double_assistant.R;
import com.selredex.double_assistant.assistant.adapter.AppCommonAdapter;
import com.selredex.double_assistant.assistant.adapter.AppListAdapter;
import com.selredex.double_assistant.assistant.view.CustomProgressDialog;
import com.selredex.double_assistant.biz.AppProvider;
import com.selredex.double_assistant.biz.DoubleAppInfoBizImpl;
import com.selredex.double_assistant.common.BaseFragmentActivity;
import com.selredex.double_assistant.common.BizCallback;
import com.selredex.double_assistant.common.CharacterParser;
import com.selredex.double_assistant.common.PinyinComparator;
import com.selredex.double_assistant.dao.DBAssistantAppDao;
import com.selredex.double_assistant.dao.DBAssistantAppDaoImpl;
import com.selredex.double_assistant.dao.DBLocalAppDaoImpl;
import com.selredex.double_assistant.entity.LocalAppInfoBean;
import com.selredex.download.entity.AppInfoBean;
import com.selredex.umstatistics.UMEvent;
import com.selredex.umstatistics.UmStatisticsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 所有应用列表Activity
 */
public class AppListActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final String TAG = "AppListActivity";
    /**
     * Intent extra key under which setDoubleAssistant returns the chosen LocalAppInfoBean in the
     * result.
     */
    public static final String ADD_APP = "add_app";
    private ListView appLv;
    private AppListAdapter mAdapter;
    private TextView appCount;
    private GridView appCommonGv;
    private AppCommonAdapter appCommonAdapter;
    private List<LocalAppInfoBean> mDatas;
    private DBLocalAppDaoImpl localAppDao;
    private DBAssistantAppDao assistantAppDao;
    /**
     * Created during construction on the main thread, so runnables posted from the loader thread
     * run on the main thread.
     */
    private Handler mHandler = new Handler();
    private CustomProgressDialog customProgressDialog;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private LinearLayout ll_common;
    /**
     * Remote list of common apps; it stays empty until getCommonApp's callback delivers a
     * non-empty result.
     */
    private List<AppInfoBean> commonList = new ArrayList<AppInfoBean>();
    /**
     * Set once matchCommon has run with a non-empty commonList, so a late common-app callback
     * re-renders only if nothing has been matched yet.
     */
    private boolean hasShowCommon = false;
    /**
     * Installed apps that matched commonList; the header grid shows this list, so grid positions
     * index straight into it.
     */
    private List<LocalAppInfoBean> resultCommon = new ArrayList<LocalAppInfoBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_list_activity);

        // The header is added to appLv in initView before initData sets the list adapter, and
        // initEvent attaches listeners to views that both of the others prepared.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        //头部
        View headView = View.inflate(this, R.layout.app_list_head, null);
        this.appCount = (TextView) headView.findViewById(R.id.app_count);
        this.appCommonGv = (GridView) headView.findViewById(R.id.gv_app_common);
        this.ll_common = (LinearLayout) headView.findViewById(R.id.ll_app_list_common);
        this.appLv = (ListView) findViewById(R.id.app_list_lv);
        // The header takes list position 0, which is why the item click listener subtracts one
        // from the position.
        appLv.addHeaderView(headView);
        appCommonAdapter = new AppCommonAdapter(this, R.layout.app_list_common_gridview_item);
        appCommonGv.setAdapter(appCommonAdapter);

        findViewById(R.id.add_back).setOnClickListener(this);

        this.customProgressDialog = CustomProgressDialog.createDialog(this);
        // Shown only when there is no cached list, while the first scan runs.
        customProgressDialog.setMessage("正在搜索...");
    }

    private void initData() {
        // Started before mDatas is loaded; its callback checks mDatas, so an early reply waits in
        // commonList until setNewData runs.
        getCommonApp();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        assistantAppDao = new DBAssistantAppDaoImpl();
        localAppDao = new DBLocalAppDaoImpl();
        mDatas = new ArrayList<LocalAppInfoBean>();
        mAdapter = new AppListAdapter(this, R.layout.app_list_item);
        appLv.setAdapter(mAdapter);
        mDatas = localAppDao.getAllApp();
        // With a null or empty cache the user waits behind the dialog for the scan; otherwise the
        // cached list appears at once and the scan still runs.
        if (mDatas == null || mDatas.size() < 1) {
            customProgressDialog.show();
            getAppList();
        } else {
            setNewData();
            //重新查询插入数据库  当应用安装或者卸载时有所变化
            getAppList();
        }
    }

    private void getCommonApp() {
        DoubleAppInfoBizImpl infoBiz = new DoubleAppInfoBizImpl(this);
        infoBiz.getDoubleCommon(new BizCallback<List<AppInfoBean>>() {
            @Override
            public void callback(int status, String errorCode, String message, List<AppInfoBean> result) {
                // A null or empty result leaves commonList as it was, so the common grid never
                // gets shown.
                if (result != null) {
                    if (result.size() > 0) {
                        commonList = result;
                        // Only the first arrival re-renders here; every later setNewData call
                        // reads commonList on its own.
                        if (!hasShowCommon) {
                            if (mDatas != null && mDatas.size() > 0) {
                                setNewData();
                            }
                        }
                    }
                }
            }

        });
    }

    /**
     * The new list and the filtering by removeDoubleApps run off the main thread. It replaces
     * mDatas, is saved and shown on the main thread, so taps and the common-app callback never see
     * it half done.
     */
    private void getAppList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<LocalAppInfoBean> apps = AppProvider.getAllApps(AppListActivity.this);
                removeDoubleApps(apps);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (customProgressDialog.isShowing()) {
                            customProgressDialog.dismiss();
                        }
                        // mDatas is replaced rather than modified, so the adapter's data changes
                        // only when setNewData below hands it the new list.
                        mDatas = apps;
                        // The list is saved before setNewData, which then moves the common apps
                        // out of it.
                        localAppDao.saveApps(mDatas);
                        setNewData();
                    }
                });
            }
        }).start();
    }

    //筛选掉已经在双开区的应用
    private void removeDoubleApps(List<LocalAppInfoBean> apps) {
        // Removal goes through the iterator so the list can shrink while it is walked; an app the
        // assistant DAO finds by package name is already in the double-open area.
        Iterator<LocalAppInfoBean> iterator = apps.iterator();
        while (iterator.hasNext()) {
            LocalAppInfoBean next = iterator.next();
            if (assistantAppDao.getAppByPackageName(next.packageName) != null) {
                iterator.remove();
            }
        }
    }

    private void setNewData() {
        // Common apps are pulled out first, so they appear in the grid and are neither counted nor
        // sorted in the main list.
        if (commonList.size() > 0) {
            hasShowCommon = true;
            matchCommon();
        }
        // filledData sets sortLetters on each bean in place and returns the same list.
        mDatas = filledData(mDatas);
        // 根据a-z进行排序源数据
        Collections.sort(mDatas, pinyinComparator);
        mAdapter.setDatas(mDatas);
        // The count covers only the main list: 40 apps with 3 common matches reads 37.
        appCount.setText("所有应用(" + mDatas.size() + ")");
    }

    private void matchCommon() {
        // A fresh list on each run, so repeated calls from the callback and the scan don't stack
        // duplicates.
        resultCommon = new ArrayList<LocalAppInfoBean>();
        // TODO: 改进 时间复杂度 n^3
        for (int i = 0; i < mDatas.size(); i++) {
            LocalAppInfoBean localBean = mDatas.get(i);
            for (int j = 0; j < commonList.size(); j++) {
                AppInfoBean appInfoBean = commonList.get(j);
                if (TextUtils.equals(localBean.packageName, appInfoBean.appPackageName)) {
                    resultCommon.add(localBean);
                    // Removing shifts later items down one place, and the i-- makes the item that
                    // slid into slot i the next one checked. Example: on a match at i = 2, the old
                    // item 3 moves to index 2, i drops to 1, and the loop's i++ brings it back to
                    // 2.
                    mDatas.remove(localBean);
                    i--;
                    break;
                }
            }
        }
        // With no match the whole common section is hidden.
        if (resultCommon.size() > 0) {
            ll_common.setVisibility(View.VISIBLE);
            appCommonAdapter.setDatas(resultCommon);
        } else {
            ll_common.setVisibility(View.GONE);
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<LocalAppInfoBean> filledData(List<LocalAppInfoBean> data) {
        for (int i = 0; i < data.size(); i++) {
            LocalAppInfoBean tempBean = data.get(i);
            // 汉字转换成拼音
            String pinyin = characterParser.getSpelling(tempBean.name);
            String sortString;
            // Example: a spelling of "weixin" gives "W"; an empty spelling gives "#", and one
            // starting with a digit, such as "360", fails the [A-Z] test and also ends up as "#".
            if (TextUtils.isEmpty(pinyin)) {
                sortString = "#";
            } else {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                tempBean.sortLetters = sortString.toUpperCase();
            } else {
                tempBean.sortLetters = "#";
            }
            Log.i(TAG, "pingyin=" + tempBean.sortLetters);
        }
        return data;
    }

    private void initEvent() {
        this.appLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from 1 map to mDatas index position minus one; this holds because the
                // adapter was given this same mDatas list.
                if (position > 0) {
                    LocalAppInfoBean localAppInfoBean = AppListActivity.this.mDatas.get(position - 1);
                    setDoubleAssistant(localAppInfoBean);
                }
            }
        });

        this.appCommonGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions index resultCommon directly, since the grid adapter was given
                // that list.
                setDoubleAssistant(resultCommon.get(position));
            }
        });
    }


    /**
     * 添加应用 更新双开区列表
     */
    private void setDoubleAssistant(LocalAppInfoBean localAppInfoBean) {
        Intent data = new Intent();
        data.putExtra(ADD_APP, localAppInfoBean);
        // The result is set before finish so the calling activity receives it.
        setResult(RESULT_OK, data);
        PiwikTrackUtil.getAppTracker().trackEventAppClick(this, "page", "ck", localAppInfoBean.name + "添加双开:" + localAppInfoBean.packageName);
        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put(UMEvent.APP_NAME, localAppInfoBean.name);
        infoMap.put(UMEvent.PACKAGE_NAME, localAppInfoBean.packageName);
        UmStatisticsUtils.onEventValue(AppListActivity.this, UMEvent.ID_DOUBLE_APP, infoMap, 1);
        // The app is dropped from the cached list, so it is absent the next time this screen opens
        // from cache.
        localAppDao.deleteAppByPackageName(localAppInfoBean.packageName);
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back only closes the screen, without setting a result.
            case R.id.add_back:
                finish();
                break;
        }
    }
}

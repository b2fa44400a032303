/*
 * One home page grid with four columns, backed by a HomeAppAdapter that it registers with
 * HomeFragment so the fragment can refresh it. A tap is routed by the item's state: the aaa entry
 * opens the full app list, an app already in the plugin engine is launched, and any other app is
 * added, downloaded or dropped depending on its download status. A long press asks the fragment to
 * remove the app, except on the aaa entry.
 */
package com.selredex.double_assistant.assistant.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.selredex.double_assistant.R;
import com.selredex.double_assistant.assistant.adapter.HomeAppAdapter;
import com.selredex.double_assistant.assistant.fragment.HomeFragment;
import com.selredex.double_assistant.entity.LocalAppInfoBean;
import com.selredex.download.AppDownloader;
import com.selredex.download.entity.AppInfoBean;
import com.selredex.gamecenter.util.AppStatueUtil;

import java.io.File;
import java.util.List;

/**
 * 首页的一页：4列，最多12个应用
 */
public class DoublePageView extends GridView implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    private final HomeAppAdapter adapter;
    private final HomeFragment fragment;

    public DoublePageView(Context context, List<LocalAppInfoBean> datas, HomeFragment fragment) {
        super(context);
        this.fragment = fragment;
        setNumColumns(4);
        adapter = new HomeAppAdapter(context, datas, R.layout.home_app_item);
        setAdapter(adapter);
        fragment.registerAdapter(adapter);
        setOnItemClickListener(this);
        setOnItemLongClickListener(this);
    }

    public void notifyDataSetChanged(List<LocalAppInfoBean> datas) {
        adapter.setDatas(datas);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LocalAppInfoBean item = adapter.getItem(position);
        if ("aaa".equals(item.packageName)) {
            fragment.startAppListActivity();
        } else if (item.isDBInstalled) {
            fragment.startDBApp(item.packageName);
        } else {
            // Status is read from the download records; 4 and 5 match the downloaded and installed
            // labels in HomeRecommentAdapter.
            AppInfoBean info = AppStatueUtil.initAppStatue(HomeAppAdapter.changeBean(item));
            // Installed, or downloaded with the file still on disk: add it to the plugin engine. A
            // downloaded app whose file is gone falls through to the checks below.
            if (info.appStatus == 5 || info.appStatus == 4 && new File(info.savePath).exists()) {
                if (info.appStatus == 4) {
                    // Only a downloaded app needs its path set to the saved file; an installed one
                    // keeps its own apkPath.
                    item.apkPath = info.savePath;
                }
                fragment.addDBApp(item);
            } else if (!TextUtils.isEmpty(item.dowanUrl) && info.appStatus < 3) {
                AppDownloader.download(info);
            } else if (info.appStatus != 3) {
                fragment.removeLocal(item);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        LocalAppInfoBean item = adapter.getItem(position);
        if ("aaa".equals(item.packageName)) {
            // Returning false leaves the press unhandled, so the aaa entry can't be removed.
            return false;
        }
        fragment.removeDB(item);
        return true;
    }
}

/*
 * Download manager screen: shows every download record in a four-column grid. The adapter itself
 * is registered on EventBus for the activity's lifetime, so download events update the grid
 * directly.
 */
package com.selredex.gamecenter.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.selredex.double_assistant.R;
import com.selredex.double_assistant.assistant.adapter.HomeRecommentAdapter;
import com.selredex.double_assistant.common.BaseFragmentActivity;
import com.selredex.download.dao.AppDaoImpl;

import de.greenrobot.event.EventBus;

/**
 * 下载管理：下载记录及其状态，点击继续未完成的下载
 */
public class MustDownInstallActivity extends BaseFragmentActivity {
    private HomeRecommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(4);
        adapter = new HomeRecommentAdapter(this, R.layout.home_recomment_app_item, "download");
        // Records are read once. Later changes reach the grid only through the events delivered to
        // the adapter.
        adapter.setDatas(new AppDaoImpl().getAllApp());
        gridView.setAdapter(adapter);
        setContentView(gridView);
        EventBus.getDefault().register(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the bus would keep referencing the adapter, and through it this
        // activity, after destruction.
        EventBus.getDefault().unregister(adapter);
    }
}

/*
 * Sends the typed keyword to the server search and shows the results in a grid where apps can be
 * downloaded. The grid adapter is registered on the default EventBus from onCreate to onDestroy,
 * so download events keep its status labels current while the screen exists.
 */
package com.selredex.double_assistant.bdyy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.selredex.double_assistant.R;
import com.selredex.double_assistant.assistant.adapter.HomeRecommentAdapter;
import com.selredex.double_assistant.biz.DoubleAppInfoBizImpl;
import com.selredex.double_assistant.common.BaseFragmentActivity;
import com.selredex.double_assistant.common.BizCallback;
import com.selredex.download.entity.AppInfoBean;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 搜索服务器上的应用，结果可下载
 */
public class SearchActivity extends BaseFragmentActivity implements View.OnClickListener {
    private EditText searchEt;
    private HomeRecommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        searchEt = (EditText) findViewById(R.id.search_et);
        findViewById(R.id.search_btn).setOnClickListener(this);
        adapter = new HomeRecommentAdapter(this, R.layout.home_recomment_app_item, "search");
        ((GridView) findViewById(R.id.search_gv)).setAdapter(adapter);
        EventBus.getDefault().register(adapter);
    }

    @Override
    public void onClick(View v) {
        // Surrounding spaces are dropped, so input of only spaces counts as empty and only shows a
        // hint.
        String keyword = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each tap sends a new request, and its results replace the whole list.
        new DoubleAppInfoBizImpl(this).searchApp(keyword, new BizCallback<List<AppInfoBean>>() {
            @Override
            public void callback(int status, String errorCode, String message, List<AppInfoBean> result) {
                // A failed request or an unparsable reply gives null, which leaves the previous
                // results on screen.
                if (result != null) {
                    adapter.setDatas(result);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(adapter);
    }
}

/*
 * Launch screen that places HomeFragment directly in the activity's content view.
 */
package com.selredex.double_assistant.assistant.activity;

import android.os.Bundle;

import com.selredex.double_assistant.assistant.fragment.HomeFragment;
import com.selredex.double_assistant.common.BaseFragmentActivity;

/**
 * 启动页，显示首页
 */
public class MainActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }
}

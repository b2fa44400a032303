/*
 * Template for fragments: inflates the layout id from setLayoutId, then calls initView, initData
 * and initEvent in that order, so event wiring can use views and data already set up.
 */
package com.selredex.double_assistant.common;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    protected abstract int setLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initEvent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        initView(view);
        initData();
        initEvent();
        return view;
    }
}

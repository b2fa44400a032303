/*
 * Pages through a fixed list of prebuilt views in a ViewPager; each page object is the view
 * itself, which is why isViewFromObject compares by identity.
 */
package com.selredex.double_assistant.assistant.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页各页
 */
public class AppMoveAdapter extends PagerAdapter {
    private final List<View> views;

    public AppMoveAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Views no longer in the list report POSITION_NONE, so after notifyDataSetChanged the
        // pager drops pages that were removed instead of keeping stale ones.
        int position = views.indexOf(object);
        return position == -1 ? POSITION_NONE : position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

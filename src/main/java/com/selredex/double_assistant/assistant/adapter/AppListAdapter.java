/*
 * Adds a section letter to the icon-and-name row, shown only on the first app of each letter
 * group. This relies on the list already being sorted by sortLetters.
 */
package com.selredex.double_assistant.assistant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selredex.double_assistant.R;
import com.selredex.double_assistant.common.ViewHolder;
import com.selredex.double_assistant.entity.LocalAppInfoBean;

/**
 * 所有应用：每个字母的第一个应用上显示字母
 */
public class AppListAdapter extends AppCommonAdapter {
    public AppListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, LocalAppInfoBean item) {
        super.convert(helper, item);
        int index = mDatas.indexOf(item);
        TextView letter = helper.getView(R.id.app_letter);
        // Example: sortLetters A, A, B shows the letter on rows 0 and 2 and hides it on row 1.
        boolean first = index == 0 || !item.sortLetters.equals(mDatas.get(index - 1).sortLetters);
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(item.sortLetters);
    }
}

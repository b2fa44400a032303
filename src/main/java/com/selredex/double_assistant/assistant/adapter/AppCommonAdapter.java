/*
 * Binds a locally installed app to one list row, showing its icon loaded from a stored file path
 * and its name.
 */
package com.selredex.double_assistant.assistant.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.selredex.double_assistant.R;
import com.selredex.double_assistant.common.CommonAdapter;
import com.selredex.double_assistant.common.ViewHolder;
import com.selredex.double_assistant.entity.LocalAppInfoBean;

/**
 * 常用应用：图标和名称
 */
public class AppCommonAdapter extends CommonAdapter<LocalAppInfoBean> {
    public AppCommonAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    /**
     * Subclasses such as AppListAdapter call this first and then bind their own views on the same
     * holder.
     */
    @Override
    public void convert(ViewHolder helper, LocalAppInfoBean item) {
        ((ImageView) helper.getView(R.id.app_icon)).setImageURI(Uri.parse(item.iconPath));
        ((TextView) helper.getView(R.id.app_name)).setText(item.name);
    }
}

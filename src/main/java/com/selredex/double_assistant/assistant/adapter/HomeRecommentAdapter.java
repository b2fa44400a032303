/*
 * Lists server-supplied apps with an icon, a name and a download status label; tapping an app that
 * is not yet downloading logs the click and starts the download. The owner registers this adapter
 * on the event bus. Each AppDownloadEvent then copies status, sizes and save path into the
 * matching item and redraws the list.
 */
package com.selredex.double_assistant.assistant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.biddingos.analytics.biz.PiwikTrackUtil;
import com.selredex.double_assistant.R;
import com.selredex.double_assistant.common.CommonAdapter;
import com.selredex.double_assistant.common.ViewHolder;
import com.selredex.double_assistant.util.ArrayUtils;
import com.selredex.download.AppDownloader;
import com.selredex.download.entity.AppDownloadEvent;
import com.selredex.download.entity.AppInfoBean;
import com.selredex.gamecenter.util.RefreshUIUitils;

/**
 * 推荐应用：点击下载，下载事件更新状态
 */
public class HomeRecommentAdapter extends CommonAdapter<AppInfoBean> {
    /**
     * Labels indexed by appStatus 1 to 5. Index 3 is a format filled with the value from
     * RefreshUIUitils.getProgress, so 42 shows as 42%.
     */
    private static final String[] STATUS = {"", "下载", "继续", "%d%%", "已下载", "已安装"};
    private final AQuery aq;
    /**
     * Sent with every click event as the list tag; SearchActivity passes search.
     */
    private final String listIds;

    public HomeRecommentAdapter(Context context, int itemLayoutId, String listIds) {
        super(context, itemLayoutId);
        this.listIds = listIds;
        aq = new AQuery(context);
    }

    @Override
    public void convert(ViewHolder helper, final AppInfoBean item) {
        aq.id((ImageView) helper.getView(R.id.app_icon)).image(item.appIconUrl);
        ((TextView) helper.getView(R.id.app_name)).setText(item.appName);
        TextView status = helper.getView(R.id.app_status);
        status.setText(String.format(STATUS[item.appStatus], RefreshUIUitils.getProgress(item)));
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未下载或暂停时开始下载
                if (item.appStatus < 3) {
                    PiwikTrackUtil.getAppTracker().trackEventAppClick(mContext, "list", listIds, item.appPackageName);
                    AppDownloader.download(item);
                    // Redraws right away; later progress arrives through onEventMainThread.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Finds the item by package name and ignores events for apps not in this list. The fields are
     * copied into the existing item rather than replacing it, so the list keeps its objects.
     */
    public void onEventMainThread(AppDownloadEvent event) {
        int index = ArrayUtils.isContains(mDatas, event.getBean().appPackageName);
        if (index != -1) {
            AppInfoBean item = mDatas.get(index);
            item.appStatus = event.getBean().appStatus;
            item.appSize = event.getBean().appSize;
            item.downloadSize = event.getBean().downloadSize;
            item.savePath = event.getBean().savePath;
            notifyDataSetChanged();
        }
    }
}

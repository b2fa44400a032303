/*
 * Binds the home grid's items and keeps one item, the one whose name equals the game_name string,
 * tied to its download state. convert handles three cases. The game item gets a progress pie and
 * stop icon set from the status AppStatueUtil reports. An item with package "aaa" is drawn as the
 * add tile, and any other app gets its icon and name. The game item's views are kept in a single
 * shared holderView, which onEventMainThread updates when a download event for the same package
 * arrives. getView binds only positions that no attached child is showing yet.
 */
package com.selredex.double_assistant.assistant.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.biddingos.analytics.biz.PiwikTrackUtil;
import com.selredex.double_assistant.R;
import com.selredex.double_assistant.assistant.view.ProgressPieView;
import com.selredex.double_assistant.common.CommonAdapter;
import com.selredex.double_assistant.common.ViewHolder;
import com.selredex.double_assistant.entity.LocalAppInfoBean;
import com.selredex.download.entity.AppDownloadEvent;
import com.selredex.download.entity.AppInfoBean;
import com.selredex.gamecenter.util.AppStatueUtil;
import com.selredex.gamecenter.util.JsonUtil;
import com.selredex.gamecenter.util.RefreshUIUitils;
import com.selredex.gamecenter.util.ReportUtil;
import com.selredex.umstatistics.UMEvent;
import com.selredex.umstatistics.UmStatisticsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAppAdapter extends CommonAdapter<LocalAppInfoBean> {


    /**
     * Loads icons from paths, URLs or resource ids into the item image views.
     */
    private AQuery aq;

    /**
     * Views of the most recently bound game item; null until one is bound, and as a single field
     * it holds only one item at a time.
     */
    private HolderView holderView;


    public HomeAppAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
        init();
    }

    public HomeAppAdapter(Context context, List<LocalAppInfoBean> mDatas,
                          int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        init();
    }

    /**
     * Replaces the list reference and redraws, so the grid shows the given list itself.
     */
    public void setDatas(List<LocalAppInfoBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    private void init() {
        aq = new AQuery(mContext);
    }

    @Override
    public void convert(ViewHolder helper, final LocalAppInfoBean item) {
        // A recycled view may have shown the game, so its pie, stop icon, disabled icon and tag
        // are reset first; the game branch sets them again.
        helper.getView(R.id.home_app_ppv).setTag(item.packageName);
        helper.getView(R.id.home_app_ppv).setVisibility(View.GONE);
        helper.getView(R.id.home_app_stop_icon).setVisibility(View.GONE);
        helper.getView(R.id.home_app_icon).setEnabled(true);

        // The game check comes first, so a game-named item is never taken for the add tile.
        if (!TextUtils.isEmpty(item.name) && item.name.equals(mContext.getResources().getString(R.string.game_name))) {
            // Reused across binds; only its view references and package are refreshed.
            if (holderView == null) {
                holderView = new HolderView();
            }
            holderView.app_icon = helper.getView(R.id.home_app_icon);
            holderView.tv_name = helper.getView(R.id.home_app_name);
            holderView.stopIv = helper.getView(R.id.home_app_stop_icon);
            holderView.ppv = helper.getView(R.id.home_app_ppv);
            // The tag lets onEventMainThread tell whether this pie still belongs to the game after
            // its view is recycled.
            holderView.ppv.setTag(item.packageName);
            holderView.packageName = item.packageName;
            aq.id(holderView.app_icon).image(item.iconPath);
            holderView.tv_name.setText(item.name);

            // The local bean is converted so AppStatueUtil can fill in appStatus, which then
            // decides the pie, stop icon and icon state.
            AppInfoBean tempInfoBean = AppStatueUtil.initAppStatue(changeBean(item));
            refreshUI(tempInfoBean, RefreshUIUitils.getProgress(tempInfoBean));

        } else if (item.packageName.equals("aaa")) {
            aq.id(helper.getView(R.id.home_app_icon)).image(R.mipmap.app_add);
            ((TextView) helper.getView(R.id.home_app_name))
                    .setText(R.string.home_app_gv_last_str);
        } else {
            aq.id(helper.getView(R.id.home_app_icon)).image(item.iconPath, true, true, 100, 0, null, 0);
            ((TextView) helper.getView(R.id.home_app_name))
                    .setText(item.name);
        }

    }

    /**
     * Copies package, name, download URL, size and icon path into a new AppInfoBean; all other
     * fields keep their defaults.
     */
    public static AppInfoBean changeBean(LocalAppInfoBean item) {
        AppInfoBean infoBean = new AppInfoBean();
        infoBean.appPackageName = item.packageName;
        infoBean.appName = item.name;
        infoBean.appDownloadUrl = item.dowanUrl;
        infoBean.appSize = item.size;
        infoBean.appIconUrl = item.iconPath;
        return infoBean;
    }

    private void refreshUI(AppInfoBean bean, int progress) {

        // Status 3 shows the pie with progress and no stop icon; 1 hides both; 4 or 5 hide both
        // and disable the icon; any other status shows the pie with progress and the stop icon.
        if (bean.appStatus == 3) {
            holderView.stopIv.setVisibility(View.GONE);
            holderView.ppv.setVisibility(View.VISIBLE);
            holderView.ppv.setProgress(progress);
        } else if (bean.appStatus == 1) {
            holderView.stopIv.setVisibility(View.GONE);
            holderView.ppv.setVisibility(View.GONE);
        } else if (bean.appStatus == 4 || bean.appStatus == 5) {
            holderView.stopIv.setVisibility(View.GONE);
            holderView.ppv.setVisibility(View.GONE);
            holderView.app_icon.setEnabled(false);
        } else {
            holderView.ppv.setVisibility(View.VISIBLE);
            holderView.ppv.setProgress(progress);
            holderView.stopIv.setVisibility(View.VISIBLE);
        }

    }

    public void onEventMainThread(AppDownloadEvent event) {
        // Nothing to update until a game item has been bound.
        if (holderView == null)
            return;
        if (!TextUtils.equals(event.getBean().appPackageName, holderView.packageName))
            return;
        // The pie's tag is reset on every bind, so a mismatch means its view now shows another
        // item and must be left alone.
        if (!holderView.ppv.getTag().equals(event.getBean().appPackageName)) {
            return;
        }
        int progress;
        // For status 3 the event's own progress is used, falling back to
        // RefreshUIUitils.getProgress when it is 0; other statuses always use the computed value.
        if (event.getBean().appStatus == 3) {
            progress = event.getProgress();
            if (progress == 0) {
                progress = RefreshUIUitils.getProgress(event.getBean());
            }
        } else {
            progress = RefreshUIUitils.getProgress(event.getBean());
        }

        // Status 4 also sends download reports; the cast requires an adapter built with an
        // Activity context.
        if (event.getBean().appStatus == 4) {
            Map<String, String> adMap = new HashMap<String, String>();
            ReportUtil.DownloadCompleteReport(event.getBean());
            adMap.put(UMEvent.APP_NAME, event.getBean().appName);
            adMap.put(UMEvent.PACKAGE_NAME, event.getBean().appPackageName);
            UmStatisticsUtils.onEventValue(mContext, UMEvent.ID_DOWN_APP_DABO, adMap, 1);
            PiwikTrackUtil.getAppTracker().trackEvent((Activity) mContext, "app", "app_doinst",
                    JsonUtil.getAppJson(event.getBean().appId,
                            event.getBean().appName,
                            event.getBean().appPackageName, null));
        }
        refreshUI(event.getBean(), progress);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A full bind happens only for a position that no attached child shows yet, that is, for
        // the view about to be added, wherever the grid is scrolled.
        int first = ((AdapterView<?>) parent).getFirstVisiblePosition();
        // Example: with first visible position 4 and 8 children, positions 4 to 11 skip binding,
        // while 3 or 12 go through super.getView.
        if (position < first || position >= first + parent.getChildCount()) {
            return super.getView(position, convertView, parent);
        }
        // Extra measuring passes reuse the view without binding the item again
        final ViewHolder viewHolder = ViewHolder.get(mContext,
                convertView, parent, mItemLayoutId, position);
        convertView = viewHolder.getConvertView();
        return convertView;
    }

    /**
     * Holder for the game item's views and package, filled in convert and read by refreshUI and
     * onEventMainThread.
     */
    private class HolderView {

        ImageView app_icon;
        TextView tv_name;
        ProgressPieView ppv;
        ImageView stopIv;
        String packageName;

    }
}

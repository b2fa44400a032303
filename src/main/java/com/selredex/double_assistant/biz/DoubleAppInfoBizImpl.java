/*
 * Fetches app lists, a single game entry, search results and the tab config from the server. Every
 * typed request goes through get, which downloads the body as text and parses it with Gson into
 * the requested type. For lists it also fills in each app's local download status before calling
 * the BizCallback. The tab config is handed raw to an AjaxCallback.
 */
package com.selredex.double_assistant.biz;

import android.content.Context;
import android.net.Uri;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.selredex.double_assistant.common.BizCallback;
import com.selredex.double_assistant.common.ConstantUrl;
import com.selredex.download.entity.AppInfoBean;
import com.selredex.gamecenter.util.AppStatueUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 服务器上的应用数据
 */
public class DoubleAppInfoBizImpl {
    /**
     * Built once; the anonymous TypeToken subclass keeps the generic List<AppInfoBean> type, which
     * a class literal would lose.
     */
    private static final Type APP_LIST = new TypeToken<List<AppInfoBean>>() {
    }.getType();
    private final AQuery aq;

    public DoubleAppInfoBizImpl(Context context) {
        aq = new AQuery(context);
    }

    public void getDoubleTabConfig(AjaxCallback<String> callback) {
        aq.ajax(ConstantUrl.DOUBLE_TAB_CONFIG, String.class, callback);
    }

    public void getDoubleHot(BizCallback<List<AppInfoBean>> callback) {
        get(ConstantUrl.DOUBLE_HOT, APP_LIST, callback);
    }

    public void getDoubleCommon(BizCallback<List<AppInfoBean>> callback) {
        get(ConstantUrl.DOUBLE_COMMON, APP_LIST, callback);
    }

    public void searchApp(String keyword, BizCallback<List<AppInfoBean>> callback) {
        get(ConstantUrl.SEARCH + Uri.encode(keyword), APP_LIST, callback);
    }

    public void getGameInfo(BizCallback<AppInfoBean> callback) {
        get(ConstantUrl.GAME_INFO, AppInfoBean.class, callback);
    }

    /**
     * 请求失败或返回内容不能解析时result为null；列表中的应用带上下载状态
     */
    private <T> void get(String url, final Type type, final BizCallback<T> callback) {
        aq.ajax(url, String.class, new AjaxCallback<String>() {
            @Override
            public void callback(String url, String json, AjaxStatus status) {
                T result = null;
                try {
                    result = new Gson().fromJson(json, type);
                } catch (JsonParseException e) {
                    // result stays null
                }
                // Only lists get status; a single AppInfoBean result, as from getGameInfo, is
                // passed on as parsed.
                if (result instanceof List) {
                    for (Object bean : (List<?>) result) {
                        AppStatueUtil.initAppStatue((AppInfoBean) bean);
                    }
                }
                // The AjaxStatus code is sent twice, as the int status and as text in errorCode.
                callback.callback(status.getCode(), String.valueOf(status.getCode()), status.getMessage(), result);
            }
        });
    }
}

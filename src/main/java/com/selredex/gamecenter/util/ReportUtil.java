/*
 * Sends a download_complete event for one app to ConstantUrl.REPORT and ignores the reply.
 */
package com.selredex.gamecenter.util;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.selredex.double_assistant.DoubleApplication;
import com.selredex.double_assistant.common.ConstantUrl;
import com.selredex.download.entity.AppInfoBean;

import java.util.HashMap;
import java.util.Map;

public class ReportUtil {
    /**
     * 下载完成上报服务器
     */
    public static void DownloadCompleteReport(AppInfoBean bean) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("event", "download_complete");
        // No extra data is sent with this event.
        params.put("app", JsonUtil.getAppJson(bean.appId, bean.appName, bean.appPackageName, null));
        // Passing a params map makes AQuery send a POST. The empty callback discards the response.
        new AQuery(DoubleApplication.context).ajax(ConstantUrl.REPORT, params, String.class, new AjaxCallback<String>());
    }
}

/*
 * Wraps the Umeng MobclickAgent analytics calls in static methods that hand their arguments
 * straight through and hold no state of their own. Setup goes through initUmConfig with an app key
 * and a channel. Screens are tracked by pairing onResume with onPause, and pages inside a screen
 * by pairing onPageStart with onPageEnd. onEventValue records custom events.
 */
package com.selredex.umstatistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmStatisticsUtils {
    public static final String APP_KEY_DEBUG = "YOUR_UMENG_APP_KEY_DEBUG";
    public static final String APP_KEY_RELEASE = "YOUR_UMENG_APP_KEY_RELEASE";

    /**
     * 初始化友盟使用信息
     */
    public static void initUmConfig(Context context, String appKey,
                                    String channel) {
        // The config object bundles the context, the key and the channel, so reports can be split
        // by the channel string.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, appKey, channel));
    }

    /**
     * 算法混淆开关，true打开混淆，false关闭混淆
     */
    public static void enableEncrypt(boolean on) {
        MobclickAgent.enableEncrypt(on);
    }

    /**
     * 设置访问模式
     */
    public static void setScenarioType(Context context, MobclickAgent.EScenarioType type) {
        MobclickAgent.setScenarioType(context, type);
    }

    /**
     * 页面数据采集（用于做页面跳转上的统计）
     */
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    /**
     * 页面数据采集（用于做页面跳转上的统计）
     */
    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * 页面数据采集（用于做页面内跳转统计）
     */
    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * 页面数据采集（用于做页面内跳转统计）
     */
    public static void onPageEnd(String pageName) {
        // Pass the same name given to onPageStart, so the two calls mark out one page visit.
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * 统计支持key_value的map数据
     * @param id
     *            事件ID
     * @param m
     *            map里包含事件的属性
     * @param du
     *            事件操作的结果的具体数值
     */
    public static void onEventValue(Context context, String id, Map<String, String> m, int du) {
        MobclickAgent.onEventValue(context, id, m, du);
    }

    /**
     * 进程退出前调用
     */
    public static void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }

}

/*
 * Holds the fixed strings that the app passes as analytics event identifiers and attribute names.
 * Every field is public static but not final, so any code can reassign one at runtime, and later
 * readers then see the new string.
 */
package com.selredex.umstatistics;

public class UMEvent {
    public static String CLICK = "click";
    public static String CLICK_EVENT = "click_event";
    public static String PACKAGE_NAME = "package_name";
    public static String AD_TYPE = "ad_type";
    public static String APP_NAME = "app_name";

    //app安装
    public static String ID_INSTALL_APP = "app_install";
    /**
     * Uninstall has its own identifier, so it is counted apart from installs.
     */
    public static String ID_UNINSTALL_APP = "app_uninstall";
    // app下载上报
    public static String ID_DOWN_APP = "app_down_center";
    // app下载上报
    public static String ID_DOWN_APP_DABO = "app_down_dabo";

    //点击下载管理
    public static String ID_CLICK_DOWN_MANAGER = "click_down_manager";
    // 点击搜索
    public static String ID_CLICK_SEARCH = "click_search";
    //点击领取礼包
    public static String ID_CLICK_GET_GIFT = "click_get_gift";
    //点击礼包
    public static String ID_CLICK_GIFT = "click_gift";
    //点击游戏
    public static String ID_CLICK_GAME = "click_game";
    //点击广告
    public static String ID_CLICK_AD = "click_ad";
    //点击流量
    public static String ID_CLICK_FLOW = "click_flow";
    // 分身
    public static String ID_DOUBLE_APP = "app_double";
}

/*
 * Every endpoint is built once, when the class loads, from the host in the double.server system
 * property.
 */
package com.selredex.double_assistant.common;

/**
 * 服务器地址，主机取自设置 double.server（默认本机）
 */
public class ConstantUrl {
    public static final String HOST = System.getProperty("double.server", "http://127.0.0.1:8080");
    public static final String DOUBLE_TAB_CONFIG = HOST + "/tab_config.txt";
    public static final String DOUBLE_HOT = HOST + "/hot.json";
    public static final String DOUBLE_COMMON = HOST + "/common.json";
    public static final String GAME_INFO = HOST + "/game.json";
    /**
     * The keyword is appended as is, so callers encode it first, as searchApp does.
     */
    public static final String SEARCH = HOST + "/search?keyword=";
    public static final String REPORT = HOST + "/report";
    public static final String DOUBLE_FLOW_URL = HOST + "/flow.html";
}

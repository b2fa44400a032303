/*
 * Builds the app JSON string that reports send.
 */
package com.selredex.gamecenter.util;

import com.google.gson.JsonObject;

public class JsonUtil {
    public static String getAppJson(int appId, String appName, String packageName, String extra) {
        JsonObject json = new JsonObject();
        json.addProperty("appId", appId);
        json.addProperty("appName", appName);
        json.addProperty("packageName", packageName);
        json.addProperty("extra", extra);
        // appId is written as a JSON number and the other three values as strings.
        return json.toString();
    }
}

/*
 * Stores two string settings in a private SharedPreferences file; both getters return an empty
 * string when nothing was saved.
 */
package com.selredex.double_assistant.common;

import android.content.Context;
import android.content.SharedPreferences;

public class BidToolsPreference {
    private static final String SHOW_GAME_CENTER = "show_game_center";
    private static final String GAME_INFO = "game_info";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("bid_tools", Context.MODE_PRIVATE);
    }

    public static void setShowGameCenter(Context context, String value) {
        get(context).edit().putString(SHOW_GAME_CENTER, value).apply();
    }

    public static String getShowGameCenter(Context context) {
        return get(context).getString(SHOW_GAME_CENTER, "");
    }

    public static void setGameInfo(Context context, String value) {
        get(context).edit().putString(GAME_INFO, value).apply();
    }

    public static String getGameInfo(Context context) {
        return get(context).getString(GAME_INFO, "");
    }
}

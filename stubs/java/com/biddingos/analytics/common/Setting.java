package com.biddingos.analytics.common;

import android.content.Context;

/**
 * Stand-in for the analytics service's settings: the app context that its tracker uses.
 */
public class Setting {
    public static Context context;
}

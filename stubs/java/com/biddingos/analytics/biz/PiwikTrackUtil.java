package com.biddingos.analytics.biz;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service's tracker: it logs each event and sends nothing.
 */
public class PiwikTrackUtil {
    private static final PiwikTrackUtil TRACKER = new PiwikTrackUtil();

    public static PiwikTrackUtil getAppTracker() {
        return TRACKER;
    }

    public void trackEventAppClick(Context context, String category, String action, String name) {
        Log.i("PiwikTrack", category + "/" + action + ": " + name);
    }

    public void trackEvent(Activity activity, String category, String action, String name) {
        Log.i("PiwikTrack", category + "/" + action + ": " + name);
    }
}

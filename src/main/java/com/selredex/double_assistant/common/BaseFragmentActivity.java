/*
 * Base activity that reports every resume and pause to the statistics library, so subclasses get
 * session tracking just by extending it.
 */
package com.selredex.double_assistant.common;

import android.app.Activity;

import com.selredex.umstatistics.UmStatisticsUtils;

public class BaseFragmentActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        UmStatisticsUtils.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmStatisticsUtils.onPause(this);
    }
}

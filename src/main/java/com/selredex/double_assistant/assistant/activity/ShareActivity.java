/*
 * Opens the system share chooser with the app's share text, then closes itself.
 */
package com.selredex.double_assistant.assistant.activity;

import android.content.Intent;
import android.os.Bundle;

import com.selredex.double_assistant.R;
import com.selredex.double_assistant.common.BaseFragmentActivity;

/**
 * 用系统分享分享本应用
 */
public class ShareActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        startActivity(Intent.createChooser(send, getString(R.string.app_name)));
        // The activity never sets a content view and finishes at once, so only the chooser stays
        // on screen.
        finish();
    }
}

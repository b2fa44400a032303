/*
 * Progress dialog that stays open when the user taps outside it; createDialog is only a factory
 * for it.
 */
package com.selredex.double_assistant.assistant.view;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {
    public CustomProgressDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }
}

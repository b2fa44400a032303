/*
 * Looks up a string resource through the context stored in DoubleApplication.context, so callers
 * need no Context of their own.
 */
package com.selredex.double_assistant.util;

import com.selredex.double_assistant.DoubleApplication;

public class UIUtils {
    public static String getString(int resId) {
        return DoubleApplication.context.getString(resId);
    }
}

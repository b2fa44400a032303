/*
 * Finds where an app sits in a list by matching its package name.
 */
package com.selredex.double_assistant.util;

import android.text.TextUtils;

import com.selredex.double_assistant.entity.LocalAppInfoBean;
import com.selredex.download.entity.AppInfoBean;

import java.util.List;

public class ArrayUtils {
    /**
     * 包名在列表中的位置，没有返回-1
     */
    public static int isContains(List<?> list, String packageName) {
        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            // Anything that is not a LocalAppInfoBean is cast to AppInfoBean, so lists must hold
            // only these two types.
            String itemPackage = item instanceof LocalAppInfoBean ? ((LocalAppInfoBean) item).packageName
                    : ((AppInfoBean) item).appPackageName;
            // TextUtils.equals treats two nulls as equal. When packages repeat, the lowest index
            // is returned.
            if (TextUtils.equals(itemPackage, packageName)) {
                return i;
            }
        }
        return -1;
    }
}

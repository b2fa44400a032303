/*
 * Turns byte counts into a whole percentage.
 */
package com.selredex.gamecenter.util;

import com.selredex.download.entity.AppInfoBean;

public class RefreshUIUitils {
    /**
     * 下载进度百分比
     */
    public static int getProgress(AppInfoBean bean) {
        // An unknown size of 0 gives 0. The long arithmetic multiplies before dividing and
        // truncates; for example, 30*100/120 = 25.
        return bean.appSize > 0 ? (int) (bean.downloadSize * 100 / bean.appSize) : 0;
    }
}

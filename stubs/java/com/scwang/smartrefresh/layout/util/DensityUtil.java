package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * Stand-in for com.scwang.smartrefresh.layout.util.DensityUtil (SmartRefreshLayout, not served):
 * dp to px with the system display density.
 */
public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}

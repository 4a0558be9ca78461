package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Stand-in for com.scwang.smartrefresh.header.MaterialHeader (SmartRefreshLayout, not served): a
 * round spinner that SmartRefreshLayout shows over the top of its content while refreshing.
 */
public class MaterialHeader extends FrameLayout {

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = DensityUtil.dp2px(12);
        setPadding(padding, padding, padding, padding);
        int size = DensityUtil.dp2px(36);
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }
}

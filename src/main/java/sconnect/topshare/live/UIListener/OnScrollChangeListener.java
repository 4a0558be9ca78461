/*
 * Forwards NestedScrollView scroll changes to an optional callback only while the previous offset
 * is below h (170 dp), with the reported offset clamped to h.
 */
package sconnect.topshare.live.UIListener;

import android.support.v4.widget.NestedScrollView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class OnScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    private int lastScrollY = 0;
    private int h = DensityUtil.dp2px(170);
    private OnScrollChangeCallback onScrollChangeCallback;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example with h = 340 px: coming from 300, a scroll to 500 is reported as 340 and 340 is
        // stored. Later events are then dropped until one lands below 340, and that one is stored
        // but not reported.
        if (lastScrollY < h) {
            scrollY = Math.min(h, scrollY);

            if (onScrollChangeCallback != null)
                onScrollChangeCallback.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY, h);
        }

        lastScrollY = scrollY;
    }

    public OnScrollChangeCallback getOnScrollChangeCallback() {
        return onScrollChangeCallback;
    }

    public void setOnScrollChangeCallback(OnScrollChangeCallback onScrollChangeCallback) {
        this.onScrollChangeCallback = onScrollChangeCallback;
    }
}

package sconnect.topshare.live.Listener;

import android.support.v4.widget.NestedScrollView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class OnScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

    private int lastScrollY = 0;
    /**
     * 170 dp, converted to pixels once when constructed.
     */
    private int h = DensityUtil.dp2px(170);

    private OnScrollChangeCallback onScrollChangeCallback;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Forwards while the previous or the new value is below h. scrollY is clamped, so the first
        // event past h reports exactly h. Later events stay silent until an event lands back below
        // h, which is forwarded.
        if (lastScrollY < h || scrollY < h) {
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

/*
 * Callback for a NestedScrollView offset change that also passes a threshold value h.
 */
package sconnect.topshare.live.UIListener;

import android.support.v4.widget.NestedScrollView;

public interface OnScrollChangeCallback {
    void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                        int oldScrollX, int oldScrollY, int h);
}

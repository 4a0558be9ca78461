/*
 * Receives NestedScrollView scroll changes plus an extra height value h.
 */
package sconnect.topshare.live.Listener;

import android.support.v4.widget.NestedScrollView;

public interface OnScrollChangeCallback {
    void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY, int h);
}

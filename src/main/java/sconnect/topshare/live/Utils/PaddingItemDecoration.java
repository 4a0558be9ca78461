/*
 * Gives every list row the same bottom offset and leaves the other three sides at zero.
 */
package sconnect.topshare.live.Utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves an 8dp gap below every row of a list.
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 8dp in pixels from the system display density, e.g. density 2.75 gives 22 once the cast
     * drops the fraction.
     */
    private final int bottomPadding = (int) (8 * Resources.getSystem().getDisplayMetrics().density);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, bottomPadding);
    }
}

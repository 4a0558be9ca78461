package sconnect.topshare.live.UIListener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Forwards a click with the object and holder captured when the listener was built, and the
 * holder's position at click time (the one captured, when the holder has none), so rows that an
 * insert or remove shifted report where they are now.
 */
public class IClickAdapterListener implements View.OnClickListener {
    private final int itemPosition;
    private final Object objectParam;
    private final RecyclerView.ViewHolder viewHolder;
    private final int tagView;
    private final IClickAdapterCallBack callBack;
    public IClickAdapterListener(int itemPosition, Object objectParam, RecyclerView.ViewHolder viewHolder, IClickAdapterCallBack callBack, int tagView) {
        this.itemPosition = itemPosition;
        this.objectParam = objectParam;
        this.viewHolder = viewHolder;
        this.callBack = callBack;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View view) {
        // With a null callback the click does nothing.
        if (callBack != null)
            callBack.onClickItemCallBack(viewHolder != null && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION
                    ? viewHolder.getAdapterPosition() : itemPosition, objectParam, viewHolder, tagView);

    }
}

package sconnect.topshare.live.Listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Payload and holder are captured at construction. onClick reports the holder's current position,
 * or the captured one when the holder has none.
 */
public class IClickAdapterListener implements View.OnClickListener {

    private final IClickAdapterCallBack callBack;
    private final RecyclerView.ViewHolder viewHolder;
    private final int itemPosition;
    private final Object objectParam;
    private final int tagView;

    public IClickAdapterListener(int index, Object objectParam, RecyclerView.ViewHolder viewHolder, IClickAdapterCallBack callBack, int tagView) {
        this.itemPosition = index;
        this.objectParam = objectParam;
        this.viewHolder = viewHolder;
        this.callBack = callBack;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View view) {
        // With a null callback, the click does nothing.
        if (callBack != null)
            callBack.onClickItemCallBack(viewHolder != null && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION
                    ? viewHolder.getAdapterPosition() : itemPosition, objectParam, viewHolder, tagView);
    }
}

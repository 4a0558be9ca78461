/*
 * Callback for a clicked list item: position, object, holder and a view tag.
 */
package sconnect.topshare.live.UIListener;

import android.support.v7.widget.RecyclerView;

public interface IClickAdapterCallBack {
    void onClickItemCallBack(int itemPosition, Object object, RecyclerView.ViewHolder viewHolder, int tagView);
}

/*
 * Receives an adapter item click with its position, payload, holder and view type.
 */
package sconnect.topshare.live.Listener;

import android.support.v7.widget.RecyclerView;

public interface IClickAdapterCallBack {
    public void onClickItemCallBack(final int itemPosition, final Object objectParam, final RecyclerView.ViewHolder viewHolder, final int viewType);
}

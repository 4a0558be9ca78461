/*
 * Chooses a click code from the captured post's like flag and passes it, with the captured
 * position and holder, to adapter.changePosition: 1 when the flag is not 1, otherwise 2.
 * changePosition handles 1 by toggling the like and 2 by toggling the dislike.
 */
package sconnect.topshare.live.Adapter;

import android.view.View;

import sconnect.topshare.live.CustomView.ViewVideoHolder;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;

class VideoLikeClickListener implements View.OnClickListener {
    final HomeListAdapter adapter;
    final PostOverviewObj postObj;
    final int finalPosition;
    final ViewVideoHolder viewVideoHolder;

    VideoLikeClickListener(HomeListAdapter adapter, PostOverviewObj postObj, int finalPosition, ViewVideoHolder viewVideoHolder) {
        this.adapter = adapter;
        this.postObj = postObj;
        this.finalPosition = finalPosition;
        this.viewVideoHolder = viewVideoHolder;
    }

    @Override
    public void onClick(View v) {
        boolean isLike = (postObj.getIslike() == 1);
        if (!isLike) {
            adapter.changePosition(finalPosition, 1, viewVideoHolder);

        } else {
            adapter.changePosition(finalPosition, 2, viewVideoHolder);

        }
    }
}

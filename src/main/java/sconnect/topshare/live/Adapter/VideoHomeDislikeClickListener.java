/*
 * Chooses a click code from the captured post's dislike flag and passes it, with the captured
 * position and home holder, to adapter.changePosition: 3 when the flag is not 1, otherwise 4.
 * changePosition handles 3 by opening the detail screen for the post type and 4 by toggling the
 * like.
 */
package sconnect.topshare.live.Adapter;

import android.view.View;

import sconnect.topshare.live.CustomView.ViewVideoHomeHolder;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;

class VideoHomeDislikeClickListener implements View.OnClickListener {
    final HomeListAdapter adapter;
    final PostOverviewObj postObj;
    final int finalPosition;
    final ViewVideoHomeHolder viewVideoHomeHolder;

    VideoHomeDislikeClickListener(HomeListAdapter adapter, PostOverviewObj postObj, int finalPosition, ViewVideoHomeHolder viewVideoHomeHolder) {
        this.adapter = adapter;
        this.postObj = postObj;
        this.finalPosition = finalPosition;
        this.viewVideoHomeHolder = viewVideoHomeHolder;
    }

    @Override
    public void onClick(View v) {
        boolean isDislike = (postObj.getIsdislike() == 1);
        if (!isDislike) {
            adapter.changePosition(finalPosition, 3, viewVideoHomeHolder);

        } else {
            adapter.changePosition(finalPosition, 4, viewVideoHomeHolder);

        }
    }
}

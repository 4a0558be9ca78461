/*
 * Opens DetailPostGifActivity for result on a video click, whatever the post's type, passing the
 * captured post and position in a bundle under BUNDLE_EXTRAS with REQUEST_CODE_RELOAD;
 * adapter.context is cast to Activity, so the adapter needs one.
 */
package sconnect.topshare.live.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import sconnect.topshare.live.Activity.DetailPostGifActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.Listener.IClickVideoCallback;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;

class OpenPostVideoCallback implements IClickVideoCallback {
    final HomeListAdapter adapter;
    final PostOverviewObj postObj;
    /**
     * Fixed at construction, so it is the row's position at the time the callback was made.
     */
    final int finalPosition;

    OpenPostVideoCallback(HomeListAdapter adapter, PostOverviewObj postObj, int finalPosition) {
        this.adapter = adapter;
        this.postObj = postObj;
        this.finalPosition = finalPosition;
    }

    @Override
    public void onClickVideo() {
        Intent mIntent = new Intent(adapter.context, DetailPostGifActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("POSTINFO_EXTRAS", postObj);
        bundle.putInt("position", finalPosition);
        mIntent.putExtra("BUNDLE_EXTRAS", bundle);
        ((Activity) adapter.context).startActivityForResult(mIntent, AppConfig.REQUEST_CODE_RELOAD);
    }
}

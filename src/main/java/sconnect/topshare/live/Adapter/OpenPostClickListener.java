/*
 * Opens a post's detail screen for result when a view is clicked, using the adapter only for its
 * context, which must be an Activity. A video post type goes to DetailPostActivity and any other
 * type to DetailPostGifActivity, each with the post and list position in a bundle under
 * BUNDLE_EXTRAS and request code REQUEST_CODE_RELOAD.
 */
package sconnect.topshare.live.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import sconnect.topshare.live.Activity.DetailPostActivity;
import sconnect.topshare.live.Activity.DetailPostGifActivity;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;

class OpenPostClickListener implements View.OnClickListener {
    final HomeListAdapter adapter;
    /**
     * Fixed at construction; onClick decides by this value, not by reading the post's type again.
     */
    final int typePost;
    final PostOverviewObj postObj;
    /**
     * Sent to the detail screen as the position extra.
     */
    final int finalPosition;

    OpenPostClickListener(HomeListAdapter adapter, int typePost, PostOverviewObj postObj, int finalPosition) {
        this.adapter = adapter;
        this.typePost = typePost;
        this.postObj = postObj;
        this.finalPosition = finalPosition;
    }

    @Override
    public void onClick(View view) {
        if (typePost == AppConfig.TYPE_POST_VIDEO) {
            Intent mIntent = new Intent(adapter.context, DetailPostActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("POSTINFO_EXTRAS", postObj);
            bundle.putInt("position", finalPosition);
            mIntent.putExtra("BUNDLE_EXTRAS", bundle);
            ((Activity) adapter.context).startActivityForResult(mIntent, AppConfig.REQUEST_CODE_RELOAD);
        } else {
            Intent mIntent = new Intent(adapter.context, DetailPostGifActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("POSTINFO_EXTRAS", postObj);
            bundle.putInt("position", finalPosition);
            mIntent.putExtra("BUNDLE_EXTRAS", bundle);
            ((Activity) adapter.context).startActivityForResult(mIntent, AppConfig.REQUEST_CODE_RELOAD);
        }
    }
}

package sconnect.topshare.live.Activity;

import java.util.ArrayList;

import retrofit2.Response;

import sconnect.topshare.live.RetrofitModel.PostRelateResponse;

/**
 * Runnable that applies a post-list response to the adapter of the activity held by outerCallback.
 */
class DetailCreatorActivity$1$1 implements Runnable {
    final DetailCreatorActivity$1 outerCallback;
    final Response response;

    /**
     * The response must be successful, since run reads body() as a PostRelateResponse.
     */
    DetailCreatorActivity$1$1(DetailCreatorActivity$1 outerCallback, Response response) {
        this.outerCallback = outerCallback;
        this.response = response;
    }

    @Override
    public void run() {
        // Page 1 replaces the list; other offsets append.
        if (this.outerCallback.this$0.currOffset == 1) {
            this.outerCallback.this$0.postRelatedAdapter.clear();
        }
        this.outerCallback.this$0.postRelatedAdapter.addAll((ArrayList) ((PostRelateResponse) this.response.body()).getPostRelatedObjs());
    }
}

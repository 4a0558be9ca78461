/*
 * Callback reporting how many new posts are available.
 */
package sconnect.topshare.live.BaseInterface;

public interface IGetNewPost {
    void onGetNewPostSuccess(int newPostCount);
}

package sconnect.topshare.live.BaseInterface;

/**
 * Reports a completed user action together with its type and post ID.
 */
public interface IUserActionCallback {
    void onUserActionCallback(int actionType, String postID);
}

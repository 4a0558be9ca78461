package sconnect.topshare.live.BaseInterface;

/**
 * Reports a user action by its type, with a text: the comment, a share url, or empty.
 */
public interface IUserActionCallback {
    void onUserActionCallback(int actionType, String message);
}

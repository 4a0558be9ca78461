/*
 * Reports a user action result as an integer action type and a message.
 */
package sconnect.topshare.live.Listener;

public interface IUserActionCallback {
    public void onUserActionCallback(final int actionType, String message);
}

/*
 * Callbacks reporting whether a user action of a given type succeeded or failed.
 */
package sconnect.topshare.live.MainListenerInterface;

public interface IUserAction {
    void handleUserActionCallbackSuccess(int type);
    void handleUserActionCallbackFailed(int type);

}

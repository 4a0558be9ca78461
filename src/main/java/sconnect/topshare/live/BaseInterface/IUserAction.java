/*
 * Callbacks reporting success or failure of a user action, identified by its type.
 */
package sconnect.topshare.live.BaseInterface;

public interface IUserAction {
    void handleUserActionCallbackSuccess(int actionType);

    void handleUserActionCallbackFailed(int actionType);
}

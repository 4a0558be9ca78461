/*
 * Reports the outcome of a login attempt as a single success flag.
 */
package sconnect.topshare.live.Listener;

public interface ILoginCallback {
    void onLoginCallback(boolean isSuccess);
}

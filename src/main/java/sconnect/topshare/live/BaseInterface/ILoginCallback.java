/*
 * Callback reporting whether a login attempt succeeded.
 */
package sconnect.topshare.live.BaseInterface;

public interface ILoginCallback {
    void onLoginCallback(boolean isLoginSuccess);
}

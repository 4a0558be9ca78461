/*
 * Callback for scroll deltas and for the moment scrolling comes to rest.
 */
package sconnect.topshare.live.UIListener;

public interface IdleStateListener {
    void inStateIdle();
    void onScrolled(int dx, int dy);
}

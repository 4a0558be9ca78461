/*
 * Receives scroll deltas and a call when scrolling comes to rest.
 */
package sconnect.topshare.live.Listener;

public interface IdleStateListener {

    void inStateIdle();

    void onScrolled(int dx, int dy);

}

/*
 * Callbacks a player view gets from its presenter: setup finished or link lookup failed (each
 * carrying the data source, index and screen to apply and whether to start), playback start, link
 * lookup in progress, and the rating-check result.
 */
package sconnect.topshare.live.Player;

import sconnect.topshare.live.RetrofitEntities.PopupRatingResponse;

public interface IPlayerListener {
    void onSetupVideoFinish(Object[] datasource, int indexPlay, int screen, boolean isStartVideo, Object...objects);
    void onVideoStartPlay();
    void onGetLinkFailed(Object[] datasource, int indexPlay, int screen, boolean isStartVideo, Object...objects);
    public void onCheckRatingSuccess(PopupRatingResponse popupRatingResponse);
    void onGetLinkProcessing();

}

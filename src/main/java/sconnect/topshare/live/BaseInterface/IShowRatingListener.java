/*
 * Callback asking the screen to show the rating popup.
 */
package sconnect.topshare.live.BaseInterface;

public interface IShowRatingListener {
    void onShowPopupRating();
}

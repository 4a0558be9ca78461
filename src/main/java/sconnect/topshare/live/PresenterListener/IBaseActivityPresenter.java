/*
 * Contract an activity presenter implements to set up its toolbar title and indicator, its UI and
 * swipe handling.
 */
package sconnect.topshare.live.PresenterListener;

public interface IBaseActivityPresenter {
    void setToolbarIndicator(int indicator);
    void setToolBarTitle(String title);
    void enableToolBarIndicator();
    void createImportanUI();
    void setupSwipe();
}

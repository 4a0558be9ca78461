/*
 * Presenter contract for activity setup: swipe, toolbar title, toolbar indicator and UI
 * preparation.
 */
package sconnect.topshare.live.BaseInterface;

public interface IBaseActivityPresenter {
    void createImportanUI();

    void setupSwipe();

    void setToolbarIndicator(int resource);

    void setToolBarTitle(String title);

    void enableToolBarIndicator();
}

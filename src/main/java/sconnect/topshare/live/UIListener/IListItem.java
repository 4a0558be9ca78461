/*
 * Contract for list rows that can be activated, deactivated and report their visibility.
 */
package sconnect.topshare.live.UIListener;

import android.view.View;

public interface IListItem {
    void setActive(View newActiveView, int newActiveViewPosition);
    void deactivate(View currentView, int position);
    int getVisibilityPercents(View currentView);
}

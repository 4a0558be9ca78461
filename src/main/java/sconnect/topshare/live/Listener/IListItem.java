/*
 * Lets a list item be activated or deactivated and report its visibility percentage.
 */
package sconnect.topshare.live.Listener;

import android.view.View;

public interface IListItem {
    void setActive(View view, int position);

    void deactivate(View view, int position);

    int getVisibilityPercents(View view);
}

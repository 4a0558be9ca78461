/*
 * This stub of the BottomBar library's bar reads only app:bb_tabXmlResource and each tab's id,
 * icon and title, ignoring the library's other bar and tab attributes. It also keeps no selected
 * tab in the saved instance state, which the library does.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.roughike.bottombar.BottomBar (BottomBar library, not served): a horizontal row
 * of BottomBarTab views built from the tab XML named by the layout attribute
 * app:bb_tabXmlResource ({@code <tabs><tab id="@+id/..." icon="@drawable/..." title="..."/></tabs>}).
 * Clicking a tab selects it, or reports a reselection when it is already selected.
 */
public class BottomBar extends LinearLayout implements View.OnClickListener {
    private static final String NS_RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentTabPosition = 0;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int tabXmlResource = attrs == null ? 0
                : attrs.getAttributeResourceValue(NS_RES_AUTO, "bb_tabXmlResource", 0);
        if (tabXmlResource != 0) {
            addTabs(tabXmlResource);
        }
    }

    private void addTabs(int tabXmlResource) {
        XmlResourceParser parser = getResources().getXml(tabXmlResource);
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) {
                    continue;
                }
                BottomBarTab tab = new BottomBarTab(getContext());
                tab.setId(parser.getAttributeResourceValue(null, "id", View.NO_ID));
                tab.setIcon(parser.getAttributeResourceValue(null, "icon", 0));
                int titleResource = parser.getAttributeResourceValue(null, "title", 0);
                tab.setTitle(titleResource != 0 ? getResources().getString(titleResource)
                        : parser.getAttributeValue(null, "title"));
                tab.setOnClickListener(this);
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                tabs.add(tab);
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read the tab XML resource", e);
        } finally {
            parser.close();
        }
        showSelected(0);
    }

    /**
     * Selects the tab with this id without telling the listeners.
     */
    public void setDefaultTab(@IdRes int defaultTabId) {
        int position = findPositionForTabWithId(defaultTabId);
        if (position >= 0) {
            showSelected(position);
        }
    }

    /**
     * Like the library, reports the current tab to the new listener at once.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && !tabs.isEmpty()) {
            listener.onTabSelected(getCurrentTab().getId());
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }

    public void setBadgesHideWhenActive(boolean hideWhenSelected) {
        for (BottomBarTab tab : tabs) {
            tab.setBadgeHidesWhenActive(hideWhenSelected);
        }
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException here. The library reads the tab
     * container's child instead, so it gives null.
     */
    public BottomBarTab getTabAtPosition(int position) {
        return tabs.get(position);
    }

    public BottomBarTab getCurrentTab() {
        return tabs.get(currentTabPosition);
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    @Override
    public void onClick(View view) {
        int position = tabs.indexOf(view);
        if (position < 0) {
            return;
        }
        if (position == currentTabPosition) {
            if (onTabReselectListener != null) {
                onTabReselectListener.onTabReSelected(view.getId());
            }
            return;
        }
        showSelected(position);
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(view.getId());
        }
    }

    private int findPositionForTabWithId(@IdRes int tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == tabId) {
                return i;
            }
        }
        return -1;
    }

    private void showSelected(int position) {
        currentTabPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setActive(i == position);
        }
    }
}

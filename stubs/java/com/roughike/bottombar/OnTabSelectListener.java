package com.roughike.bottombar;

import android.support.annotation.IdRes;

/**
 * Stand-in for com.roughike.bottombar.OnTabSelectListener (BottomBar library, not served): told
 * when another tab becomes the selected one.
 */
public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}

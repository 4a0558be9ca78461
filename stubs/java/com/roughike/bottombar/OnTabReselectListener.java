package com.roughike.bottombar;

import android.support.annotation.IdRes;

/**
 * Stand-in for com.roughike.bottombar.OnTabReselectListener (BottomBar library, not served): told
 * when the already selected tab is clicked again.
 */
public interface OnTabReselectListener {
    void onTabReSelected(@IdRes int tabId);
}

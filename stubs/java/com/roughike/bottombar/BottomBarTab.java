/*
 * One tab of the BottomBar stub. Its count badge is a red rounded TextView at the top end of the
 * icon frame.
 */
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for com.roughike.bottombar.BottomBarTab (BottomBar library, not served): one tab of a
 * BottomBar, an icon with an optional count badge over its corner and a title below.
 */
public class BottomBarTab extends LinearLayout {
    private static final float ALPHA_ACTIVE = 1f;
    private static final float ALPHA_INACTIVE = 0.6f;

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView badgeView;
    private int badgeCount = 0;
    private boolean isActive = false;
    private boolean badgeHidesWhenActive = true;

    BottomBarTab(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = dp(6);
        setPadding(pad, pad, pad, pad);

        FrameLayout iconFrame = new FrameLayout(context);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconFrame.addView(iconView, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));

        badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setMinWidth(dp(16));
        badgeView.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setColor(Color.RED);
        badgeBackground.setCornerRadius(dp(8));
        badgeView.setBackground(badgeBackground);
        badgeView.setVisibility(GONE);
        iconFrame.addView(badgeView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams(dp(36), dp(28)));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setActive(false);
    }

    public void setIcon(@DrawableRes int iconResId) {
        iconView.setImageResource(iconResId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * A count of 0 or less removes the badge.
     */
    public void setBadgeCount(int count) {
        badgeCount = count;
        badgeView.setText(String.valueOf(count));
        updateBadge();
    }

    void setBadgeHidesWhenActive(boolean hidesWhenActive) {
        badgeHidesWhenActive = hidesWhenActive;
        updateBadge();
    }

    /**
     * The alpha switches at once. The library animates the change between active and inactive
     * tabs.
     */
    void setActive(boolean active) {
        isActive = active;
        setAlpha(active ? ALPHA_ACTIVE : ALPHA_INACTIVE);
        updateBadge();
    }

    private void updateBadge() {
        boolean show = badgeCount > 0 && !(isActive && badgeHidesWhenActive);
        badgeView.setVisibility(show ? VISIBLE : GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}

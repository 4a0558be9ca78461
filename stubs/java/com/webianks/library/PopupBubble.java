/*
 * A styled TextView that starts hidden (GONE) and appears on show(); a click hides it, smoothly
 * scrolls any attached RecyclerView to position 0, then calls any registered listener with its
 * context.
 */
package com.webianks.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for com.webianks.library.PopupBubble (PopupBubble library, not served): the rounded
 * "new posts" button over a feed. Hidden until show(); a click hides it, scrolls the feed to its
 * top and tells the listener.
 */
public class PopupBubble extends TextView implements View.OnClickListener {
    private RecyclerView recyclerView;
    private PopupBubbleClickListener popupBubbleClickListener;

    public interface PopupBubbleClickListener {
        void bubbleClicked(Context context);
    }

    public PopupBubble(Context context) {
        this(context, null);
    }

    public PopupBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (16 * density);
        int padV = (int) (8 * density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF1976D2);
        background.setCornerRadius(20 * density);
        setBackground(background);
        setOnClickListener(this);
        setVisibility(GONE);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setPopupBubbleListener(PopupBubbleClickListener listener) {
        popupBubbleClickListener = listener;
    }

    public void updateText(String text) {
        setText(text);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        hide();
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
        if (popupBubbleClickListener != null) {
            popupBubbleClickListener.bubbleClicked(getContext());
        }
    }
}

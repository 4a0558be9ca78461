package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for com.facebook.ads.AdIconView (Audience Network SDK 4.x, not usable here): an empty
 * image view where the SDK would render a native ad's icon. An ImageView, because the same layout
 * id is also read as an ImageView.
 */
public class AdIconView extends ImageView {

    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A LinearLayout showing a spinner: it inflates view_loading_more, binds imgCircle from it and
 * starts an endless rotation of that image at construction. The inflated content becomes a child
 * either in the code-only constructor or in onFinishInflate. onFinishInflate runs when the view
 * comes from XML, so a two- or three-argument constructor called from code leaves the spinner
 * unattached.
 */
package sconnect.topshare.live.CustomView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import sconnect.topshare.live.R;

public class ViewLoadingMore extends LinearLayout {
    private View mView;
    @BindView(R.id.imgCircle)
    ImageView imgCircle;

    public ViewLoadingMore(Context context) {
        super(context);
        initUI();
        // Built in code, no onFinishInflate runs.
        addView(mView);
    }

    public ViewLoadingMore(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public ViewLoadingMore(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        // Inflated with attachToRoot false, so mView is not yet a child here. It is added in
        // onFinishInflate, or by the constructor for code.
        mView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_loading_more, this, false);
        // Binding searches mView, because imgCircle lives in the inflated layout, which is not yet
        // a child of this view; it must run before createUI, since rotate dereferences imgCircle.
        ButterKnife.bind(this, mView);
        createUI();
    }

    private void createUI(){
        rotate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is appended after any children declared in the XML.
        addView(mView);
    }

    private void rotate() {
        // Pivots at 0.5 relative to the image's own width and height spin it about its centre; 0
        // to 360 degrees over 1000 ms with infinite repeats gives one full turn per second.
        Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1000);
        imgCircle.startAnimation(animation);


    }
}

package sconnect.topshare.live.ViewAds;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import sconnect.topshare.live.R;
import sconnect.topshare.live.UIListener.AdsLoadListener;

/**
 * Base for ad views that host one inflated item_advertise layout; subclasses supply the ad id
 * through setAdsId and start loading with requestAd.
 */
public abstract class BaseViewAds extends LinearLayout {

    protected View mView;

    protected boolean isRequest = false;

    protected AdsLoadListener adsLoadListener;

    protected boolean isResizeAd = false;

    public BaseViewAds(Context context) {
        super(context);
        // Inflated with attachToRoot false so ButterKnife can bind against it. Built in code, no
        // onFinishInflate runs, so the view is added here.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.item_advertise, this, false);
        ButterKnife.bind(this, mView);
        addView(mView);
    }

    public BaseViewAds(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mView = LayoutInflater.from(getContext()).inflate(R.layout.item_advertise, this, false);
        ButterKnife.bind(this, mView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when this view is inflated from XML; an instance built in code added mView in
        // its constructor.
        addView(mView);
    }

    public boolean isRequest() {
        return isRequest;
    }

    public void setRequest(boolean request) {
        isRequest = request;
    }

    public AdsLoadListener getAdsLoadListener() {
        return adsLoadListener;
    }

    public void setAdsLoadListener(AdsLoadListener adsLoadListener) {
        this.adsLoadListener = adsLoadListener;
    }

    /**
     * Subclasses treat an empty id as a request for their default id.
     */
    public abstract void setAdsId(String id);

    public abstract void requestAd();

    public boolean isResizeAd() {
        return isResizeAd;
    }

    public void setResizeAd(boolean resizeAd) {
        isResizeAd = resizeAd;
    }


}

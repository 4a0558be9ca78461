/*
 * Shared base for RecyclerView holders that show an ad. Subclasses implement requestAd and
 * setAdsId, and this class keeps the request and resize flags, the optional load listener, and the
 * containerVew and adView fields that subclasses fill. The flags change only through their
 * setters.
 */
package sconnect.topshare.live.ViewAds;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import sconnect.topshare.live.UIListener.AdsLoadListener;

public abstract class BaseViewHolderAds extends RecyclerView.ViewHolder {
    /**
     * Subclasses set this to the item view, and loaded ad content is added to it.
     */
    protected LinearLayout containerVew;

    protected View adView;


    protected boolean isRequest = false;

    protected AdsLoadListener adsLoadListener;

    protected boolean isResizeAd = false;

    public BaseViewHolderAds(View itemView) {
        super(itemView);
    }

    public boolean isRequest() {
        return isRequest;
    }

    public void setRequest(boolean request) {
        isRequest = request;
    }

    public abstract void requestAd();

    public AdsLoadListener getAdsLoadListener() {
        return adsLoadListener;
    }

    public void setAdsLoadListener(AdsLoadListener adsLoadListener) {
        this.adsLoadListener = adsLoadListener;
    }

    /**
     * The int is boxed, so reading the tag back gives an Integer.
     */
    public void setTag(int tag) {
        itemView.setTag(Integer.valueOf(tag));
    }

    public abstract void setAdsId(String id);

    public boolean isResizeAd() {
        return isResizeAd;
    }

    public void setResizeAd(boolean resizeAd) {
        isResizeAd = resizeAd;
    }
}

/*
 * Holds a RecyclerView item that shows one Facebook native ad. The constructor inflates the ad
 * layout and looks up its parts, and setAdsId builds and loads a NativeAd for a placement id. The
 * NativeAdListener that setAdsId attaches fills these public view fields and puts the layout into
 * the item container when the ad arrives. setVisible shows or hides all ad parts together, so a
 * reused holder is blanked while its new ad loads.
 */
package sconnect.topshare.live.ViewAds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;

import sconnect.topshare.live.CustomView.CustomButton;
import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.R;

public class ViewFacebookAdNew extends BaseViewHolderAds {

    public ImageView nativeAdIcon;

    public CustomTextView nativeAdTitle;

    public MediaView nativeAdMedia;

    public CustomTextView nativeAdSocialContext;

    public CustomTextView nativeAdBody;

    public CustomButton nativeAdCallToAction;

    public LinearLayout adChoicesContainer;

    public CustomTextView sponsored_label;

    public boolean isLoaded = false;

    public ViewFacebookAdNew(View itemView) {
        super(itemView);
        containerVew = (LinearLayout) itemView;
        // The item view's parent only supplies layout parameters; with attachToRoot false, the
        // layout stays detached until an ad loads.
        adView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_fb_audience, (ViewGroup) itemView.getParent(), false);
        nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        nativeAdBody = adView.findViewById(R.id.native_ad_body);
        nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        sponsored_label = adView.findViewById(R.id.sponsored_label);

    }

    @Override
    public void requestAd() {

    }

    @Override
    public void setAdsId(String id) {
        // A parent means an earlier ad is showing in this holder, so its parts are hidden until
        // the new ad loads.
        if (adView.getParent() != null) {
            setVisible(false);
        }

        // An empty id falls back to the placement id resource; the loaded ad fills this holder.
        if (id.equalsIgnoreCase(""))
            id = itemView.getContext().getResources().getString(R.string.fb_placement_native_id);
        // Each call makes a fresh NativeAd and listener, so repeated calls start separate loads.
        // id must not be null, because equalsIgnoreCase is called on it above.
        NativeAd nativeAd = new NativeAd(itemView.getContext(), id);
        nativeAd.setAdListener(new NativeAdListener(this, nativeAd));
        nativeAd.unregisterView();
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }


    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }


    public void setVisible(boolean isAd) {
        int visible = (isAd) ? View.VISIBLE : View.GONE;
        nativeAdIcon.setVisibility(visible);
        nativeAdTitle.setVisibility(visible);
        nativeAdMedia.setVisibility(visible);
        nativeAdSocialContext.setVisibility(visible);
        nativeAdBody.setVisibility(visible);
        nativeAdCallToAction.setVisibility(visible);
        adChoicesContainer.setVisibility(visible);
        sponsored_label.setVisibility(visible);
    }
}

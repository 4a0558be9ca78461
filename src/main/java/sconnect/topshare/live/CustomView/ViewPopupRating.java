/*
 * Shows a rating dialog with a star image and three text buttons. The star and "rate now" both
 * call onButtonRateNow, which opens this app's store page, preferring the store app and falling
 * back to the web page. "Later" and "no" only dismiss the dialog, and this class keeps no record
 * of which button was chosen. Each button closes the dialog before doing anything else.
 */
package sconnect.topshare.live.CustomView;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sconnect.topshare.live.R;
import sconnect.topshare.live.Utils.AndroidUtils;

public class ViewPopupRating extends Dialog implements View.OnClickListener {

    //region Define UI
    @BindView(R.id.txtNo)
    CustomTextView txtNo;

    @BindView(R.id.txtLater)
    CustomTextView txtLater;

    @BindView(R.id.txtRateNow)
    CustomTextView txtRateNow;

    @BindView(R.id.imgStar)
    ImageView imgStar;
    //endregion

    public ViewPopupRating(@NonNull Context context) {
        super(context);
        setContentView(R.layout.layout_popup_rating);
        // The views are bound before createUI, because createUI sets listeners on them.
        ButterKnife.bind(this);

        createUI();
        createVariables();
    }

    private void createVariables() {

    }

    private void createUI() {
        txtNo.setOnClickListener(this);
        txtLater.setOnClickListener(this);
        txtRateNow.setOnClickListener(this);

        imgStar.setOnClickListener(this);
    }

    //region UI events handler
    @Override
    public void onClick(View v) {
        // Tapping the star does the same as "rate now"; views with any other id are ignored.
        switch (v.getId()){
            case R.id.imgStar:{
                onButtonRateNow();
                break;
            }
            case R.id.txtLater:{
                onButtonLater();
                break;
            }
            case R.id.txtNo: {
                onButtonNo();
                break;
            }
            case R.id.txtRateNow:{
                onButtonRateNow();
                break;
            }
        }
    }

    private void onButtonRateNow(){
        // The dialog is dismissed first, so it is closed even if opening the store page throws.
        dismiss();
        String appPackageName = getContext().getPackageName();
        try {
            // The market scheme opens the installed store app. If no activity handles it,
            // ActivityNotFoundException triggers the web URL below for the same package.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        // The thanks toast is shown once the store page has been opened, whether or not the user
        // then rates.
        AndroidUtils.showToast(getContext().getResources().getString(R.string.str_thanks_for_rating), getContext());
    }

    /**
     * Only closes the dialog; nothing about the choice is saved here.
     */
    private void onButtonLater() {
        dismiss();
    }

    private void onButtonNo(){
        dismiss();
    }
    //endregion
}

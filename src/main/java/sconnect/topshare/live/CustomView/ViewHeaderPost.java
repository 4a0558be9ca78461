/*
 * Shows a post's title and view count, with an arrow button whose icon changes on each press. The
 * constructor inflates the layout detached and binds the fields, and onFinishInflate attaches it
 * as the first child. setPostInfo fills the two text views and records the post's creator id. The
 * expand flag only drives the arrow image.
 */
package sconnect.topshare.live.CustomView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.PostDetailObj;
import sconnect.topshare.live.Utils.mUtils;

public class ViewHeaderPost extends android.widget.RelativeLayout implements View.OnClickListener {

    @BindView(R.id.btnArrow)
    ImageButton btnArrow;
    @BindView(R.id.txtTitle)
    CustomTextView txtTitle;
    @BindView(R.id.txtView)
    CustomTextView txtView;
    private View mView;
    /**
     * The value before a press chooses the icon: true sets arrowup and false sets arrowdown, then
     * the flag flips. So the first press shows arrowdown and leaves the flag true.
     */
    private boolean isExpand = false;
    /**
     * Takes the creator id of the last post given to setPostInfo.
     */
    private String creatorID = "0";
    private boolean isFollow = false;

    public ViewHeaderPost(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.layout_header_post, this, false);
        ButterKnife.bind(this, mView);
        createUI();
    }

    private void createUI() {
        btnArrow.setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Index 0 puts the inflated header before any children declared inside this layout in XML.
        this.addView(mView, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnArrow: {
                onButtonArrow();
            }
            break;
        }
    }

    private void onButtonArrow() {
        if (isExpand) {
            btnArrow.setImageResource(R.drawable.arrowup);
        } else {
            btnArrow.setImageResource(R.drawable.arrowdown);
        }
        isExpand = !isExpand;
    }

    public void setPostInfo(PostDetailObj detailPostObj) {
        if (detailPostObj != null) {
           txtTitle.setText(detailPostObj.getTitle());
           // The text is the converted view count and the localized views word, joined by a single
           // space.
           txtView.setText(String.format("%s %s", mUtils.convertViewToString(detailPostObj.getViews()),getResources().getString(R.string.str_views)));
            // A null post leaves both texts and creatorID unchanged.
            creatorID = detailPostObj.getId_creator();
        }
    }
}

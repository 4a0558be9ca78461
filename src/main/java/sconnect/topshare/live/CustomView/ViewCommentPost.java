/*
 * Action bar under a post. It shows the comment count and save state of a PostDetailObj and turns
 * taps into save, share, comment and report actions. setPostInfo fills the post and the save flag
 * that the handlers later read, so it should run before the user taps. Save and report send their
 * own API requests, while share, the comment area and the new save state are also passed to the
 * IUserActionCallback set from outside. Each action that needs an account first reads the stored
 * login token; if the token is empty, it asks the hosting BaseActivity to show its login popup.
 */
package sconnect.topshare.live.CustomView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.BaseInterface.IUserActionCallback;
import sconnect.topshare.live.FirebaseUtils.FirebaseEventUtils;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BodyFeedBack;
import sconnect.topshare.live.RetrofitEntities.PostDetailObj;
import sconnect.topshare.live.RetrofitEntities.UserActionBody;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Service.APISendFeedBack;
import sconnect.topshare.live.Service.APIUserAction;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class ViewCommentPost extends LinearLayout implements View.OnClickListener{

    @BindView(R.id.txtContent)
    CustomTextView txtContent;

    @BindView(R.id.txtComment)
    CustomTextView txtComment;

    @BindView(R.id.btnSave)
    ImageButton btnSave;

    @BindView(R.id.btnFacebook)
    ImageButton btnFaceBook;

    @BindView(R.id.layoutComment)
    FrameLayout layoutComment;

    @BindView(R.id.btnReport)
    ImageButton btnReport;


    /**
     * Inflated layout that holds every bound child view. It is attached to this view only in
     * onFinishInflate.
     */
    private View mView;
    /**
     * Starts as an empty post so the handlers do not meet null before setPostInfo runs.
     */
    private PostDetailObj detailPostObj = new PostDetailObj();
    /**
     * Local save state. setPostInfo sets it from the post, and each save tap flips it.
     */
    private boolean isSaved = false;
    private IUserActionCallback callback;

    private FirebaseEventUtils firebaseEventUtils;

    public ViewCommentPost (Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the layout is inflated without being added. onFinishInflate
        // adds it, which means the content appears only when this view is inflated from XML.
        mView = inflater.inflate(R.layout.layout_comment_post,
                this, false);
        // Binds the fields against mView rather than this, because the children are not attached
        // yet. This must run before createUI, which dereferences those fields.
        ButterKnife.bind(this, mView);

        createUI();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.addView(mView);
    }

    /**
     * All five clickable views share this listener, and onClick dispatches by view id. txtComment
     * gets no listener, so it never reaches the switch.
     */
    private void createUI() {
        this.firebaseEventUtils = new FirebaseEventUtils(getContext());
        this.txtContent.setOnClickListener(this);
        this.btnSave.setOnClickListener(this);
        this.btnFaceBook.setOnClickListener(this);
        this.layoutComment.setOnClickListener(this);
        this.btnReport.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btnSave:
                onButtonSave();
                break;

            case R.id.txtContent:
                onButtonComment();
                break;

            case R.id.btnFacebook:
                onButtonFacebook();
                break;

            case R.id.layoutComment:
                onButtonLayoutComment();
                break;

            case R.id.btnReport:
                onButtonReport();
                break;

            default:
                break;
        }
    }

    /**
     * Checked report reasons joined into one string. The multi-choice callback and the
     * positive-button callback of the open dialog share it.
     */
    private String contentReport = "";

    private void onButtonReport() {
        String token = SharePrefUtils.getLoginStatusToken(getContext());
        // The view's context must be a BaseActivity for this cast. Sending feedback also needs the
        // context to be an APIListener, or those casts fail.
        if (token.equalsIgnoreCase("")) {
            ((BaseActivity)getContext()).showPopupLogin();
        }
        else {
            String[] reportArr = new String[]{
                    "Sexually explicit",
                    "Violent or offensive content",
                    "Fake news",
                    "Biased content",
                    "Clickbait",
                    "Old or repetitive",
                    "Advertisement or spam",
                    "Can't see video, Gif or pictures",
                    "I just don't like it",
                    "Block this user"
            };
            // Each dialog opens with nothing checked, so nothing of an earlier one is sent.
            contentReport = "";
            new MaterialDialog.Builder(getContext())
                    .title(R.string.str_report)
                    .items(reportArr)
                    .alwaysCallMultiChoiceCallback()
                    .positiveColor(getContext().getResources().getColor(R.color.black))
                    .negativeColor(getContext().getResources().getColor(R.color.black))
                    .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                            // Rebuilt from scratch on each change: every checked text is followed
                            // by '@'. For example, checking "Fake news" and "Clickbait" yields
                            // "Fake news@Clickbait@".
                            contentReport = "";
                            for (int i = 0;i<text.length;i++) {
                                contentReport += String.format("%s@",text[i]);
                            }
                            return true; // allow selection
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // With nothing checked, the confirm tap only closes the dialog.
                            // Otherwise the thanks toast shows before the request is sent, and
                            // replies go to the hosting context as an APIListener.
                            if (!contentReport.equalsIgnoreCase("")) {
                                AndroidUtils.showToast(getContext().getResources().getString(R.string.str_feedback_thanks), getContext());
                                APISendFeedBack apiSendFeedBack = new APISendFeedBack();
                                BodyFeedBack bodyFeedBack = new BodyFeedBack();
                                bodyFeedBack.setContent(contentReport);
                                bodyFeedBack.setToken(token);
                                apiSendFeedBack.setApiListener((APIListener) getContext());
                                apiSendFeedBack.callAPI(bodyFeedBack);
                            }
                        }
                    })
                    .negativeText(R.string.str_cancel)
                    .positiveText(R.string.str_confirm)
                    .show();

        }
    }

    private void onButtonLayoutComment() {
        if (this.callback != null) {
            // Only forwards the tap, with an empty payload. Without a callback, nothing happens.
            this.callback.onUserActionCallback(11,"");
        }
    }

    private void onButtonFacebook() {
        String token = SharePrefUtils.getLoginStatusToken(getContext());
        if (token.equalsIgnoreCase("")) {
            ((BaseActivity)getContext()).showPopupLogin();
        }
        else if (this.detailPostObj.getUrl_share() != null && this.callback != null) {
            this.firebaseEventUtils.logEvent("POST_SHARE");
            String uid = SharePrefUtils.getUserId(getContext());
            // Adds the user id to the post's share URL. The finished link goes to the callback,
            // which performs the share; nothing is shared here.
            String urlShare = AndroidUtils.createUrlShare(this.detailPostObj.getUrl_share(), uid,getContext());
            this.callback.onUserActionCallback(UserActionBody.ACTION_SHARE_FACEBOOK,urlShare);
        }
    }

    private void onButtonShare() {
        AndroidUtils.shareContent(getContext(), this.detailPostObj.getUrl_share());
    }

    private void onButtonSave() {

        // Offline taps are ignored completely: no login popup and no toggle.
        if (AndroidUtils.isNetworkConnected(getContext())) {

            UserActionBody userActionBody = new UserActionBody();
            String token = SharePrefUtils.getLoginStatusToken(getContext());
            String deviceID = AndroidUtils.getDeviceID(getContext());

            // The body is filled before the login check, but it is sent only when a token exists,
            // because the empty-token path returns early.
            userActionBody.setToken(token);
            userActionBody.setDeviceid(deviceID);

            if (token.equalsIgnoreCase("")) {
                ((BaseActivity)getContext()).showPopupLogin();
                return;
            }
            else {
                // The flag and the icon change before the request is sent, and this method does
                // not read the server's reply.
                isSaved = !isSaved;

                if (isSaved) {
                    userActionBody.setType_action(UserActionBody.ACTION_SAVE_POST);
                    this.btnSave.setImageResource(R.drawable.ic_save_press);
                } else {
                    userActionBody.setType_action(UserActionBody.ACTION_UN_SAVE_POST);
                    this.btnSave.setImageResource(R.drawable.ic_save_normal);
                }

                if (this.callback != null) {
                    // The callback receives ACTION_SAVE_POST or ACTION_UN_SAVE_POST, matching the
                    // state just set.
                    this.callback.onUserActionCallback(userActionBody.getType_action(),"");
                }
            }

            // Uses the id of the post given to setPostInfo, or the id of the empty default post if
            // none was given.
            userActionBody.setId(this.detailPostObj.getId());
            APIUserAction apiUserAction = new APIUserAction();
            apiUserAction.callAPI(userActionBody);
        }
    }

    private void onButtonComment() {
        AndroidUtils.showKeyBoard(this.mView,getContext());
    }

    /**
     * A null post is ignored, and the earlier state stays. Only issave == 1 counts as saved; any
     * other value shows the normal icon.
     */
    public void setPostInfo(PostDetailObj postInfo) {

        if (postInfo != null) {
            this.detailPostObj = postInfo;
            isSaved = (postInfo.getIssave() == 1);

            if (this.isSaved) {
                this.btnSave.setImageResource(R.drawable.ic_save_press);
            }
            else {
                this.btnSave.setImageResource(R.drawable.ic_save_normal);
            }

            handleComment(postInfo.getComment());
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so the layout does not shift between 0
     * and a count. Any non-zero value is shown as it is; for example, 12 shows "12".
     */
    public void handleComment(long nComment) {

        if (nComment == 0) {
            this.txtComment.setVisibility(View.INVISIBLE);
        }
        else {
            this.txtComment.setVisibility(View.VISIBLE);
            this.txtComment.setText(String.valueOf(nComment));
        }
    }

    public IUserActionCallback getCallback() {
        return callback;
    }

    /**
     * Passing null stops the comment, share and save notifications. Save and report requests are
     * still sent.
     */
    public void setCallback(IUserActionCallback callback) {
        this.callback = callback;
    }
}

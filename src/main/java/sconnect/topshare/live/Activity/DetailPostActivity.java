package sconnect.topshare.live.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import sconnect.topshare.live.Adapter.PostCommentAdapter;
import sconnect.topshare.live.Adapter.PostRelatedAdapter;
import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.BaseInterface.IUserActionCallback;
import sconnect.topshare.live.Commons.AppConfig;
import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.CustomView.ViewCommentPost;
import sconnect.topshare.live.CustomView.ViewCreatorPost;
import sconnect.topshare.live.CustomView.ViewDetailPost;
import sconnect.topshare.live.CustomView.ViewFloatCommentPost;
import sconnect.topshare.live.CustomView.ViewHeaderPost;
import sconnect.topshare.live.CustomView.ViewSharePost;
import sconnect.topshare.live.Player.MyJZVideoPlayerStandard;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyGetComment;
import sconnect.topshare.live.RetrofitEntities.BodyGetPost;
import sconnect.topshare.live.RetrofitEntities.GetListCommentResponse;
import sconnect.topshare.live.RetrofitEntities.PostCommentObj;
import sconnect.topshare.live.RetrofitEntities.PostDetailObj;
import sconnect.topshare.live.RetrofitEntities.PostDetailResponse;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;
import sconnect.topshare.live.RetrofitEntities.PostRelateResponse;
import sconnect.topshare.live.RetrofitEntities.PostRelatedObj;
import sconnect.topshare.live.RetrofitEntities.UserActionBody;
import sconnect.topshare.live.Service.APIBase;
import sconnect.topshare.live.Service.APIGetDetailPost;
import sconnect.topshare.live.Service.APIGetListComment;
import sconnect.topshare.live.Service.APIGetListRecommend;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Service.APIUserAction;
import sconnect.topshare.live.UIListener.IJZPlayerCallback;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.ConfigUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;
import sconnect.topshare.live.Utils.mUtils;

/**
 * One post: the player, its detail (title, counts, creator, share and comment bars), the comments
 * and the related posts. The post is named by BUNDLE_EXTRAS: POSTINFO_EXTRAS (a feed row, with its
 * position) or POST_RELATED_EXTRAS (a related post, a push or a notification; IS_FIREBASE_EXTRAS
 * when opened from a push). On back it returns the position and the post as it now stands, so the
 * feed row can show the new counts.
 */
public class DetailPostActivity extends BaseActivity implements IUserActionCallback, IJZPlayerCallback, APIListener {

    @BindView(R.id.videoplayer)
    MyJZVideoPlayerStandard videoPlayer;
    @BindView(R.id.super_recycleview_comment)
    RecyclerView superRecyclerviewComment;
    @BindView(R.id.super_recycleview_relate)
    RecyclerView superRecyclerViewRelate;
    @BindView(R.id.txtTitle)
    CustomTextView txtTitle;
    @BindView(R.id.nestedScrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.viewHeader)
    ViewHeaderPost viewHeaderPost;
    @BindView(R.id.viewInfo)
    ViewDetailPost viewDetailPost;
    @BindView(R.id.viewCreator)
    ViewCreatorPost viewCreatorPost;
    @BindView(R.id.viewShare)
    ViewSharePost viewSharePost;
    @BindView(R.id.viewComment)
    ViewCommentPost viewCommentPost;
    @BindView(R.id.viewFloatComment)
    ViewFloatCommentPost viewFloatCommentPost;
    @BindView(R.id.txtHeader)
    CustomTextView txtHeader;
    @BindView(R.id.layoutParent)
    RelativeLayout layoutParent;
    @BindView(R.id.layoutBannerTop)
    LinearLayout layoutBannerTop;
    @BindView(R.id.layoutBannerBottom)
    LinearLayout layoutBannerBottom;

    PostRelatedAdapter postRelatedAdapter;
    PostCommentAdapter postCommentAdapter;
    private String idPost = "";
    /**
     * The feed row the post came from; -1 when it came from anywhere else.
     */
    private int position = -1;
    private boolean isFirebaseActivity = false;
    /**
     * The loaded post. The views get this same object, so the likes ViewDetailPost counts in it are
     * what the result carries. Null until getdetailpost answers.
     */
    private PostDetailObj postDetailObj = null;
    /**
     * Page of comments asked for last (the server's offsets count pages from 1); 0 once a page came
     * back empty. Scrolling to the end of the page asks for the next one.
     */
    private int commentOffset = AppConfig.START_OFFSET;
    private boolean isLoadingComment = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_post);
        ButterKnife.bind(this);
        createImportanUI();
        // createUI sends the requests for idPost, which is read here.
        createVariables();
        createUI();
    }

    @Override
    protected void onRefreshToKen() {
        showPopupLogin();
    }

    @Override
    protected void createUI() {
        postRelatedAdapter = new PostRelatedAdapter(Glide.with(this), new ArrayList<PostRelatedObj>(), this);
        setupList(superRecyclerViewRelate, postRelatedAdapter);
        postCommentAdapter = new PostCommentAdapter(Glide.with(this), new ArrayList<PostCommentObj>(), this);
        setupList(superRecyclerviewComment, postCommentAdapter);
        viewDetailPost.setCallback(this);
        viewSharePost.setCallback(this);
        viewCommentPost.setCallback(this);
        viewFloatCommentPost.setCallback(this);
        videoPlayer.setIjzPlayerCallback(this);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!v.canScrollVertically(1) && !isLoadingComment && commentOffset > 0) {
                    commentOffset++;
                    getListComment();
                }
            }
        });
        setLayoutbannerTop(layoutBannerTop);
        setLayoutbannerBottom(layoutBannerBottom);
        activityPresenter.getBannerWithDelayTime(getTypeActivity(), AppConfig.TIME_DELAY_LOAD_BANNER);
        getDetailPost();
        getListComment();
    }

    /**
     * The list measures its full height and scrolls with the outer NestedScrollView.
     */
    private void setupList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    }

    @Override
    protected void createVariables() {
        Bundle bundle = getIntent().getBundleExtra(AppConfig.BUNDLE_EXTRAS);
        if (bundle != null) {
            PostOverviewObj postOverviewObj = bundle.getParcelable(AppConfig.POSTINFO_EXTRAS);
            PostRelatedObj postRelatedObj = bundle.getParcelable(AppConfig.POST_RELATED_EXTRAS);
            if (postOverviewObj != null) {
                idPost = postOverviewObj.getId();
            } else if (postRelatedObj != null) {
                idPost = postRelatedObj.getId();
            }
            position = bundle.getInt(AppConfig.POSITION_EXTRAS, -1);
            isFirebaseActivity = bundle.getBoolean(AppConfig.IS_FIREBASE_EXTRAS, false);
        }
    }

    /**
     * Asks for the post's detail, then for its related posts, with the same body.
     */
    private void getDetailPost() {
        BodyGetPost bodyGetPost = new BodyGetPost();
        bodyGetPost.setToken(SharePrefUtils.getLoginStatusToken(this));
        bodyGetPost.setDeviceid(AndroidUtils.getDeviceID(this));
        bodyGetPost.setId(idPost);
        APIGetDetailPost apiGetDetailPost = new APIGetDetailPost();
        apiGetDetailPost.setApiListener(this);
        apiGetDetailPost.callAPI(bodyGetPost);
        APIGetListRecommend apiGetListRecommend = new APIGetListRecommend();
        apiGetListRecommend.setApiListener(this);
        apiGetListRecommend.callAPI(bodyGetPost);
    }

    private void getListComment() {
        BodyGetComment bodyGetComment = new BodyGetComment();
        bodyGetComment.setToken(SharePrefUtils.getLoginStatusToken(this));
        bodyGetComment.setDeviceid(AndroidUtils.getDeviceID(this));
        bodyGetComment.setId(idPost);
        bodyGetComment.setOffset(commentOffset);
        isLoadingComment = true;
        APIGetListComment apiGetListComment = new APIGetListComment();
        apiGetListComment.setApiListener(this);
        apiGetListComment.callAPI(bodyGetComment);
    }

    private void setPostInfo(PostDetailObj detailObj) {
        postDetailObj = detailObj;
        txtTitle.setText(postDetailObj.getTitle());
        viewHeaderPost.setPostInfo(postDetailObj);
        viewDetailPost.setPostInfo(postDetailObj);
        viewCreatorPost.setPostInfo(postDetailObj);
        viewSharePost.setPostInfo(postDetailObj);
        viewCommentPost.setPostInfo(postDetailObj);
        viewFloatCommentPost.setPostInfo(postDetailObj);
        Glide.with(this).load(postDetailObj.getThumb()).placeholder(R.drawable.avatar_background).dontAnimate().fitCenter().into(videoPlayer.thumbImageView);
        // The page plays the post at once: a play for the user's history and the post's views.
        sendUserAction(UserActionBody.ACTION_PLAY_VIDEO);
        playVideo();
    }

    /**
     * (Re)starts the post from its first choice of link; typepost 2 is a gif and loops. The player
     * falls back to the other links itself.
     */
    private void playVideo() {
        int typePost = postDetailObj.getTypepost();
        videoPlayer.setTypePost(typePost);
        videoPlayer.setIdPost(postDetailObj.getId());
        videoPlayer.setListView(false);
        videoPlayer.setVideoName(postDetailObj.getTitle());
        Object[] objPlayer = mUtils.generateObjPlayer(new String[]{postDetailObj.getUrl_video(), postDetailObj.getUrl_video1(),
                postDetailObj.getMedia_stream_url(), postDetailObj.getOrigin_url()}, typePost == AppConfig.TYPE_POST_GIF);
        videoPlayer.clearData();
        videoPlayer.setUp(objPlayer, ConfigUtils.getVideoPrioriy(), JZVideoPlayer.SCREEN_WINDOW_NORMAL);
        videoPlayer.startVideo();
    }

    /**
     * Action codes of the post's views. 1 to 4 (like, unlike, dislike, undo) and 7, 8 (save,
     * unsave) are already sent by the view; the ones this page acts on are below.
     */
    @Override
    public void onUserActionCallback(int actionType, String message) {
        if (postDetailObj == null) {
            return;
        }
        switch (actionType) {
            case UserActionBody.ACTION_SHARE:
                postDetailObj.setShare(postDetailObj.getShare() + 1);
                sendUserAction(UserActionBody.ACTION_SHARE);
                break;
            case UserActionBody.ACTION_SAVE_POST:
            case UserActionBody.ACTION_UN_SAVE_POST:
                postDetailObj.setIssave(actionType == UserActionBody.ACTION_SAVE_POST ? 1 : 0);
                break;
            case UserActionBody.ACTION_COMMENT:
                addClientComment(message);
                break;
            case 11:
                viewFloatCommentPost.setVisibility(View.VISIBLE);
                AndroidUtils.showKeyBoard(viewFloatCommentPost, this);
                break;
            case UserActionBody.ACTION_REPLAY:
                sendUserAction(UserActionBody.ACTION_REPLAY);
                playVideo();
                break;
            case UserActionBody.ACTION_SHARE_FACEBOOK:
                // message is the share url here. There is no Facebook share SDK in this build, so it
                // goes to the system share sheet.
                postDetailObj.setShare(postDetailObj.getShare() + 1);
                sendUserAction(UserActionBody.ACTION_SHARE_FACEBOOK);
                AndroidUtils.shareContent(this, message);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a just-written comment at the top until the list is loaded again (addAll drops the
     * "client" rows), and counts it.
     */
    private void addClientComment(String content) {
        PostCommentObj postCommentObj = new PostCommentObj();
        postCommentObj.setId("client");
        postCommentObj.setName(SharePrefUtils.getUserName(this));
        postCommentObj.setUrl_avatar(SharePrefUtils.getUserAvatar(this));
        postCommentObj.setComment(content);
        postCommentObj.setDate(mUtils.getCurrentTimeToString());
        postCommentObj.setLike(0L);
        postCommentObj.setIslike(0L);
        postCommentAdapter.insertFirst(postCommentObj);
        postDetailObj.setComment(postDetailObj.getComment() + 1);
        viewCommentPost.handleComment(postDetailObj.getComment());
        viewFloatCommentPost.setVisibility(View.GONE);
        AndroidUtils.hideKeyBoard(this);
    }

    private void sendUserAction(int typeAction) {
        UserActionBody userActionBody = new UserActionBody();
        userActionBody.setToken(SharePrefUtils.getLoginStatusToken(this));
        userActionBody.setDeviceid(AndroidUtils.getDeviceID(this));
        userActionBody.setId(postDetailObj.getId());
        userActionBody.setType_action(typeAction);
        APIUserAction apiUserAction = new APIUserAction();
        apiUserAction.callAPI(userActionBody);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DetailCreatorActivity, opened from the creator row, returns its follow state.
        if (requestCode == AppConfig.REQUEST_CODE_RELOAD && resultCode == RESULT_OK && data != null) {
            boolean isFollow = data.getBooleanExtra(AppConfig.BUNDLE_EXTRAS, false);
            viewCreatorPost.changeFollow(isFollow);
            if (postDetailObj != null) {
                postDetailObj.setIsfollow_creator(isFollow ? 1 : 0);
            }
        }
    }

    /**
     * A page that is closing (back, or a related post replacing it) releases its video; otherwise
     * the video pauses and goes on when the page comes back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            JZVideoPlayer.releaseAllVideos();
        } else {
            JZVideoPlayer.goOnPlayOnPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZVideoPlayer.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed() {
        // Back leaves fullscreen first, then closes the comment entry.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        if (viewFloatCommentPost.getVisibility() == View.VISIBLE) {
            viewFloatCommentPost.setVisibility(View.GONE);
            return;
        }
        if (isFirebaseActivity) {
            finish();
            Intent mIntent = new Intent(this, HomeActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
        } else {
            if (postDetailObj != null) {
                Intent intent = new Intent();
                intent.putExtra(AppConfig.POSITION_EXTRAS, position);
                intent.putExtra(AppConfig.BUNDLE_EXTRAS, postDetailObj);
                setResult(RESULT_OK, intent);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onResponseSuccess(BaseResponseObj baseResponseObj) {
        if (baseResponseObj instanceof PostDetailResponse) {
            PostDetailObj detailObj = ((PostDetailResponse) baseResponseObj).getPostDetailObj();
            if (baseResponseObj.getRc() == APIBase.EXPIRE_TOKEN) {
                onRefreshToKen();
            } else if (baseResponseObj.getRc() != 0) {
                showToast(baseResponseObj.getRd());
            } else if (detailObj != null) {
                setPostInfo(detailObj);
            }
        } else if (baseResponseObj instanceof PostRelateResponse) {
            ArrayList<PostRelatedObj> postRelatedObjs = ((PostRelateResponse) baseResponseObj).getPostRelatedObjs();
            if (postRelatedObjs != null && postRelatedObjs.size() > 0) {
                txtHeader.setVisibility(View.VISIBLE);
                postRelatedAdapter.addAll(postRelatedObjs);
            }
        } else if (baseResponseObj instanceof GetListCommentResponse) {
            ArrayList<PostCommentObj> postCommentObjs = ((GetListCommentResponse) baseResponseObj).getPostCommentObjs();
            isLoadingComment = false;
            if (postCommentObjs != null && postCommentObjs.size() > 0) {
                postCommentAdapter.addAll(postCommentObjs);
            } else {
                commentOffset = 0;
            }
        }
    }

    @Override
    public void onResponseSuccess(String response) {

    }

    @Override
    public void onResponseFailed(String message) {
        showToast(message);
    }

    @Override
    public void onResponseFailed(String message, int typeApi) {

    }

    @Override
    public void onResponseFailed(int typeError) {
        if (typeError == APIBase.EXPIRE_TOKEN) {
            onRefreshToKen();
        }
    }

    //region Player events: the player itself asks for the rating popup after a finished video.
    @Override
    public void onFullscreen(boolean isFullscreen) {

    }

    @Override
    public void onToogleClick(boolean hasShow) {

    }

    @Override
    public void onPlayerStart() {

    }

    @Override
    public void onPlayerFinishPlaying() {

    }

    @Override
    public void onPlayerError() {

    }

    @Override
    public void onPlayerPause() {

    }
    //endregion
}

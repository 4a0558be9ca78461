/*
 * Declares the app's server endpoints as a Retrofit interface, each method mapping to one POST
 * request whose relative path is resolved against the base URL of the Retrofit instance built in
 * CommonVls. A request object passed as @Body is serialized to JSON by the Gson converter, and the
 * JSON reply is deserialized into the Call's type argument. Calling a method only builds a Call;
 * the API wrapper classes enqueue it and route the result to their listener. Several endpoints
 * share request and response types, so changing one of those entities affects several endpoints at
 * once.
 */
package sconnect.topshare.live.Service;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import sconnect.topshare.live.RetrofitEntities.BaseBodyObj;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyConfigAd;
import sconnect.topshare.live.RetrofitEntities.BodyConfigBannerAd;
import sconnect.topshare.live.RetrofitEntities.BodyFeedBack;
import sconnect.topshare.live.RetrofitEntities.BodyFollowCreator;
import sconnect.topshare.live.RetrofitEntities.BodyGetComment;
import sconnect.topshare.live.RetrofitEntities.BodyGetConfig;
import sconnect.topshare.live.RetrofitEntities.BodyGetCreator;
import sconnect.topshare.live.RetrofitEntities.BodyGetLinkStream;
import sconnect.topshare.live.RetrofitEntities.BodyGetListFollow;
import sconnect.topshare.live.RetrofitEntities.BodyGetListPost;
import sconnect.topshare.live.RetrofitEntities.BodyGetListPostCreator;
import sconnect.topshare.live.RetrofitEntities.BodyGetNotify;
import sconnect.topshare.live.RetrofitEntities.BodyGetPost;
import sconnect.topshare.live.RetrofitEntities.BodyGetPostNew;
import sconnect.topshare.live.RetrofitEntities.BodyGetTopic;
import sconnect.topshare.live.RetrofitEntities.BodyGetUserHis;
import sconnect.topshare.live.RetrofitEntities.BodyLikeComment;
import sconnect.topshare.live.RetrofitEntities.BodyLoginObj;
import sconnect.topshare.live.RetrofitEntities.BodyPopupRating;
import sconnect.topshare.live.RetrofitEntities.BodyPostCommentObj;
import sconnect.topshare.live.RetrofitEntities.BodyReportLink;
import sconnect.topshare.live.RetrofitEntities.BodyReportObj;
import sconnect.topshare.live.RetrofitEntities.BodyReportProgress;
import sconnect.topshare.live.RetrofitEntities.BodySearchPost;
import sconnect.topshare.live.RetrofitEntities.BodySetStatusNotify;
import sconnect.topshare.live.RetrofitEntities.CategoriesOutput;
import sconnect.topshare.live.RetrofitEntities.ConfigAdResponse;
import sconnect.topshare.live.RetrofitEntities.ConfigBannerAdResponse;
import sconnect.topshare.live.RetrofitEntities.ConfigObj;
import sconnect.topshare.live.RetrofitEntities.CreatorDetailResponse;
import sconnect.topshare.live.RetrofitEntities.GetLinkStreamResponse;
import sconnect.topshare.live.RetrofitEntities.GetListCommentResponse;
import sconnect.topshare.live.RetrofitEntities.GetListFollowResponse;
import sconnect.topshare.live.RetrofitEntities.GetNotifyResponse;
import sconnect.topshare.live.RetrofitEntities.GetPostNewResponseObj;
import sconnect.topshare.live.RetrofitEntities.GetTopicResponse;
import sconnect.topshare.live.RetrofitEntities.GetUserHisResponse;
import sconnect.topshare.live.RetrofitEntities.LoginResponseObj;
import sconnect.topshare.live.RetrofitEntities.PopupRatingResponse;
import sconnect.topshare.live.RetrofitEntities.PostDetailResponse;
import sconnect.topshare.live.RetrofitEntities.PostOverViewResponse;
import sconnect.topshare.live.RetrofitEntities.PostRelateResponse;
import sconnect.topshare.live.RetrofitEntities.UserActionBody;
import sconnect.topshare.live.RetrofitEntities.UserInfoResponseObj;

/**
 * Retrofit.create generates the implementation, so each method needs an HTTP method annotation. A
 * relative path must not start with a slash, or it would replace the base URL's path instead of
 * being appended to it.
 */
public interface APIService {

    // login
    @POST("login")
    Call<LoginResponseObj> login(@Body BodyLoginObj baseBodyObj);

    /**
     * Sends only the shared base body and expects the generic BaseResponseObj, whose rc and rd
     * fields the wrappers check.
     */
    @POST("logout")
    Call<BaseResponseObj> logout(@Body BaseBodyObj baseBodyObj);


    //  Config App
    @POST("getconfigapp")
    Call<ArrayList<ConfigObj>> getConfigApp(@Body BodyGetConfig baseBodyObj);


    /**
     * Reuses the plain base body, like logout, so nothing beyond BaseBodyObj's fields is sent.
     */
    @POST("getuserinfo")
    Call<UserInfoResponseObj> getuserinfo(@Body BaseBodyObj baseBodyObj);

    @POST("getlistfollow")
    Call<GetListFollowResponse> getListfollow(@Body BodyGetListFollow baseBodyObj);

    @POST("followcreator")
    Call<BaseResponseObj> followCreator(@Body BodyFollowCreator baseBodyObj);

    /**
     * Takes no parameter, so no entity is serialized into the POST body.
     */
    @POST("getcategory")
    Call<CategoriesOutput> getCategory();

    /**
     * Its PostOverViewResponse differs from the PostRelateResponse returned by the recommend,
     * creator-list and search endpoints.
     */
    @POST("getlistpost")
    Call<PostOverViewResponse> getListPost(@Body BodyGetListPost baseBodyObj);

    /**
     * Shares BodyGetPost with getlistrecommend, so the same request object can fetch a post and
     * then its recommendations.
     */
    @POST("getdetailpost")
    Call<PostDetailResponse> getdetailpost(@Body BodyGetPost baseBodyObj);

    @POST("getlistrecommend")
    Call<PostRelateResponse> getlistrecommend(@Body BodyGetPost baseBodyObj);

    @POST("commentpost")
    Call<BaseResponseObj> commentPost(@Body BodyPostCommentObj baseBodyObj);

    @POST("getlistcommend")
    Call<GetListCommentResponse> getlistcomment(@Body BodyGetComment baseBodyObj);

    @POST("likecomment")
    Call<BaseResponseObj> likeComment(@Body BodyLikeComment baseBodyObj);

    @POST("getcreatorlistpost")
    Call<PostRelateResponse> getCreatorlistpost(@Body BodyGetListPostCreator baseBodyObj);


    @POST("getlinkstream")
    Call<GetLinkStreamResponse> getlinkstream(@Body BodyGetLinkStream baseBodyObj);


    @POST("getcreatordetail")
    Call<CreatorDetailResponse> getCreatordetail(@Body BodyGetCreator baseBodyObj);

    /**
     * sendvideodata, videoplaysuccess and apiresponsetime all take BodyReportObj, so one filled
     * report object can be sent to any of these three paths.
     */
    @POST("sendvideodata")
    Call<BaseResponseObj> sendVideoData(@Body BodyReportObj baseBodyObj);

    /**
     * Sent through APIUserAction, which calls its listener only for HTTP 200.
     */
    @POST("useraction")
    Call<BaseResponseObj> userAction(@Body UserActionBody baseBodyObj);

    @POST("reportprogress")
    Call<BaseResponseObj> reportProgress(@Body BodyReportProgress baseBodyObj);

    @POST("reportlink")
    Call<BaseResponseObj> reportLink(@Body BodyReportLink baseBodyObj);

    /**
     * Search results come back as PostRelateResponse, the same type as recommendations and a
     * creator's post list, so one parser handles all three.
     */
    @POST("findpost")
    Call<PostRelateResponse> findPost(@Body BodySearchPost baseBodyObj);

    @POST("getpostnew")
    Call<GetPostNewResponseObj> getPostNew(@Body BodyGetPostNew baseBodyObj);

    @POST("gettopic")
    Call<GetTopicResponse> getTopic(@Body BodyGetTopic baseBodyObj);

    @POST("getuserhis")
    Call<GetUserHisResponse> getUserHis(@Body BodyGetUserHis baseBodyObj);


    @POST("getusernotify")
    Call<GetNotifyResponse> getNotifyUser(@Body BodyGetNotify baseBodyObj);


    /**
     * Sent through APISetStateNotify, which hands the server's numeric rc to the listener on an
     * application-level failure.
     */
    @POST("setstatenotify")
    Call<BaseResponseObj> setStateNotify(@Body BodySetStatusNotify baseBodyObj);

    @POST("videoplaysuccess")
    Call<BaseResponseObj> videoplaysuccess(@Body BodyReportObj baseBodyObj);

    @POST("apiresponsetime")
    Call<BaseResponseObj> apiresponsetime(@Body BodyReportObj baseBodyObj);

    /**
     * The two ad-config endpoints take separate body types and return separate response types, so
     * they cannot share a request object.
     */
    @POST("getconfigbannerad")
    Call<ConfigBannerAdResponse> getConfigBannerAd(@Body BodyConfigBannerAd baseBodyObj);

    @POST("getconfigpreloadad")
    Call<ConfigAdResponse> getConfigPreloadAd(@Body BodyConfigAd baseBodyObj);

    /**
     * Used by APIShowPopupRating, which passes the parsed PopupRatingResponse on without checking
     * its rc.
     */
    @POST("showpopuprating")
    Call<PopupRatingResponse> showPopupRating(@Body BodyPopupRating baseBodyObj);


    @POST("sendfeedback")
    Call<BaseResponseObj> sendfeedback(@Body BodyFeedBack baseBodyObj);
}

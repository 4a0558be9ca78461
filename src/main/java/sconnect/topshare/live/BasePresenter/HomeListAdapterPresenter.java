/*
 * Applies a like, unlike, dislike or undo-dislike action to one post in a caller-owned list, then
 * tells the server. With no stored login token, the action is dropped and the hosting activity
 * shows its login popup instead. Otherwise the post's counter and flag are changed in place first,
 * so the list can redraw at once, and likes and dislikes are logged as analytics events. The
 * action is then sent through a new APIUserAction that has no listener, so the server's reply is
 * never seen here.
 */
package sconnect.topshare.live.BasePresenter;

import android.content.Context;

import java.util.List;

import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.FirebaseUtils.FirebaseEventUtils;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;
import sconnect.topshare.live.RetrofitEntities.UserActionBody;
import sconnect.topshare.live.Service.APIUserAction;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;

public class HomeListAdapterPresenter {
    /**
     * Must be a BaseActivity, because the logged-out path casts it to one.
     */
    private Context context;
    private FirebaseEventUtils firebaseEventUtils;

    public HomeListAdapterPresenter(Context context) {
        firebaseEventUtils = new FirebaseEventUtils(context);
        this.context = context;
    }

    public void handleItemAction(int position, int action, List<PostOverviewObj> data) {
        String token = SharePrefUtils.getLoginStatusToken(context);
        // An empty token means no user is logged in.
        if (token.equalsIgnoreCase("")) {
            ((BaseActivity) (context)).showPopupLogin();
        } else {
            // Local counters change before the request is sent; an exception in this block is
            // printed, and the request is still built afterwards.
            try {
                long currentLike = data.get(position).getLike();
                long currentDisLike = data.get(position).getDislike();

                // 1 = like, 2 = unlike, 3 = dislike, 4 = undo dislike
                switch (action) {
                    case UserActionBody.ACTION_LIKE:
                        data.get(position).setLike(currentLike + 1);
                        data.get(position).setIslike(1);
                        firebaseEventUtils.logEvent("POST_LIKE");
                        break;
                    case UserActionBody.ACTION_UN_LIKE:
                        // Counts never drop below zero. With currentLike at 0, an unlike changes
                        // nothing locally, but the unlike is still sent to the server.
                        if (currentLike > 0) {
                            data.get(position).setLike(currentLike - 1);
                            data.get(position).setIslike(0);
                        }
                        break;
                    case UserActionBody.ACTION_DISLIKE:
                        data.get(position).setDislike(currentDisLike + 1);
                        data.get(position).setIsdislike(1);
                        firebaseEventUtils.logEvent("POST_DISLIKE");
                        break;
                    case UserActionBody.ACTION_UN_DISLIKE:
                        // Same floor as unlike: a dislike count of 3 becomes 2 and the flag
                        // clears, while 0 stays 0.
                        if (currentDisLike > 0) {
                            data.get(position).setDislike(currentDisLike - 1);
                            data.get(position).setIsdislike(0);
                        }
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            String deviceId = AndroidUtils.getDeviceID(context);

            // The body carries the same action code the switch handled, plus the id of the post at
            // the same position.
            UserActionBody userActionBody = new UserActionBody();
            userActionBody.setToken(token);
            userActionBody.setDeviceid(deviceId);
            userActionBody.setId(data.get(position).getId());
            userActionBody.setType_action(action);

            // No listener is set, so neither success nor failure of this request reaches the
            // presenter.
            APIUserAction apiUserAction = new APIUserAction();
            apiUserAction.callAPI(userActionBody);
        }

    }

}

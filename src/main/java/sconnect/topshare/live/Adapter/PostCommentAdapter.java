/*
 * Shows post comments in a RecyclerView. Each row holds the user name, time, text, like count,
 * like icon, avatar and like and report actions. The adapter keeps its own list; the insert,
 * append, remove and clear methods change that list and notify the view. Binding goes through the
 * payload overload. A full bind also installs click listeners holding the row position, while a
 * payload bind, sent after a like toggle, only redraws text and icon. Liking flips the state
 * locally and sends it to the server, and reporting collects reasons in a dialog and sends them as
 * feedback.
 */
package sconnect.topshare.live.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sconnect.topshare.live.BaseClass.BaseActivity;
import sconnect.topshare.live.CustomView.CustomTextView;
import sconnect.topshare.live.R;
import sconnect.topshare.live.RetrofitEntities.BaseResponseObj;
import sconnect.topshare.live.RetrofitEntities.BodyFeedBack;
import sconnect.topshare.live.RetrofitEntities.BodyLikeComment;
import sconnect.topshare.live.RetrofitEntities.PostCommentObj;
import sconnect.topshare.live.Service.APIListener;
import sconnect.topshare.live.Service.APISendFeedBack;
import sconnect.topshare.live.Service.CommonVls;
import sconnect.topshare.live.Utils.AndroidUtils;
import sconnect.topshare.live.Utils.SharePrefUtils;
import sconnect.topshare.live.Utils.mUtils;

public class PostCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * The adapter's own list. The constructor copies the passed elements into it, so later adds or
     * removes on the caller's list do not reach it, though the comment objects themselves are
     * shared.
     */
    ArrayList<PostCommentObj> data = new ArrayList<>();
    private final RequestManager glide;
    private Context context;
    /**
     * Reasons checked in the open report dialog, each followed by '@'. It is one field for the
     * whole adapter, so it is shared by every row's report listener.
     */
    private String contentReport = "";

    public PostCommentAdapter(RequestManager glide, ArrayList<PostCommentObj> list, Context context) {
        this.glide = glide;
        // The passed list must be non-null.
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i));
        }
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new ViewPostComment(v);
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof ViewPostComment) {
            PostCommentObj obj = data.get(position);
            ViewPostComment viewPostComment = (ViewPostComment) holder;
            PostCommentObj payloadObj = null;
            // Only the first payload is read, and it must be a PostCommentObj, since it is cast.
            // ItemClick passes the comment itself.
            if (payloads != null && payloads.size() > 0) {
                payloadObj = (PostCommentObj) payloads.get(0);
            }
            // A full bind also rebuilds the click listeners with this position. A payload bind
            // keeps the old listeners and avatar.
            if (payloadObj == null) {
                viewPostComment.setInfoView(obj, glide, position);
            } else {
                viewPostComment.updateInfoView(obj);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void insertLast(PostCommentObj commentObj) {
        data.add(commentObj);
        // Rebinding every row gives each listener its current position.
        notifyDataSetChanged();
    }

    public void insertFirst(PostCommentObj commentObj) {
        // Every existing row shifts down by one, so all rows are rebound to refresh their stored
        // positions.
        data.add(0, commentObj);
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<PostCommentObj> commentObjs) {
        // drop temporary client-side entries before appending
        for (int i = 0; i < data.size(); i++) {
            // Entries whose id equals "client", in any case, are removed. Their ids must be
            // non-null. For example, [a, client, b] becomes [a, b] before the new comments are
            // appended.
            if (data.get(i).getId().equalsIgnoreCase("client")) {
                data.remove(i);
                notifyItemRemoved(i);
                // The rows below move up: bound again, their click listeners get their new position.
                notifyItemRangeChanged(i, data.size() - i);
                // Step back so the element that slid into index i is checked as well. For example,
                // client entries at 1 and 2 are both removed.
                i--;
            }
        }
        // The size after removals, so the new rows go right after the last kept one. With two rows
        // left and three added, the inserted range is 2 to 4.
        int startIndex = data.size();
        data.addAll(startIndex, commentObjs);
        notifyItemRangeInserted(startIndex, commentObjs.size());
    }

    public void remove(int position) {
        // The position must lie inside the list, or remove throws.
        data.remove(position);
        notifyItemRemoved(position);
        // The rows below move up: bound again, their click listeners get their new position.
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void clear() {
        // The size is saved before clearing, so the removal range covers every old row. On an
        // empty list the range is zero.
        int size = data.size();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public void onClick(View v) {

    }


    public class ItemReportClick implements View.OnClickListener {
        private int position = 0;

        public ItemReportClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            final String token = SharePrefUtils.getLoginStatusToken(context);
            // The login popup shows only when no token is stored and the context is a
            // BaseActivity. With an empty token and any other context, the dialog still opens.
            if (token.equalsIgnoreCase("") && context instanceof BaseActivity) {
                ((BaseActivity) context).showPopupLogin();
            } else {
                String[] items = {"Racial Discrimination, Racism",
                        "Prejudice, Stereotype",
                        "Threatens, harasses, or bullies",
                        "Sexually explicit, Pornograph",
                        "Illegal content",
                        "Advertisement or spam"};
                // Each dialog opens with nothing checked, so nothing of an earlier one is sent.
                contentReport = "";
                // Nothing is pre-checked, and the multi-choice callback runs on every check
                // change, so contentReport follows the checkboxes.
                new MaterialDialog.Builder(context)
                        .title(R.string.str_report)
                        .items(items)
                        .positiveColor(context.getResources().getColor(R.color.black))
                        .negativeColor(context.getResources().getColor(R.color.black))
                        .alwaysCallMultiChoiceCallback()
                        .itemsCallbackMultiChoice(
                                null,
                                new MaterialDialog.ListCallbackMultiChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                        // Rebuilt from scratch on each change from all checked
                                        // texts. For example, two checked reasons A and B become
                                        // "A@B@".
                                        contentReport = "";
                                        for (int i = 0; i < text.length; i++) {
                                            contentReport = contentReport + String.format("%s@", text[i]);
                                        }
                                        return true; // allow selection
                                    }
                                })
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Nothing is sent when no reason is checked. The thanks toast
                                // shows before the request is made, whatever its outcome.
                                if (!contentReport.equalsIgnoreCase("")) {
                                    AndroidUtils.showToast(context.getResources().getString(R.string.str_feedback_thanks), context);
                                    BodyFeedBack bodyFeedBack = new BodyFeedBack();
                                    bodyFeedBack.setContent(contentReport);
                                    bodyFeedBack.setToken(token);
                                    APISendFeedBack apiSendFeedBack = new APISendFeedBack();
                                    // The context must implement APIListener, or this cast throws.
                                    apiSendFeedBack.setApiListener((APIListener) context);
                                    apiSendFeedBack.callAPI(bodyFeedBack);
                                }
                            }
                        })
                        .negativeText(R.string.str_cancel)
                        .positiveText(R.string.str_confirm)
                        .show();
            }
        }
    }


    /**
     * Like toggle for one row. It holds the position given at the last full bind, which stays
     * current because every insert and removal triggers rebinds.
     */
    public class ItemClick implements View.OnClickListener {
        private int position = 0;

        public ItemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            final String token = SharePrefUtils.getLoginStatusToken(context);
            if (token.equalsIgnoreCase("") && context instanceof BaseActivity) {
                ((BaseActivity) context).showPopupLogin();
            } else {
                PostCommentObj postCommentObj = data.get(position);
                // The comment's like count and like flag must be non-null here, since both are
                // unboxed.
                int currLike = postCommentObj.getLike().intValue();
                Long newVal;
                // A flag of 1 means liked. Liked becomes 0 and the count drops by one; any other
                // value becomes 1 and the count rises by one. For example, an unliked count of 5
                // becomes flag 1 and count 6.
                if (postCommentObj.getIslike().intValue() == 1) {
                    newVal = new Long(0L);
                } else {
                    newVal = new Long(1L);
                }
                if (postCommentObj.getIslike().intValue() == 1) {
                    currLike--;
                } else {
                    currLike++;
                }
                postCommentObj.setIslike(newVal);
                postCommentObj.setLike(new Long(currLike));
                data.set(position, postCommentObj);
                BodyLikeComment bodyLikeComment = new BodyLikeComment();
                String deviceID = AndroidUtils.getDeviceID(context);
                bodyLikeComment.setToken(token);
                bodyLikeComment.setDeviceid(deviceID);
                bodyLikeComment.setCmtid(postCommentObj.getId());
                // The type sent is the new state: 1 to like, 0 to unlike.
                bodyLikeComment.setType(newVal.intValue());
                // Passing the comment as payload makes the bind take updateInfoView, so only the
                // text and icon redraw. The screen shows the change before the request, and
                // neither response handler changes it back.
                notifyItemChanged(position, postCommentObj);
                Call<BaseResponseObj> call = CommonVls.creatApiService().likeComment(bodyLikeComment);
                call.enqueue(new Callback<BaseResponseObj>() {
                    @Override
                    public void onResponse(Call<BaseResponseObj> call, Response<BaseResponseObj> response) {
                        if (response.code() == CommonVls.RESPONE_SUCCESS) {
                            response.body().getRc();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseObj> call, Throwable t) {

                    }
                });
            }
        }
    }

    /**
     * One comment row. Its annotated fields are filled from the row view when it is built.
     */
    public class ViewPostComment extends RecyclerView.ViewHolder {
        @BindView(R.id.txtUser)
        CustomTextView txtUser;
        @BindView(R.id.imgAvatar)
        ImageView imgAvatar;
        @BindView(R.id.txtComment)
        CustomTextView txtComment;
        @BindView(R.id.txtLike)
        CustomTextView txtLike;
        @BindView(R.id.txtTime)
        CustomTextView txtTime;
        @BindView(R.id.btnLike)
        ImageView btnLike;
        @BindView(R.id.layoutLike)
        RelativeLayout layoutLike;
        @BindView(R.id.txtReport)
        CustomTextView txtReport;

        public ViewPostComment(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinding class. Every id must
            // exist in item_comment.
            ButterKnife.bind(this, itemView);
        }

        public void setLike(Long likeValue) {
            boolean isLike;
            // A null flag leaves the icon unchanged, so a recycled row keeps the icon from its
            // previous comment.
            if (likeValue != null) {
                isLike = likeValue.intValue() == 1;
                if (isLike) {
                    btnLike.setImageResource(R.drawable.ic_like_press);
                } else {
                    btnLike.setImageResource(R.drawable.ic_like_normal);
                }
            }
        }

        public void setInfoView(PostCommentObj obj, RequestManager glide, int position) {
            txtUser.setText(mUtils.formatString(obj.getName(), 25));
            txtTime.setText(mUtils.getTimeRange(obj.getDate()));
            txtComment.setText(obj.getComment());
            // A null like count shows as the text "null".
            txtLike.setText(String.valueOf(obj.getLike()));
            glide.load(obj.getUrl_avatar())
                    .placeholder(R.drawable.avatar_default)
                    .dontAnimate()
                    .fitCenter()
                    .into(imgAvatar);
            setLike(obj.getIslike());
            // New listeners on each full bind, so they carry this row's current position.
            ItemClick clickListener = new ItemClick(position);
            layoutLike.setOnClickListener(clickListener);
            ItemReportClick itemReportClick = new ItemReportClick(position);
            txtReport.setOnClickListener(itemReportClick);
        }

        /**
         * Used for payload binds. It leaves the avatar and listeners as the last full bind set
         * them.
         */
        public void updateInfoView(PostCommentObj obj) {
            txtUser.setText(mUtils.formatString(obj.getName(), 25));
            txtTime.setText(mUtils.getTimeRange(obj.getDate()));
            txtComment.setText(obj.getComment());
            txtLike.setText(String.valueOf(obj.getLike()));
            setLike(obj.getIslike());
        }
    }
}

/*
 * Names the post and category actions twice: as enum constants with lowercase names and as
 * matching uppercase string constants. It also holds the SELECT_EVENT content-type string.
 */
package sconnect.topshare.live.FirebaseUtils.constance;

public class FirebaseAction {
    public enum FBAction{
        refresh_typecate,
        play_video,
        play_gif,
        post_like,
        post_dislike,
        post_share
    }

    public static final String REFRESH_TYPECATE = "REFRESH_TYPECATE";
    public static final String PLAY_VIDEO = "PLAY_VIDEO";
    public static final String PLAY_GIF = "PLAY_GIF";
    public static final String POST_LIKE = "POST_LIKE";
    public static final String POST_DISLIKE = "POST_DISLIKE";
    public static final String POST_SHARE = "POST_SHARE";
    /**
     * A content-type value, kept apart from the action names above.
     */
    public static final String CONTENT_TYPE = "SELECT_EVENT";
}

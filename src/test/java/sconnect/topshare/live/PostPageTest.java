/*
 * Robolectric tests of the post and gif post pages: their counts and comments, liking, saving and
 * reporting, the result handed back to the feed row, and the player's fallback links. setUp runs
 * in a fixed order: it gets the local server, starts the launcher, logs in as "Viewer" and
 * resolves that token to a user id, which the tests share. open() starts a page the way a feed row
 * does and pumps long enough for its replies to arrive. Most checks compare what the page shows
 * with the server's own records, such as posts, comments, user actions and reports, filtered to
 * this test's user or counted from a baseline taken first.
 */
package sconnect.topshare.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.UUID;

import cn.jzvd.JZMediaManager;
import localserver.LocalServer;
import sconnect.topshare.live.Activity.DetailPostActivity;
import sconnect.topshare.live.Activity.DetailPostGifActivity;
import sconnect.topshare.live.CustomView.ViewPopupRating;
import sconnect.topshare.live.Player.MyJZVideoPlayerStandard;
import sconnect.topshare.live.RealmObject.DataAPIReport;
import sconnect.topshare.live.RetrofitEntities.BodyPostCommentObj;
import sconnect.topshare.live.RetrofitEntities.PostOverviewObj;
import sconnect.topshare.live.Service.APICommentPost;
import sconnect.topshare.live.Utils.RealmController;
import sconnect.topshare.live.Utils.mUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: the post pages, their comments, the result back to the feed and the player's fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class PostPageTest {
    /**
     * The server's records are read to check what the pages sent.
     */
    private LocalServer server;
    private Activity splash;
    private String token;
    private String user;

    @Before
    public void setUp() {
        server = TestApp.server();
        // The launcher start applies the remote config (the server's address) as the app does.
        splash = TestApp.start(TestApp.launcher());
        // The application context is used for the login, and its user id filters
        // server.userActions in acted().
        token = TestApp.login(RuntimeEnvironment.getApplication(), "Viewer");
        user = server.userIdForToken(token);
    }

    /** A post page opened as a feed row opens it (HomeListAdapter), once its replies are in. */
    private static Activity open(Class<?> page, String postId) {
        // Only the id is set. The page fetches the post itself, so any server post id works.
        PostOverviewObj post = new PostOverviewObj();
        post.setId(postId);
        Bundle bundle = new Bundle();
        bundle.putParcelable("POSTINFO_EXTRAS", post);
        bundle.putInt("position", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("BUNDLE_EXTRAS", bundle);
        Activity activity = TestApp.start(intent);
        // Tests assert right after open, so this pump has to cover the page's first replies.
        TestApp.pump(500);
        return activity;
    }

    private static RecyclerView comments(Activity page) {
        return page.findViewById(R.id.super_recycleview_comment);
    }

    /** The comment row showing the text, or null. */
    private static View commentRow(Activity page, String comment) {
        // The index found among the comment texts is used as a child index. A match is expected at
        // the same position among the list's children, and -1 becomes null.
        int row = TestApp.texts(comments(page), R.id.txtComment).indexOf(comment);
        return row < 0 ? null : comments(page).getChildAt(row);
    }

    /**
     * Scans every recorded user action for one that matches this user, this post and the given
     * action type. The tests pass 1 after like, 7 after save and 6 after only opening a page.
     */
    private boolean acted(String postId, int typeAction) {
        for (JsonObject a : server.userActions()) {
            if (a.get("user").getAsString().equals(user) && a.get("id").getAsString().equals(postId)
                    && a.get("type_action").getAsInt() == typeAction) {
                return true;
            }
        }
        return false;
    }

    private static MyJZVideoPlayerStandard player(Activity page) {
        return page.findViewById(R.id.videoplayer);
    }

    @Test
    public void pageShowsThePostItsCountsAndComments() {
        Activity page = open(DetailPostActivity.class, "p01");
        JsonObject post = server.post("p01");
        assertEquals("Morning guitar session", TestApp.text(page.getWindow().getDecorView(), R.id.txtTitle));
        View info = page.findViewById(R.id.viewInfo);
        assertEquals(post.get("like").getAsString(), TestApp.text(info, R.id.txtLike));
        assertEquals(post.get("dislike").getAsString(), TestApp.text(info, R.id.txtDislike));
        assertEquals(post.get("comment").getAsString(), TestApp.text(page.findViewById(R.id.viewComment), R.id.txtComment));
        // Opening the page alone records action type 6 for this user and post.
        assertTrue(acted("p01", 6));
        List<JsonObject> seen = server.comments("p01");
        assertTrue(comments(page).getChildCount() > 0);
        // The shown comment rows match the server's comments position by position, from the first
        // row down.
        for (int i = 0; i < comments(page).getChildCount(); i++) {
            assertEquals(seen.get(i).get("comment").getAsString(), TestApp.text(comments(page).getChildAt(i), R.id.txtComment));
        }
    }

    @Test
    public void likeAndSaveCarryTheNewCountsBackToTheFeedRow() {
        Activity home = TestApp.home(splash);
        TestApp.pump(800);
        View row = ((RecyclerView) home.findViewById(R.id.super_recycleview)).getChildAt(0);
        String before = TestApp.text(row, R.id.txtLike);
        row.findViewById(R.id.layoutmain).performClick();
        // Peek leaves the request queued, so followStarted can still start the page while the
        // request is kept for receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(home).peekNextStartedActivityForResult();
        Activity page = TestApp.followStarted(home);
        TestApp.pump(500);
        // The opened post is whichever is first in the feed, so its id is taken from the request's
        // bundle.
        String postId = ((PostOverviewObj) request.intent.getBundleExtra("BUNDLE_EXTRAS").getParcelable("POSTINFO_EXTRAS")).getId();

        page.findViewById(R.id.btnLike).performClick();
        page.findViewById(R.id.btnSave).performClick();
        TestApp.pump(300);
        assertTrue(acted(postId, 1));
        assertTrue(acted(postId, 7));

        page.onBackPressed();
        // The page's result is delivered under the original request, and the feed row is expected
        // to take the new counts from it.
        shadowOf(home).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        TestApp.pump(200);
        String after = TestApp.text(page.findViewById(R.id.viewInfo), R.id.txtLike);
        assertNotEquals(before, after);
        row = ((RecyclerView) home.findViewById(R.id.super_recycleview)).getChildAt(0);
        assertEquals(after, TestApp.text(row, R.id.txtLike));
        // The share count is compared in the format mUtils.convertViewToString gives the server's
        // number.
        assertEquals(mUtils.convertViewToString(server.post(postId).get("share").getAsLong()), TestApp.text(row, R.id.txtShare));
    }

    @Test
    public void writtenCommentShowsAtTheTopAndTheServerHasIt() {
        Activity page = open(DetailPostActivity.class, "p02");
        // The UUID makes the text unique, since the server keeps comments from earlier runs and
        // tests.
        String comment = "Great view " + UUID.randomUUID();
        page.findViewById(R.id.layoutComment).performClick();
        ((EditText) page.findViewById(R.id.txtContentComment)).setText(comment);
        page.findViewById(R.id.btnComment).performClick();
        TestApp.pump(300);
        assertEquals(comment, TestApp.text(comments(page).getChildAt(0), R.id.txtComment));
        JsonObject newest = server.comments("p02").get(0);
        assertEquals(comment, newest.get("comment").getAsString());
        assertEquals(user, newest.get("user").getAsString());

        // a comment the server fails is kept with its error for the timing report
        server.failNext("commentpost", 500);
        ((EditText) page.findViewById(R.id.txtContentComment)).setText("Lost " + comment);
        page.findViewById(R.id.btnComment).performClick();
        TestApp.pump(300);
        boolean recorded = false;
        for (DataAPIReport row : RealmController.with(page).getAPIResponseData()) {
            // The |= keeps any earlier match while every stored row is checked.
            recorded |= "commentpost".equals(row.getApi()) && !row.getDescription().isEmpty();
        }
        assertTrue(recorded);
    }

    /**
     * The next page of comments comes when the page is scrolled to its end, and it drops the
     * comment written meanwhile; the rows that moved up must still like their own comment.
     */
    @Test
    public void likingACommentChangesThatCommentAfterTheListMoved() {
        String postId = "p06";
        // A unique prefix with numbers 1 to 11 marks this test's comments. They are posted
        // directly through APICommentPost with the test token before the page opens.
        String prefix = "c" + UUID.randomUUID() + " ";
        for (int i = 1; i <= 11; i++) {
            BodyPostCommentObj body = new BodyPostCommentObj();
            body.setId(postId);
            body.setToken(token);
            body.setContent(prefix + i);
            new APICommentPost().callAPI(body);
            TestApp.pump(60);
        }
        Activity page = open(DetailPostActivity.class, postId);
        page.findViewById(R.id.layoutComment).performClick();
        ((EditText) page.findViewById(R.id.txtContentComment)).setText("mine");
        page.findViewById(R.id.btnComment).performClick();
        NestedScrollView scroll = page.findViewById(R.id.nestedScrollview);
        // Scrolling to the height of the content reaches the end of the page, which loads the next
        // page of comments, and that page drops "mine" and moves the rows.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        TestApp.pump(400);

        // The row is found again after the move, so the like goes through the row that now shows
        // comment 11.
        commentRow(page, prefix + 11).findViewById(R.id.layoutLike).performClick();
        TestApp.pump(300);
        // Only comment 11 may have one like and every other comment on p06 none; the message names
        // the comment that fails.
        for (JsonObject c : server.comments(postId)) {
            assertEquals(c.get("comment").getAsString(), c.get("comment").getAsString().equals(prefix + 11) ? 1 : 0,
                    c.get("like").getAsInt());
        }
        assertEquals("1", TestApp.text(commentRow(page, prefix + 11), R.id.txtLike));
    }

    @Test
    public void reportsOfThePostAndOfACommentReachTheServer() {
        Activity page = open(DetailPostActivity.class, "p01");
        // A baseline, since reports from other tests stay on the server.
        int before = server.reports("sendfeedback").size();
        page.findViewById(R.id.btnReport).performClick();
        confirmFirstChoice();
        // a reason checked in a dialog that is then cancelled is not sent by the next one
        comments(page).getChildAt(0).findViewById(R.id.txtReport).performClick();
        MaterialDialog cancelled = (MaterialDialog) ShadowDialog.getLatestDialog();
        TestApp.pump(100);
        cancelled.getRecyclerView().getChildAt(1).performClick();
        cancelled.getActionButton(DialogAction.NEGATIVE).performClick();
        comments(page).getChildAt(0).findViewById(R.id.txtReport).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        comments(page).getChildAt(0).findViewById(R.id.txtReport).performClick();
        confirmFirstChoice();
        TestApp.pump(300);
        List<JsonObject> reports = server.reports("sendfeedback");
        // Two reports are expected: the post report and the last comment report.
        assertEquals(before + 2, reports.size());
        // Each content is the reason's text followed by "@". The first choice differs between the
        // post dialog and the comment dialog.
        assertEquals("Sexually explicit@", reports.get(before).get("content").getAsString());
        assertEquals("Racial Discrimination, Racism@", reports.get(before + 1).get("content").getAsString());
    }

    private static void confirmFirstChoice() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The pump lets the dialog's list create its rows before row 0 is clicked.
        TestApp.pump(100);
        dialog.getRecyclerView().getChildAt(0).performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void relatedPostOpensItsOwnPage() {
        Activity page = open(DetailPostGifActivity.class, "p07");
        View row = ((RecyclerView) page.findViewById(R.id.super_recycleview_relate)).getChildAt(0);
        String title = TestApp.text(row, R.id.txtTitle);
        row.performClick();
        // Opening a related post finishes the current page and starts a new one of the same class.
        assertTrue(page.isFinishing());
        Activity next = TestApp.followStarted(page);
        assertTrue(next instanceof DetailPostGifActivity);
        TestApp.pump(500);
        assertEquals(title, TestApp.text(next.getWindow().getDecorView(), R.id.txtTitle));
    }

    @Test
    public void ratingPopupShowsAfterPlaybackEndsOnlyWhenTheServerSaysSo() {
        Activity page = open(DetailPostActivity.class, "p01");
        // Completion is triggered directly on the player. The test checks that the popup appears,
        // and that after "later" the same popup is not shown again by the next completion.
        player(page).onAutoCompletion();
        TestApp.pump(300);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof ViewPopupRating && popup.isShowing());
        popup.findViewById(R.id.txtLater).performClick();
        player(page).onAutoCompletion();
        TestApp.pump(300);
        assertFalse(popup.isShowing());
    }

    @Test
    public void failingFirstLinkTriesTheNextAndIsReported() {
        Activity page = open(DetailPostActivity.class, "p01");
        String base = server.baseUrl();
        // p01 starts on its first link, and after one player error it moves to the "-low" link and
        // reports p01 with type 1.
        assertEquals(base + "media/video/p01.mp4", JZMediaManager.getCurrentDataSource());
        int reports = server.reports("reportlink").size();
        player(page).onError(1, -1004);
        TestApp.pump(200);
        assertEquals(base + "media/video/p01-low.mp4", JZMediaManager.getCurrentDataSource());
        JsonObject report = server.reports("reportlink").get(reports);
        assertEquals("p01", report.get("id").getAsString());
        assertEquals(1, report.get("type").getAsInt());
    }

    @Test
    public void originLinkPlaysThroughGetLinkStreamOnceTheOtherSlotsFail() {
        Activity page = open(DetailPostActivity.class, "p03");
        for (int i = 0; i < 3; i++) {
            // String.valueOf turns null into "null", so this checks that the source is the empty
            // string. Each of p03's first three slots leaves it empty, and an error moves to the
            // next slot.
            assertEquals("", String.valueOf(JZMediaManager.getCurrentDataSource()));
            player(page).onError(1, -1004);
            TestApp.pump(200);
        }
        // After the third error the origin link is played from the server's media path.
        assertEquals(server.baseUrl() + "media/video/p03.mp4", JZMediaManager.getCurrentDataSource());
    }
}

package app.moment.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.model.responseBean.CommentReplyResponse;
import com.zy.gamapp.model.responseBean.DynamicDetailResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The moment presenters against the stand-in server: the user's moments, comments and replies, a like of a blocked author. */
@RunWith(RobolectricTestRunner.class)
public class MomentPresentersTest {
    private ActivityController<AppCompatActivity> screen;
    private final List<String> told = new ArrayList<>();
    /**
     * Reply lists are kept in arrival order, so lists.get(0) to lists.get(3) follow the load calls
     * in sequence.
     */
    private final List<CommentReplyResponse> lists = new ArrayList<>();
    private MomentData moment;

    /**
     * Up to 300 rounds of idling the main looper and sleeping 20 ms give about 6 s before the
     * assertion fails the test.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** Records what the detail and comment screens are told. */
    class Views implements MomentDetailView, CommentReplyView, MomentCheckView {
        @Override public void onRequestStarted() { }
        @Override public void showMomentDetail(DynamicDetailResponse response) { }
        @Override public void showCommentPosted(String newComment, String currentUserName, String userId, long timestamp) { }
        @Override public void showReplies(CommentReplyResponse response, int position) { lists.add(response); told.add("replies " + position); }
        @Override public void showSubReply(CommentReplyResponse response) { lists.add(response); }
        @Override public void updateReplyItem(int position, CommentReplyResponse.Reply reply) { }
        @Override public void onFollowChanged(String userId, long timestamp) { }
        @Override public void refreshList() { told.add("refresh"); }
        @Override public void onCommentDeleted() { }
        @Override public void showMomentSummary(DynamicDetailResponse response) { }
        @Override public void updateMomentDetail(DynamicDetailResponse response) { }
        @Override public void onDataEmpty() { }
        @Override public void showDynamicDetail(DynamicDetailResponse response) { }
        @Override public void showNewComment(String content, long commentId) { told.add("new " + content + " " + commentId); }
        @Override public void onCommentPosted(String newComment) { told.add("posted " + newComment); }
        @Override public void onReplyPosted(String content, String replyToUserId, String parentId) { told.add("reply " + content + " " + parentId); }
        @Override public void showCheckResult(CheckDynamicResponse response) { told.add("moments " + response.getMomentList().size()); }
        @Override public void showMessage(String message) { told.add(message); }
    }

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(config.AppConfig2.safeKey);
        UserInfo.getInstance().setUserId("1501");
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        moment = GsonUtils.fromJson("{\"momentId\":77,\"userId\":\"1502\"}", MomentData.class);
        // Server-side copy of moment 77, with the same author as the client-side moment.
        StandInServer.store().put("moments", "77", JsonParser.parseString("{\"userId\":\"1502\",\"momentType\":\"1\"}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        // The block, the local like flag and the user id persist beyond a test, so each is undone
        // here.
        screen.pause().stop().destroy();
        C2CChatManagerKit.getInstance().deleteBlack("1502");
        // The flag's key is built from moment id 77 and user id 1501; removing it lets the next
        // test start unliked.
        SPUtils.getInstance().remove("sp_like_dynamic_77_1501");
        UserInfo.getInstance().setUserId("");
    }

    @Test
    public void commentsAndRepliesArePostedThenListedByLevel() {
        MomentCommentPresenter comments = new MomentCommentPresenter();
        comments.onAttach(new Views());
        comments.postComment(screen.get(), moment, "好看");
        await(() -> told.contains("posted 好看"));
        // Level 0 gives the top-level comments, so the first list holds 好看, and its id becomes the
        // parent of the reply.
        comments.loadSubReplies(screen.get(), moment, 0);
        await(() -> lists.size() == 1);
        String first = lists.get(0).getComments().get(0).getId();
        assertEquals("好看", lists.get(0).getComments().get(0).getContent());

        comments.postReply(screen.get(), moment, "谢谢", "1501", first);
        await(() -> told.contains("reply 谢谢 " + first));
        comments.loadReplies(screen.get(), moment, first, 0, 3);
        await(() -> lists.size() == 2);
        assertEquals("谢谢", lists.get(1).getComments().get(0).getContent());

        MomentPresenter2 detail = new MomentPresenter2();
        detail.onAttach(new Views());
        detail.sendComment(screen.get(), moment, "再来");
        await(() -> told.stream().anyMatch(t -> t.startsWith("new 再来 ")));
        detail.loadComments(screen.get(), "77", "1502", 0);
        await(() -> lists.size() == 3);
        // The top level now holds 好看 and 再来; the reply 谢谢 sits one level down and is not counted.
        assertEquals(2, lists.get(2).getComments().size());
        assertTrue(lists.get(2).getComments().stream().anyMatch(c -> told.contains("new 再来 " + c.getId())));
        detail.loadReplies(screen.get(), moment, first, 0, 5);
        // The presenter passes its last argument, 5, to showReplies as the position.
        await(() -> told.contains("replies 5"));
        assertEquals("谢谢", lists.get(3).getComments().get(0).getContent());
    }

    @Test
    public void aLikeOfABlockedAuthorOffersTheUnblockAndLikesOnceUnblocked() {
        // The blacklist row is keyed viewer:author, here 1501:1502, and the chat kit is told about
        // the block as well.
        StandInServer.store().put("blacklist", "1501:1502", JsonParser.parseString("{\"userId\":\"1502\"}").getAsJsonObject());
        C2CChatManagerKit.getInstance().addBlack("1502");
        MomentPresenter2 detail = new MomentPresenter2();
        detail.onAttach(new Views());
        detail.likeDynamic(screen.get(), moment);
        await(() -> detail.deleteDialog != null && detail.deleteDialog.isShow());
        // Confirming the dialog removes the block both in the chat kit and on the server, then
        // refreshes the list.
        detail.deleteDialog.sureBtn.performClick();
        await(() -> told.contains("refresh"));
        assertFalse(C2CChatManagerKit.getInstance().isBlack("1502"));
        assertEquals(null, StandInServer.store().get("blacklist", "1501:1502"));

        detail.likeDynamic(screen.get(), moment);
        // The like is kept locally under the sp_like_dynamic key and on the server as momentLikes
        // 77:1501.
        await(() -> SPUtils.getInstance().getBoolean("sp_like_dynamic_77_1501"));
        assertTrue(StandInServer.store().get("momentLikes", "77:1501") != null);

        MomentPresenter mine = new MomentPresenter();
        mine.onAttach(new Views());
        // Switching to 1502 after attaching makes moment 77 the user's own, and the check reports
        // one moment.
        UserInfo.getInstance().setUserId("1502");
        mine.checkDynamic(screen.get(), 1);
        assertEquals("moments 1", told.get(told.size() - 1));
    }
}

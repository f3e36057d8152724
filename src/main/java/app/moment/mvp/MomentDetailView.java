/*
 * Callbacks a moment detail screen implements: detail and summary data, comment and reply pages,
 * row updates, follow changes, deletion and an empty-data state. Paged replies come with the list
 * position they belong to, so the view can update one row instead of the whole list.
 */
package app.moment.mvp;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.CommentReplyResponse;
import com.zy.gamapp.model.responseBean.DynamicDetailResponse;

public interface MomentDetailView extends MvpView {

    void onRequestStarted();

    void showMomentDetail(DynamicDetailResponse response);

    /**
     * Carries the poster's name, id and a timestamp so the view can build the new comment row
     * itself.
     */
    void showCommentPosted(String newComment, String currentUserName, String userId, long timestamp);

    void showReplies(CommentReplyResponse response, int position);

    void showSubReply(CommentReplyResponse response);

    void updateReplyItem(int position, CommentReplyResponse.Reply reply);

    void onFollowChanged(String userId, long timestamp);

    void refreshList();

    void onCommentDeleted();

    void showMomentSummary(DynamicDetailResponse response);

    void updateMomentDetail(DynamicDetailResponse response);

    void onDataEmpty();

    void showDynamicDetail(DynamicDetailResponse response);

    /** A comment the user posted, with the id the server gave it. */
    void showNewComment(String content, long commentId);
}

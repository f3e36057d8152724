/*
 * Callbacks a comment-and-reply screen implements to receive loaded reply pages and confirmations
 * of posting or deleting comments.
 */
package app.moment.mvp;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.CommentReplyResponse;

public interface CommentReplyView extends MvpView {

    void onRequestStarted();

    void showReplies(CommentReplyResponse response, int position);

    void showSubReply(CommentReplyResponse response);

    void onCommentPosted(String newComment);

    void onReplyPosted(String content, String replyToUserId, String parentId);

    void onCommentDeleted();
}

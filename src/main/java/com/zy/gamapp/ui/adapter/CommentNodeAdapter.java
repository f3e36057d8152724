/*
 * Keeps top-level comments and their loaded replies in one flat list of Objects and tells them
 * apart by type at bind time. A reply belongs to the nearest Comment above it, so repliesAfter and
 * parentOf find a comment's rows by walking the list from the comment's position. Callers open
 * replies with addReplies and close them with collapseReplies, both keyed by the comment's data
 * position. The comment's replyStartIndex and replyLoad carry paging and open state between these
 * calls. Taps, long presses, avatar taps and the more label go to four optional listeners, and
 * each is skipped while unset.
 */
package com.zy.gamapp.ui.adapter;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.bean.UserBase;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.CommentReplyResponse;
import com.zy.gamapp.utils.GlideImageLoader;

import java.util.List;

/**
 * A moment's comments, each followed by the replies loaded under it (rows of Comment and Reply in
 * one list). A comment's last row opens or closes its replies.
 */
public class CommentNodeAdapter extends BaseQuickAdapter<Object, BaseViewHolder> implements LoadMoreModule {
    /**
     * A tap on a row; for a reply, the owning comment is found by walking up the list.
     */
    public interface OnCommentClickListener {
        void onCommentClick(CommentReplyResponse.Comment comment, int position);

        void onReplyClick(CommentReplyResponse.Comment comment, CommentReplyResponse.Reply reply, int position);
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(String userId);
    }

    /**
     * Raised by the more label: onCollapse when the comment's replies are loaded, onLoadReplies
     * otherwise.
     */
    public interface OnCommentActionListener {
        void onLoadReplies(int position, CommentReplyResponse.Comment comment);

        void onCollapse(int position, CommentReplyResponse.Comment comment);
    }

    /** Long press on a row: id is its author, pid the id a delete sends. */
    public interface OnReplyClickListener {
        void onItemAction(String id, String content, String pid, int position);

        void onItemActionReply(String id, String content, String pid, int position, CommentReplyResponse.Reply reply);
    }

    private OnCommentClickListener commentClickListener;
    private OnAvatarClickListener avatarClickListener;
    private OnCommentActionListener actionListener;
    private OnReplyClickListener replyClickListener;

    public CommentNodeAdapter() {
        super(R.layout.item_comment_node);
    }

    public void setOnCommentClickListener(OnCommentClickListener l) { commentClickListener = l; }

    public void setOnAvatarClickListener(OnAvatarClickListener l) { avatarClickListener = l; }

    public void setOnCommentActionListener(OnCommentActionListener l) { actionListener = l; }

    public void setOnReplyClickListener(OnReplyClickListener l) { replyClickListener = l; }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Any item that is not a Reply is cast to Comment, so the list may hold only these two
        // types, or binding throws.
        boolean isReply = item instanceof CommentReplyResponse.Reply;
        CommentReplyResponse.Reply reply = isReply ? (CommentReplyResponse.Reply) item : null;
        CommentReplyResponse.Comment comment = isReply ? null : (CommentReplyResponse.Comment) item;
        UserBase user = isReply ? reply.getUserBase() : comment.getUserBase();
        String userId = isReply ? reply.getUserId() : comment.getUserId();
        // Replies are indented by 40dp. Comments get zero padding, which also clears the indent
        // when a recycled reply row is bound as a comment.
        holder.itemView.setPadding(isReply ? ConvertUtils.dp2px(40) : 0, 0, 0, 0);
        GlideImageLoader.loadCircleAvatar(holder.itemView, holder.getView(R.id.avatar_iv), user == null ? null : user.getHeadImgUrl());
        // A null user base gives an empty name and a null avatar URL instead of a crash.
        holder.setText(R.id.name_tv, user == null ? "" : user.getNickName());
        holder.setText(R.id.content_tv, isReply ? reply.getContent() : comment.getContent());
        // The more label appears only on comment rows. Its text follows getReplyLoad, so it
        // changes once addReplies sets the flag.
        holder.setGone(R.id.more_tv, isReply);
        if (!isReply) {
            holder.setText(R.id.more_tv, comment.getReplyLoad() ? "收起回复" : "展开回复");
        }
        holder.getView(R.id.avatar_iv).setOnClickListener(v -> {
            if (avatarClickListener != null) avatarClickListener.onAvatarClick(userId);
        });
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because rows shift as replies come and go. A
            // negative value means the row is no longer bound, so the click is dropped.
            int pos = holder.getAdapterPosition();
            if (commentClickListener == null || pos < 0) return;
            if (isReply) commentClickListener.onReplyClick(parentOf(pos), reply, pos);
            else commentClickListener.onCommentClick(comment, pos);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (replyClickListener == null || pos < 0) return false;
            // A reply sends its own id as pid and the reply itself; a comment sends the comment's
            // id.
            if (isReply) replyClickListener.onItemActionReply(userId, reply.getContent(), reply.getId(), pos, reply);
            else replyClickListener.onItemAction(userId, comment.getContent(), comment.getId(), pos);
            return true;
        });
        holder.getView(R.id.more_tv).setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (actionListener == null || pos < 0) return;
            // The flag is read on tap, not at bind time, so a change made after binding still
            // picks the right action.
            if (comment.getReplyLoad()) actionListener.onCollapse(pos, comment);
            else actionListener.onLoadReplies(pos, comment);
        });
    }

    /**
     * Walks upward from position to the first Comment, the reply's parent, and returns null if
     * none lies above.
     */
    private CommentReplyResponse.Comment parentOf(int position) {
        for (int i = position; i >= 0; i--) {
            if (getData().get(i) instanceof CommentReplyResponse.Comment) return (CommentReplyResponse.Comment) getData().get(i);
        }
        return null;
    }

    /** Replies shown right under the comment at position. */
    private int repliesAfter(int position) {
        int n = 0;
        while (position + 1 + n < getData().size() && getData().get(position + 1 + n) instanceof CommentReplyResponse.Reply) n++;
        return n;
    }

    public void addComments(List<CommentReplyResponse.Comment> comments) {
        addData(comments);
    }

    public void addComment(CommentReplyResponse.Comment comment) {
        addData(0, comment);
    }

    /** A batch of replies goes under those the comment at position shows; the next batch starts after it. */
    public void addReplies(CommentReplyResponse response, List<CommentReplyResponse.Reply> replies, int position) {
        // The item at position must be a Comment, or the cast throws.
        CommentReplyResponse.Comment comment = (CommentReplyResponse.Comment) getData().get(position);
        if (replies != null && !replies.isEmpty()) {
            // Inserts after the replies already shown, so a second batch lands below the first.
            // For a comment at 3 with 2 replies shown, the batch goes in at 6, and replyStartIndex
            // grows by the batch size.
            addData(position + 1 + repliesAfter(position), replies);
            comment.setReplyStartIndex(comment.getReplyStartIndex() + replies.size());
        }
        // The comment is marked loaded even when the batch is empty or null, so its more label
        // still switches.
        comment.setReplyLoad(true);
        // Redraws only the comment row to update its label; addData already announced the inserted
        // replies.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    public void collapseReplies(int position) {
        // Removes at position + 1 each time, because every removal shifts the next reply into that
        // slot.
        for (int n = repliesAfter(position); n > 0; n--) removeAt(position + 1);
        ((CommentReplyResponse.Comment) getData().get(position)).setReplyStartIndex(0);
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    public void addReply(CommentReplyResponse.Reply reply, int index) {
        // Puts the reply straight under the row at index and leaves replyStartIndex as it is.
        addData(index + 1, reply);
    }

    /** Rows a comment's deletion takes away: the comment and the replies shown under it. */
    public int getDeleteCount(int position) {
        return 1 + repliesAfter(position);
    }

    public void removeComment(int position) {
        // Removes at the same position each time, as the comment's replies move up into its slot
        // after each removal.
        for (int n = getDeleteCount(position); n > 0; n--) removeAt(position);
    }

    public void removeReply(int position, CommentReplyResponse.Reply reply) {
        // Looks the reply up by equality first, since position may be stale, and falls back to
        // position when it is not in the list.
        int i = getData().indexOf(reply);
        removeAt(i >= 0 ? i : position);
    }
}

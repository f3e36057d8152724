/*
 * Fills three lists from the intent's moment id and poster id: a one-item list for the moment, a
 * horizontal row of likers and a comment list. onCreate starts three presenter loads, and each
 * result arrives through a view callback that fills one list. The moment callback also stores the
 * moment that likes and comments act on; until it runs, both actions do nothing. Likes and new
 * comments change the stored moment and redraw its row with a payload rather than reloading.
 */
package com.zy.gamapp.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.bean.UserBase;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.DynamicDetailDataBinding;
import com.zy.gamapp.model.responseBean.CommentReplyResponse;
import com.zy.gamapp.model.responseBean.DynamicDetailResponse;
import com.zy.gamapp.ui.adapter.CommentNodeAdapter;
import com.zy.gamapp.ui.adapter.GiveLikeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.moment.DynamicImageProvider;
import app.moment.mvp.MomentDetailView;
import app.moment.mvp.MomentPresenter2;

/**
 * A moment's detail screen, opened by the moment's id and its poster's id: the moment (app/moment's
 * image row), the users who liked it and its comments; its like button and the comment box act on it.
 */
public class DynamicDetailActivity extends AppCompatActivity implements MomentDetailView {
    /**
     * Intent extra keys: MOMENT_ID holds a long, USER_ID a string.
     */
    public static final String MOMENT_ID = "momentId";
    public static final String USER_ID = "userId";

    public final MomentPresenter2 presenter = new MomentPresenter2();
    /** The likers side by side in one row: an item as wide as its avatar and name (the comment dialog's list keeps full-width items). */
    public final GiveLikeAdapter likeAdapter = new GiveLikeAdapter() {
        @Override
        protected void onItemViewHolderCreated(@NonNull BaseViewHolder holder, int viewType) {
            // Runs once per created holder, setting the width before any binding.
            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    };
    public final CommentNodeAdapter commentAdapter = new CommentNodeAdapter();
    public final BaseProviderMultiAdapter<MomentData> momentAdapter = new BaseProviderMultiAdapter<MomentData>() {
        {
            // The only provider registered; getItemType returns its type for every position, so
            // each row goes through it.
            addItemProvider(new DynamicImageProvider(null));
        }

        @Override
        protected int getItemType(@NonNull List<? extends MomentData> data, int position) {
            return 1; // DynamicImageProvider's type
        }
    };
    public DynamicDetailDataBinding binding;
    /**
     * Set by showMomentSummary and null until then.
     */
    public MomentData moment;

    public static Intent newIntent(Context context, long momentId, String userId) {
        return new Intent(context, DynamicDetailActivity.class).putExtra(MOMENT_ID, momentId).putExtra(USER_ID, userId);
    }

    public static Intent newIntent(Context context, MomentData moment) {
        return newIntent(context, moment.getMomentId(), moment.getUserId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DynamicDetailDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter.onAttach(this);
        list(R.id.rcvMoment, momentAdapter, RecyclerView.VERTICAL);
        list(R.id.rcvLikes, likeAdapter, RecyclerView.HORIZONTAL);
        list(R.id.rcvComments, commentAdapter, RecyclerView.VERTICAL);
        // The like icon is registered as a child click, and the listener sends any child click to
        // onLikeClick without checking the view or position.
        momentAdapter.addChildClickViewIds(R.id.ivLike);
        momentAdapter.setOnItemChildClickListener((adapter, view, position) -> onLikeClick());
        findViewById(R.id.tvSend).setOnClickListener(v -> onSendClick());
        // The long extra goes back to a string for the presenter; a missing extra gives "0".
        String momentId = String.valueOf(getIntent().getLongExtra(MOMENT_ID, 0));
        String userId = getIntent().getStringExtra(USER_ID);
        // Likes and comments stay inert until showMomentSummary has stored the moment.
        presenter.loadMomentForTarget(this, momentId, userId);
        presenter.loadDynamicDetail(this, momentId, 1);
        presenter.loadComments(this, momentId, userId, 0);
    }

    private void list(int id, RecyclerView.Adapter<?> adapter, int orientation) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        list.setAdapter(adapter);
    }

    /** The like shows at once; the request goes on behind it. */
    private void onLikeClick() {
        if (moment == null) return;
        // Example: likeFlag 1 with likeCnt 5 sends an unlike, then sets likeFlag 0 and likeCnt 4;
        // any other flag counts as not liked and goes the other way.
        boolean liked = moment.getLikeFlag() == 1;
        if (liked) {
            presenter.unlikeDynamic(moment);
        } else {
            presenter.likeDynamic(this, moment);
        }
        moment.setLikeFlag(liked ? 0 : 1);
        moment.setLikeCnt(moment.getLikeCnt() + (liked ? -1 : 1));
        // Redraws row 0, the moment's only row, with a "like" or "unlike" payload.
        momentAdapter.notifyItemChanged(0, liked ? "unlike" : "like");
    }

    private void onSendClick() {
        EditText input = findViewById(R.id.etComment);
        String text = input.getText().toString().trim();
        // Nothing is sent before the moment has loaded or when the trimmed text is empty; the box
        // is cleared right after sending.
        if (moment == null || text.isEmpty()) return;
        presenter.sendComment(this, moment, text);
        input.setText("");
    }

    @Override
    public void showMomentSummary(DynamicDetailResponse response) {
        // A response without a moment leaves the current moment and list untouched.
        if (response == null || response.getMomentObject() == null) return;
        moment = response.getMomentObject();
        momentAdapter.setList(new ArrayList<>(Collections.singletonList(moment)));
    }

    @Override
    public void showDynamicDetail(DynamicDetailResponse response) {
        if (response != null) likeAdapter.setList(response.getMomentLikeList());
    }

    @Override
    public void showSubReply(CommentReplyResponse response) {
        if (response != null && response.getComments() != null) commentAdapter.addComments(response.getComments());
    }

    @Override
    public void showNewComment(String content, long commentId) {
        // Builds the new comment locally from the signed-in user, the returned comment id and the
        // current time, so it shows without reloading the comments.
        CommentReplyResponse.Comment comment = new CommentReplyResponse.Comment();
        comment.setId(commentId);
        comment.setUserId(UserInfo.getInstance().getUserId());
        UserBase writer = new UserBase(); // the signed-in user's name and face, as the comment dialog shows a new comment
        writer.setNickName(UserInfo.getInstance().getName());
        writer.setHeadImgUrl(UserInfo.getInstance().getAvatar());
        comment.setUserBase(writer);
        comment.setContent(content);
        comment.setCreateTime(System.currentTimeMillis());
        commentAdapter.addComment(comment);
        // The count is read back from its string form and raised by one, e.g. "3" becomes 4, then
        // row 0 is redrawn with a "comment" payload.
        moment.setCommentCnt(Integer.parseInt(moment.getCommentCntStr()) + 1);
        momentAdapter.notifyItemChanged(0, "comment");
    }

    /** The moment is gone. */
    @Override
    public void onDataEmpty() {
        ToastUtil.toastShortMessage("动态已删除");
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(message);
    }

    /**
     * Left empty, like the callbacks below; their results change nothing on this screen.
     */
    @Override
    public void onRequestStarted() {
    }

    @Override
    public void showMomentDetail(DynamicDetailResponse response) {
    }

    @Override
    public void showCommentPosted(String newComment, String currentUserName, String userId, long timestamp) {
    }

    @Override
    public void showReplies(CommentReplyResponse response, int position) {
    }

    @Override
    public void updateReplyItem(int position, CommentReplyResponse.Reply reply) {
    }

    @Override
    public void onFollowChanged(String userId, long timestamp) {
    }

    @Override
    public void refreshList() {
    }

    @Override
    public void onCommentDeleted() {
    }

    @Override
    public void updateMomentDetail(DynamicDetailResponse response) {
    }
}

/*
 * Shows a bottom sheet for one moment with three tabs: comments, likes and gifts. The likes and
 * gifts tabs are only loaded and reachable when the current user owns the moment. Comments are
 * fetched in pages as top-level entries; each entry's replies are fetched in smaller pages on
 * demand. Posting, replying and deleting go to the server first. Only when the server succeeds
 * does the code change the adapter and the stored comment count on the moment, and that count is
 * reported back through the callback when the sheet is dismissed. Input fields such as toUserId,
 * parentId, replyId and replyType are shared state: they are set by the click handlers and read
 * later by the send and local-insert methods.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.bean.UserBase;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.base.MainKt;
import com.zy.gamapp.databinding.DialogCommentNodeListBinding;
import com.zy.gamapp.model.responseBean.CommentReplyResponse;
import com.zy.gamapp.model.responseBean.DynamicDetailResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.ui.adapter.CommentNodeAdapter;
import com.zy.gamapp.ui.adapter.GiveLikeAdapter;
import com.zy.gamapp.ui.adapter.MomentGiftAdapter;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;
import com.zy.gamapp.ui.home.editprofile.ProfilePreviewActivity;
import com.zy.gamapp.ui.mine.report.ReportActivity;
import com.zy.gamapp.ui.photo.NewDynamicPublishActivity;
import com.zy.gamapp.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Callers must call setMomentData before the popup is shown, because onCreate reads the moment
 * right away. setShowPage chooses the tab that opens first: 0 is comments, 1 is likes, 2 is gifts.
 */
public class CommentNodeListDialog extends BottomPopupView {
    private boolean black;

    public void setBlack(boolean black) {
        this.black = black;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_comment_node_list;
    }

    private DialogCommentNodeListBinding binding;
    private MomentData moment;
    /**
     * Index of the visible tab, 0 to 2. It is overwritten by every switchTab call.
     */
    private int showPage;
    /**
     * Adapter position of the comment row that a new reply is inserted under. It is set by the
     * comment and reply click handlers and read by addReplyLocally.
     */
    private int replyIndex;
    /**
     * One-based page number for the likes list only. loadMoreLikes increments it before
     * requesting, and a failed request rolls it back.
     */
    private int page = 1;
    public static final int PAGE_SIZE = 10;

    /**
     * Each list gets its own inflated empty view, so a view never has two adapters as its parent.
     */
    private View commentEmptyView;
    private View likeEmptyView;
    private View giftEmptyView;
    private List<CommentReplyResponse.Comment> comments = new ArrayList<>();

    private CommentNodeAdapter commentAdapter;
    private GiveLikeAdapter likeAdapter;
    private MomentGiftAdapter giftAdapter;

    /**
     * These popups are created once or on demand and kept, so that isShow checks can stop the same
     * popup from being stacked twice.
     */
    private CommentInputDialog inputDialog;
    private BaseBottomPopup menuPopup;
    private DeleteDialog deleteDialog;

    /**
     * Target of the next reply, captured when a comment or reply row is tapped. The same values
     * are used for the request and for building the local reply, so they must not change between
     * sending and the success callback.
     */
    private String toUserId, toNickName, parentId, replyId, toHeadImgUrl;
    /**
     * inputMode 0 posts a top-level comment and 1 posts a reply. loadedCount is the offset for the
     * next comments page. replyType is 0 for the bottom input bar, 1 when replying to a reply and
     * 2 when replying to a comment.
     */
    private int inputMode, loadedCount, toGender, replyType;
    private CommentCountCallback callback;

    public CommentNodeListDialog(@NonNull Context context) {
        super(context);
    }

    public interface CommentCountCallback {
        void onCountChanged(int count);
    }

    public void setCallback(CommentCountCallback callback) {
        this.callback = callback;
    }

    public void setMomentData(MomentData moment) {
        this.moment = moment;
    }

    public void setShowPage(int showPage) {
        this.showPage = showPage;
    }

    /**
     * The empty views and adapters must exist before the first comments request, because its
     * callbacks touch commentAdapter. That is why loadComments runs last.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        binding = DialogCommentNodeListBinding.bind(getRootView().findViewById(R.id.container));

        commentEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_null, null);
        likeEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_null, null);
        giftEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_null, null);

        initView();
        setupInputDialog();
        setupCommentList();
        setupLikeList();
        setupGiftList();

        // The first page starts at offset 0. Later pages use loadedCount through loadMoreComments.
        loadComments(moment, 0);
    }

    /**
     * Both branches show the tab titles and counts, but only the owner sees the tab row (selfLl)
     * and triggers the like and gift requests. Non-owners can therefore only ever see the comments
     * tab.
     */
    private void initView() {
        if (moment != null && moment.getUserId().equals(UserInfo.getInstance().getUserId())) {
            binding.selfCommentTitleTv.setVisibility(View.VISIBLE);
            binding.selfCommentNumTv.setVisibility(View.VISIBLE);
            binding.selfLikeTitleTv.setVisibility(View.VISIBLE);
            binding.selfLikeNumTv.setVisibility(View.VISIBLE);
            binding.selfGiftTitleTv.setVisibility(View.VISIBLE);
            binding.selfGiftNumTv.setVisibility(View.VISIBLE);
            binding.selfLl.setVisibility(View.VISIBLE);
            binding.selfCommentNumTv.setText(String.format("(%s)", moment.getCommentCnt()));
            binding.selfLikeNumTv.setText(String.format("(%s)", moment.getLikeCnt()));
            binding.selfGiftNumTv.setText(String.format("(%s)", moment.getGiftCnt()));
            // Resets the likes paging so the first response replaces the list instead of being
            // appended.
            page = 1;
            loadLikes(moment, 1);
            loadGifts(moment);
        } else {
            binding.selfCommentTitleTv.setVisibility(View.VISIBLE);
            binding.selfCommentNumTv.setVisibility(View.VISIBLE);
            binding.selfLikeTitleTv.setVisibility(View.VISIBLE);
            binding.selfLikeNumTv.setVisibility(View.VISIBLE);
            binding.selfGiftTitleTv.setVisibility(View.VISIBLE);
            binding.selfGiftNumTv.setVisibility(View.VISIBLE);
            binding.selfLl.setVisibility(View.GONE);
        }

        // Applies the requested start tab. For a non-owner asking for tab 1 or 2, this shows a
        // list that was never loaded, with no tab row to switch back.
        switchTab(showPage);

        TextView emptyTv = commentEmptyView.findViewById(R.id.null_tv);
        String tabName;
        // A comment type of 1 marks a moment whose comments are hidden. It gets the eye icons, the
        // private label, a different empty text and a one-time tip for visitors.
        if (moment.getCommentType() == 1) {
            binding.commentEysIv.setVisibility(View.VISIBLE);
            binding.selfCommentEysIv.setVisibility(View.VISIBLE);
            tabName = "私密评论";
            binding.selfCommentTitleTv.setText("私密评论");
            emptyTv.setText("评论被偷偷藏起来了~");
            showPrivacyTip();
        } else {
            binding.commentEysIv.setVisibility(View.GONE);
            binding.selfCommentEysIv.setVisibility(View.GONE);
            tabName = "全部评论";
            binding.selfCommentTitleTv.setText("评论");
            emptyTv.setText("喜欢就评论一下吧~");
        }

        // The count is kept as a string. A value of "0" shows the bare tab label, and anything
        // else appends it in parentheses, for example "(12)".
        if (moment.getCommentCnt().equals("0")) {
            binding.commentNumTv.setText(tabName);
        } else {
            binding.commentNumTv.setText(String.format(tabName + "(%s)", moment.getCommentCnt()));
        }

        // Routes every tappable header view to onClick through a single listener.
        MainKt.setOnClickListeners(binding.container, new int[]{R.id.comment_tv, R.id.close_iv, R.id.self_comment_title_tv, R.id.self_comment_num_tv, R.id.self_like_title_tv, R.id.self_like_num_tv, R.id.self_gift_title_tv, R.id.self_gift_num_tv}, this::onContainerClick);
    }

    /**
     * The listener is a Kotlin function type returning Unit, so the Java method returns null to
     * satisfy it.
     */
    private Unit onContainerClick(View view) {
        onClick(view);
        return null;
    }

    /**
     * The bottom comment bar always targets the moment's owner as a top-level comment (inputMode
     * 0, replyType 0).
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_iv) {
            dismiss();
        } else if (id == R.id.comment_tv) {
            toUserId = moment.getUserId();
            inputMode = 0;
            showReplyInput(0);
        } else if (id == R.id.self_comment_num_tv || id == R.id.self_comment_title_tv) {
            switchTab(0);
        } else if (id == R.id.self_like_num_tv || id == R.id.self_like_title_tv) {
            switchTab(1);
        } else if (id == R.id.self_gift_num_tv || id == R.id.self_gift_title_tv) {
            switchTab(2);
        }
    }

    /**
     * Shows only the list for the chosen tab; the comment input area (commentCl) appears only with
     * tab 0. The active header is drawn in black and the others in a semi-transparent black.
     */
    private void switchTab(int page) {
        showPage = page;
        binding.commentRcv.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        binding.commentCl.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        binding.likeRcv.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        binding.giftRcv.setVisibility(page == 2 ? View.VISIBLE : View.GONE);

        // #66000000 is black at roughly 40% opacity, since 0x66 is 102 of 255.
        binding.selfCommentTitleTv.setTextColor(page == 0 ? Color.BLACK : Color.parseColor("#66000000"));
        binding.selfCommentNumTv.setTextColor(page == 0 ? Color.BLACK : Color.parseColor("#66000000"));
        binding.selfLikeTitleTv.setTextColor(page == 1 ? Color.BLACK : Color.parseColor("#66000000"));
        binding.selfLikeNumTv.setTextColor(page == 1 ? Color.BLACK : Color.parseColor("#66000000"));
        binding.selfGiftTitleTv.setTextColor(page == 2 ? Color.BLACK : Color.parseColor("#66000000"));
        binding.selfGiftNumTv.setTextColor(page == 2 ? Color.BLACK : Color.parseColor("#66000000"));
    }

    /**
     * Requests level-1 comments only, PAGE_SIZE at a time, starting at the given offset. Replies
     * are fetched separately by loadReplies.
     */
    private void loadComments(MomentData moment, int index) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", moment.getMomentId());
        params.put("momentUserId", moment.getUserId());
        params.put("level", 1);
        params.put("index", index);
        params.put("length", PAGE_SIZE);

        // On failure the load-more footer switches to its failed state, so the user can retry by
        // scrolling again. On success the response data is parsed and handed to onCommentsLoaded.
        NetUtils.requestLiveResponse("CommentListDialog", 125, "momentComment", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
                commentAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                CommentReplyResponse res = GsonUtils.fromJson(response.getData(), CommentReplyResponse.class);
                onCommentsLoaded(res);
            }
        });
    }

    /**
     * Asks whether to remove the other user from the blacklist. A second call while the dialog is
     * open does nothing. The context must also be a LifecycleOwner, because it is cast to one when
     * the user confirms.
     */
    public void showBlockDialog(Context context, long userId) {
        if (deleteDialog != null && deleteDialog.isShow()) {
            return;
        }
        deleteDialog = new DeleteDialog(context);
        deleteDialog.setTitle("温馨提示");
        deleteDialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
        deleteDialog.setCancelTxt("否");
        deleteDialog.setSureTxt("是");
        // Unblocking happens only after the user confirms, with the activity's lifecycle as the
        // request owner.
        deleteDialog.setCallBack(() -> {
            cancelBlock((LifecycleOwner) context, userId);
        });
        new XPopup.Builder(context).mMlM1(Color.BLACK).asCustom(deleteDialog).show();
    }

    /**
     * Sends an unblock request for the target user. On success the same user is also removed from
     * the local chat block list, so both stay in step; on failure only a toast is shown.
     */
    public void cancelBlock(LifecycleOwner owner, long userId) {
        ArrayMap<String, Object> parmas = new ArrayMap<>();
        parmas.put("userId", UserInfo.getInstance().getUserId());
        parmas.put("targetUserId", userId);
        parmas.put("likeType", 4);
        NetUtils.requestLiveResponse(owner, 19, "userLike", parmas, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                //移除黑名单
                C2CChatManagerKit.getInstance().deleteBlack(String.valueOf(userId));
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /**
     * Sets up the comment list. The adapter shares the comments list as its initial data, and
     * clicks lead to reply input, profiles, reply paging, collapsing and deletion.
     */
    private void setupCommentList() {
        commentAdapter = new CommentNodeAdapter();
        // Load-more is not triggered when the first page does not fill the screen.
        commentAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        commentAdapter.setList(comments);
        binding.commentRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.commentRcv.setAdapter(commentAdapter);
        // Tapping a top-level comment starts a reply to it. Both parentId and replyId are the
        // comment's own id, and type 2 is used, so no "@name" prefix is added later.
        commentAdapter.setOnCommentClickListener(new CommentNodeAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(CommentReplyResponse.Comment comment, int position) {
                if (comment.getUserId().equals(UserInfo.getInstance().getUserId())) {
                    ToastUtil.toastShortMessage("自己不能给自己回复");
                    return;
                }
                if (comment.getUserBase() == null) {
                    ToastUtil.toastShortMessage("账户已注销");
                    return;
                }
                // These fields are read only when the reply succeeds, in sendReply and
                // addReplyLocally.
                inputMode = 1;
                replyIndex = position;
                parentId = comment.getId();
                replyId = comment.getId();
                toUserId = comment.getUserId();
                toGender = comment.getUserBase().getGender();
                toHeadImgUrl = comment.getUserBase().getHeadImgUrl();
                toNickName = comment.getUserBase().getNickName();

                // The self-reply and deleted-account checks above return before any shared field
                // is changed, so the previous target survives a refused tap.
                openReplyInput(2);
            }

            @Override
            public void onReplyClick(CommentReplyResponse.Comment comment, CommentReplyResponse.Reply reply, int position) {
                if (reply.getUserId().equals(UserInfo.getInstance().getUserId())) {
                    ToastUtil.toastShortMessage("自己不能给自己回复");
                    return;
                }
                if (reply.getUserBase() == null) {
                    ToastUtil.toastShortMessage("账户已注销");
                    return;
                }

                // Replying to a reply keeps the reply's parent as parentId, so the new reply stays
                // under the same top-level comment. replyId names the reply being answered.
                inputMode = 1;

                parentId = reply.getParentId();
                replyId = reply.getId();
                toUserId = reply.getUserId();
                toGender = reply.getUserBase().getGender();
                toHeadImgUrl = reply.getUserBase().getHeadImgUrl();
                replyIndex = position;
                toNickName = reply.getUserBase().getNickName();

                // Type 1 makes addReplyLocally prefix the content with "回复 @" plus the target's
                // nickname.
                openReplyInput(1);
            }
        });
        commentAdapter.setOnAvatarClickListener(id -> openProfile(id));

        commentAdapter.setOnCommentActionListener(new CommentNodeAdapter.OnCommentActionListener() {
            @Override
            public void onLoadReplies(int position, CommentReplyResponse.Comment comment) {
                // The comment tracks where its next reply page begins, so repeated "load more
                // replies" taps continue from there.
                int index = comment.getReplyStartIndex();
                loadReplies(moment, comment.getId(), index, position);
            }

            @Override
            public void onCollapse(int position, CommentReplyResponse.Comment comment) {
                // Clearing the loaded flag before collapsing lets the comment load its replies
                // again later.
                comment.setReplyLoad(false);
                commentAdapter.collapseReplies(position);

                // Scrolls back to the parent comment, since collapsing can remove many rows above
                // the viewport.
                binding.commentRcv.scrollToPosition(position);
            }
        });

        // Comments page by offset rather than page number; see loadMoreComments.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreComments());
        commentAdapter.setOnReplyClickListener(new CommentNodeAdapter.OnReplyClickListener() {
            @Override
            public void onItemAction(String id, String content, String pid, int position) {
                // When the item's author is neither the current user nor the moment's owner, a
                // long-press opens the report/copy menu. Otherwise it asks to delete: authors can
                // delete their own items, and the owner can delete any item on the moment.
                if (!id.equals(UserInfo.getInstance().getUserId()) && !moment.getUserId().equals(UserInfo.getInstance().getUserId())) {
                    openCommentMenu(content);
                } else {
                    deleteCommentFrom(pid, position, null);
                }
            }

            @Override
            public void onItemActionReply(String id, String content, String pid, int position, CommentReplyResponse.Reply reply) {
                if (!id.equals(UserInfo.getInstance().getUserId()) && !moment.getUserId().equals(UserInfo.getInstance().getUserId())) {
                    openCommentMenu(content);
                } else {
                    deleteCommentFrom(pid, position, reply);
                }
            }
        });
    }

    /**
     * Runs after a new top-level comment is accepted by the server, with the id the server
     * returned.
     */
    private void addCommentFrom(String content, long newId) {
        addCommentLocally(content, newId);
    }

    /**
     * Ids are compared as strings. The current user goes to their own profile preview, and anyone
     * else's id is parsed to a long for the user detail screen.
     */
    private void openProfile(String id) {
        if (id.equals(UserInfo.getInstance().getUserId())) {
            getContext().startActivity(ProfilePreviewActivity.getStartIntent(getContext()));
        } else {
            NewUserDetailActivity.launch(getContext(), Long.parseLong(id));
        }
    }

    /**
     * Requests up to 5 level-2 replies under parentId, starting at index. The position is passed
     * through so the results are inserted under the right adapter row.
     */
    private void loadReplies(MomentData moment, String parentId, int index, int position) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", moment.getMomentId());
        params.put("momentUserId", moment.getUserId());
        params.put("level", 2);
        params.put("parentId", parentId);
        params.put("index", index);
        // The reply page size of 5 is separate from PAGE_SIZE, which applies only to top-level
        // comments and likes.
        params.put("length", 5);

        NetUtils.requestRechargeData("CommentListDialog", 125, "momentComment", params, CommentReplyResponse.class, new HttpCallback<CommentReplyResponse>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
            }

            @Override
            public void onSuccess(CommentReplyResponse response) {
                CommentReplyResponse res = GsonUtils.fromJson(response.getData(), CommentReplyResponse.class);
                // Uses the already-typed response bean, not a re-parse of the raw data.
                appendReplies(response.getResponseBean(), position);
            }
        });
    }

    /**
     * The reply page arrives in the same comments field as top-level entries, so a JSON round trip
     * converts it to a list of Reply. The adapter then inserts that list under the row at
     * position.
     */
    private void appendReplies(CommentReplyResponse responseBean, int position) {
        List<CommentReplyResponse.Reply> data = GsonUtils.fromJson(GsonUtils.toJson(responseBean.getComments()), new TypeToken<List<CommentReplyResponse.Reply>>() {
        }.getType());
        commentAdapter.addReplies(responseBean, data, position);
    }

    /**
     * Builds the new comment on the device from the current user's profile and the server's id,
     * instead of reloading the list. The comment is addressed to the moment's owner.
     */
    private void addCommentLocally(String content, long newId) {
        CommentReplyResponse.Comment newComment = new CommentReplyResponse.Comment();
        newComment.setId(newId);
        newComment.setCreateTime(System.currentTimeMillis());
        newComment.setContent(content);
        newComment.setLevel(1);
        newComment.setUserId(Long.parseLong(UserInfo.getInstance().getUserId()));
        newComment.setMomentId(Long.valueOf(moment.getMomentId()));
        newComment.setMomentUserId(Long.valueOf(moment.getUserId()));
        newComment.setToUserId(Long.valueOf(moment.getUserId()));

        UserBase userBase = new UserBase();
        userBase.setUserId(Long.parseLong(UserInfo.getInstance().getUserId()));
        userBase.setNickName(UserInfo.getInstance().getName());
        userBase.setHeadImgUrl(UserInfo.getInstance().getAvatar());
        userBase.setHeadImgUrl(UserInfo.getInstance().getAvatar());
        userBase.setGender(UserInfo.getInstance().isMan() ? 1 : 2);
        newComment.setUserBase(userBase);
        newComment.setToUserBase(moment.getUserBase());

        // The three count updates below all read the old string count, so both labels show old+1
        // before the stored count is bumped. For example, "12" becomes "(13)" on screen and 13 in
        // the moment.
        commentAdapter.addComment(newComment);

        // 更新计数
        binding.commentNumTv.setText(String.format((moment.getCommentType() == 1 ? "私密评论" : "全部评论") + "(%s)", Integer.parseInt(moment.getCommentCnt()) + 1));
        // The moment's count is updated last, so the two labels above both use the pre-increment
        // value.
        binding.selfCommentNumTv.setText(String.format("(%s)", Integer.parseInt(moment.getCommentCnt()) + 1));
        moment.setCommentCnt(Integer.parseInt(moment.getCommentCnt()) + 1);
        // The locally added comment is counted in the paging offset. With 10 rows loaded and one
        // posted, the next page request asks from index 11.
        loadedCount++;
        ToastUtil.toastShortMessage("评论审核中");
    }

    /**
     * Fetches one page of users who liked the moment, using the one-based page number.
     */
    private void loadLikes(MomentData moment, int page) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", moment.getMomentId());
        params.put("currentPage", page);

        NetUtils.requestRechargeData("CommentListDialog", 131, "userMoment", params, DynamicDetailResponse.class, new HttpCallback<DynamicDetailResponse>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
                // Undoes the increment from loadMoreLikes, so a retry asks for the same page. Page
                // 1 is never rolled back.
                if (page > 1) CommentNodeListDialog.this.page = page - 1;
                likeAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(DynamicDetailResponse response) {
                onLikesLoaded(response.getResponseBean());
            }
        });
    }

    /**
     * The likes list pages through loadMoreLikes, and tapping a row opens that user's profile.
     */
    private void setupLikeList() {
        likeAdapter = new GiveLikeAdapter();
        binding.likeRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.likeRcv.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener((adapter, view, position) -> onLikeItemClick(adapter, view, position));
        likeAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreLikes());
    }

    /**
     * Reads the liker's id from the tapped row and opens either the user's own preview or that
     * user's detail screen, matching on the id as a string.
     */
    private void onLikeItemClick(BaseQuickAdapter adapter, View view, int position) {
        long likeId = likeAdapter.getData().get(position).getUserId();
        likeAdapter.getData().get(position).getFromUserGender();
        UserInfo.getInstance().isMan();
        if (UserInfo.getInstance().getUserId().equals(likeId + "")) {
            getContext().startActivity(ProfilePreviewActivity.getStartIntent(getContext()));
        } else {
            NewUserDetailActivity.launch(getContext(), Long.parseLong(likeId + ""));
        }
    }

    /**
     * Handles a likes page. An empty or missing page ends paging, and the empty view is shown only
     * when nothing has been loaded at all.
     */
    private void onLikesLoaded(DynamicDetailResponse response) {
        if (response == null || response.getMomentLikeList() == null || response.getMomentLikeList().isEmpty()) {
            if (likeAdapter.getData() == null || likeAdapter.getData().isEmpty()) {
                likeAdapter.setEmptyView(likeEmptyView);
                likeAdapter.setList(null);
            }
            // The footer is hidden when fewer than PAGE_SIZE items ever loaded, for example 7.
            // With more, for example 23, the "no more" end state stays visible.
            if (likeAdapter.getData().size() < PAGE_SIZE) {
                likeAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                likeAdapter.getLoadMoreModule().loadMoreEnd();
            }
            return;
        }
        likeAdapter.getLoadMoreModule().loadMoreComplete();
        // Page 1 replaces the list, so a fresh load never keeps stale rows. Later pages append to
        // it.
        if (page == 1) {
            likeAdapter.setList(response.getMomentLikeList());
        } else {
            likeAdapter.addData(response.getMomentLikeList());
        }
    }

    /**
     * A non-empty page advances the offset by its size and is appended. An empty or null page ends
     * paging and hides the footer.
     */
    private void onCommentsLoaded(CommentReplyResponse response) {
        if (response != null && response.getComments() != null && !response.getComments().isEmpty()) {
            // For example, a full first page of 10 moves loadedCount from 0 to 10, which is the
            // next offset.
            loadedCount += response.getComments().size();
            commentAdapter.addComments(response.getComments());
            commentAdapter.getLoadMoreModule().loadMoreComplete();
            return;
        }
        if (commentAdapter.getData() == null || commentAdapter.getData().isEmpty()) {
            commentAdapter.setEmptyView(commentEmptyView);
            commentAdapter.setList(null);
        }
        // Paging ends on the first empty page, even when earlier pages were full.
        commentAdapter.getLoadMoreModule().loadMoreEnd(true);
    }

    /**
     * Fetches the moment's gifts in one request, with no paging parameters.
     */
    private void loadGifts(MomentData moment) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", moment.getMomentId());

        NetUtils.requestRechargeData("CommentListDialog", 130, "userMoment", params, DynamicDetailResponse.class, new HttpCallback<DynamicDetailResponse>() {
            @Override
            public void onSuccess(DynamicDetailResponse response) {
                onGiftsLoaded(response.getResponseBean());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
            }
        });
    }

    /**
     * A missing or empty gift list shows the empty view only when the adapter holds nothing yet.
     * Otherwise the gifts are appended.
     */
    private void onGiftsLoaded(DynamicDetailResponse response) {
        if (response == null || response.getMomentGiftList() == null || response.getMomentGiftList().isEmpty()) {
            if (giftAdapter.getData() == null || giftAdapter.getData().isEmpty()) {
                giftAdapter.setEmptyView(giftEmptyView);
                giftAdapter.setList(null);
            }
            return;
        }
        // Gift rows are appended, not replaced, because this list is loaded once without pages.
        giftAdapter.addData(response.getMomentGiftList());
    }

    /**
     * The gift list has no load-more hook. Tapping a row opens the sender's profile.
     */
    private void setupGiftList() {
        giftAdapter = new MomentGiftAdapter();
        binding.giftRcv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.giftRcv.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener((adapter, view, position) -> onGiftItemClick(adapter, view, position));
    }

    /**
     * Uses the sender's id (getFromUserId), not a gift id, to choose between the own preview and
     * the other user's detail screen.
     */
    private void onGiftItemClick(BaseQuickAdapter adapter, View view, int position) {
        long giftId = giftAdapter.getData().get(position).getFromUserId();
        giftAdapter.getData().get(position).getFromUserGender();
        UserInfo.getInstance().isMan();
        if (UserInfo.getInstance().getUserId().equals(giftId + "")) {
            getContext().startActivity(ProfilePreviewActivity.getStartIntent(getContext()));
        } else {
            NewUserDetailActivity.launch(getContext(), Long.parseLong(giftId + ""));
        }
    }

    /**
     * The pre-increment makes the request ask for the next page. loadLikes's failure path rolls
     * page back if that request fails.
     */
    private void loadMoreLikes() {
        loadLikes(moment, ++page);
    }

    /**
     * Created once, so every later showReplyInput reuses the same input popup, and submitted text
     * always comes back to onInputSubmit.
     */
    private void setupInputDialog() {
        inputDialog = new CommentInputDialog(getContext());
        inputDialog.setCallback(this::onInputSubmit);
    }

    /**
     * Continues from however many comments are already shown, counting both server and locally
     * added rows.
     */
    private void loadMoreComments() {
        loadComments(moment, loadedCount);
    }

    private void onInputSubmit(String content) {
        submitComment(content);
    }

    /**
     * Empty or null text only shows a toast. Otherwise inputMode, set by the last click handler,
     * chooses between a reply and a top-level comment.
     */
    private void submitComment(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toastShortMessage("请输入内容");
        } else {
            // In reply mode the target fields saved by the row click handlers are sent as they
            // are.
            if (inputMode == 1) {
                sendReply(moment, content, toUserId, parentId, replyId); // 回复评论
            } else {
                sendComment(moment, content); // 普通评论
            }
        }
    }

    /**
     * Posts a level-1 comment addressed to the moment's owner. On success it inserts the comment
     * locally with the server's id.
     */
    private void sendComment(MomentData moment, String content) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", moment.getMomentId());
        params.put("momentUserId", moment.getUserId());
        params.put("level", 1);
        params.put("toUserId", moment.getUserId());
        params.put("content", content);

        NetUtils.requestRechargeData("CommentListDialog", 124, "momentComment", params, CommentReplyResponse.class, new HttpCallback<CommentReplyResponse>() {
            @Override
            public void onSuccess(CommentReplyResponse responseBean) {
                String data = responseBean.getData();
                // If the response data has no commentId, the default "-1" is used, so the local
                // comment gets id -1.
                long commentId = Long.valueOf(JsonUtils.getString(data, "commentId", "-1"));
                CommentNodeListDialog.this.addCommentFrom(content, commentId);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
                // A failure code of 100 also offers to unblock the moment's owner, after the
                // toast.
                if (code == 100) {
                    showBlockDialog(getContext(), CommonUtils2.parseLongSafe(moment.getUserId()));
                }
            }
        });
    }

    /**
     * Posts a level-2 reply with the parent comment, the replied-to item and the target user. The
     * success callback uses this method's arguments, which were captured when it was called.
     */
    private void sendReply(MomentData moment, String content, String toUserId, String parentId, String replyId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("momentId", moment.getMomentId());
        params.put("momentUserId", moment.getUserId());
        params.put("level", 2);
        params.put("content", content);
        params.put("contentType", 1);
        params.put("parentId", parentId);
        params.put("replyId", replyId);
        params.put("toUserId", toUserId);

        // Uses the same endpoint and action number as sendComment. The two requests differ only in
        // level and in the extra reply fields.
        NetUtils.requestRechargeData("CommentListDialog", 124, "momentComment", params, CommentReplyResponse.class, new HttpCallback<CommentReplyResponse>() {
            @Override
            public void onSuccess(CommentReplyResponse responseBean) {
                String data = responseBean.getData();
                long commentId = Long.valueOf(JsonUtils.getString(data, "commentId", "-1"));
                CommentNodeListDialog.this.addReplyFrom(content, toUserId, parentId, commentId);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
                if (code == 100) {
                    showBlockDialog(getContext(), CommonUtils2.parseLongSafe(moment.getUserId()));
                }
            }
        });
    }

    /**
     * Runs after the server accepts a reply, passing the replied-to user and the parent id on to
     * addReplyLocally.
     */
    private void addReplyFrom(String content, String userId, String parentId, long newId) {
        addReplyLocally(content, userId, parentId, newId);
    }

    /**
     * replyType is saved before the guards, so it reflects the last attempt even when the popup is
     * not shown.
     */
    private void showReplyInput(int type) {
        replyType = type;

        // Stops here when checkCanEnter refuses the current context.
        if (!CommonUtils2.checkCanEnter(getContext())) {
            return;
        }

        if (type == 0 && toUserId.equals(UserInfo.getInstance())) {
            return;
        }
        // Prevents opening the input popup a second time while it is already visible.
        if (inputDialog != null && inputDialog.isShow()) {
            return;
        }
        inputDialog.setToUserName(toNickName);
        inputDialog.setReplyType(type);
        new XPopup.Builder(getContext()).mMlM1(Color.BLACK).lmmm1Mm1(true).Mmmm(true).asCustom(inputDialog).show();
    }

    // 显示弹出菜单（举报/复制）
    private void showCommentMenu(String content) {
        // The menu has two entries, 举报 (report) and 复制 (copy). A click is matched by the entry's
        // text, so the labels in the list and the checks below must stay identical.
        if (menuPopup != null && menuPopup.isShow()) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add("举报");
        list.add("复制");
        // A new menu is built on each call, capturing this comment's content for the copy action.
        menuPopup = new BaseBottomPopup(getContext());
        menuPopup.setClickPosition(-1);
        menuPopup.setList(list);

        menuPopup.setBottomPopupItemClickListener(new BaseBottomPopup.BottomPopupItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The report screen is opened with the moment's user id and a comment-source tag.
                if (list.get(position).equals("举报")) {
                    getContext().startActivity(ReportActivity.createIntent(getContext(), CommentNodeListDialog.this.moment.getUserId(), ReportActivity.REPORT_TYPE_4, "", "SOURCE_COMMENT"));
                } else if (list.get(position).equals("复制")) {
                    ClipboardUtils.copyText(content);
                    ToastUtil.toastShortMessage("复制成功");
                }
            }
        });
        new XPopup.Builder(getContext()).mMlM1(Color.BLACK).lmmm1Mm1(false).asCustom(menuPopup).show();
    }

    /**
     * Builds the reply on the device, from the current user's profile and the target fields saved
     * at click time. It is inserted under the row at replyIndex.
     */
    private void addReplyLocally(String content, String userId, String parentId, long newId) {
        CommentReplyResponse.Reply newReply = new CommentReplyResponse.Reply();
        newReply.setCreateTime(System.currentTimeMillis());
        newReply.setId(newId);
        // Only replies to a reply (type 1) get the "回复 @name:" prefix. For example, "hi" to Amy
        // becomes "回复 @Amy:hi".
        if (replyType == 1) {
            content = "回复 @" + toNickName + ":" + content;
        }
        newReply.setUserId(Long.parseLong(UserInfo.getInstance().getUserId()));
        newReply.setContent(content);
        newReply.setLevel(2);
        newReply.setMomentId(Long.valueOf(moment.getMomentId()));
        newReply.setMomentUserId(Long.valueOf(moment.getUserId()));
        newReply.setToUserId(Long.valueOf(userId));
        newReply.setParentId(Long.valueOf(parentId));

        UserBase base = new UserBase();
        base.setUserId(Long.parseLong(UserInfo.getInstance().getUserId()));
        base.setHeadImgUrl(UserInfo.getInstance().getAvatar());
        base.setNickName(UserInfo.getInstance().getName());
        base.setGender(UserInfo.getInstance().isMan() ? 1 : 2);
        newReply.setUserBase(base);

        UserBase toBase = new UserBase();
        toBase.setNickName(toNickName);
        toBase.setUserId(Long.parseLong(userId));
        toBase.setHeadImgUrl(toHeadImgUrl);
        toBase.setGender(toGender);
        newReply.setToUserBase(toBase);

        // replyIndex must still point at the parent comment's row. A list change between the click
        // and the server's answer would put the reply under a different row.
        commentAdapter.addReply(newReply, replyIndex);

        // As with new comments, both labels show the old count plus one before the stored count is
        // increased.
        binding.commentNumTv.setText(String.format((moment.getCommentType() == 1 ? "私密评论" : "全部评论") + "(%s)", Integer.parseInt(moment.getCommentCnt()) + 1));
        binding.selfCommentNumTv.setText(String.format("(%s)", Integer.parseInt(moment.getCommentCnt()) + 1));
        moment.setCommentCnt(Integer.parseInt(moment.getCommentCnt()) + 1);
        ToastUtil.toastShortMessage("回复审核中");
    }

    /**
     * Every delete goes through a confirmation dialog before any request is sent.
     */
    private void deleteCommentFrom(String pid, int position, CommentReplyResponse.Reply reply) {
        confirmDelete(pid, position, reply);
    }

    /**
     * The text names a comment when reply is null and a reply otherwise, and confirming starts the
     * delete request.
     */
    private void confirmDelete(String pid, int position, CommentReplyResponse.Reply reply) {
        DeleteDialog dialog = new DeleteDialog(getContext());
        dialog.setContent(reply == null ? "确定删除此条评论吗？" : "确定删除此条回复吗？");
        dialog.setCallBack(() -> deleteCommentById(pid, position, reply));
        new XPopup.Builder(getContext()).lmmm1Mm1(false).mMlM1(Color.BLACK).asCustom(dialog).show();
    }

    /**
     * Adds the current moment's id to the request.
     */
    private void deleteCommentById(String pid, int position, CommentReplyResponse.Reply reply) {
        deleteComment(String.valueOf(moment.getMomentId()), pid, position, reply);
    }

    /**
     * Deletes by item id, where commentId is the id of a comment or a reply. Only after the server
     * succeeds does the local list and count change, and a failure leaves both untouched.
     */
    public void deleteComment(String momentId, String commentId, int position, CommentReplyResponse.Reply reply) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("momentId", momentId);
        params.put("id", commentId);

        // The same endpoint as loading and posting, with a different action number.
        NetUtils.requestLiveResponse("CommentListDialog", 126, "momentComment", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                removeComment(position, reply);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /**
     * Deleting a top-level comment subtracts the adapter's delete count for that row; deleting a
     * reply subtracts one. For example, with a count of "12" and a delete count of 3, the labels
     * show 9.
     */
    public void removeComment(int position, CommentReplyResponse.Reply reply) {
        if (reply == null) {
            // 删除一级评论
            binding.commentNumTv.setText(String.format((moment.getCommentType() == 1 ? "私密评论" : "全部评论") + "(%s)", Integer.parseInt(moment.getCommentCnt()) - commentAdapter.getDeleteCount(position)));
            // getDeleteCount is read three times before removeComment, because after removal the
            // position would refer to a different row.
            binding.selfCommentNumTv.setText(String.format("(%s)", Integer.parseInt(moment.getCommentCnt()) - commentAdapter.getDeleteCount(position)));
            moment.setCommentCnt(Integer.parseInt(moment.getCommentCnt()) - commentAdapter.getDeleteCount(position));
            // The row is removed last, after every count has been computed from it.
            commentAdapter.removeComment(position);
        } else {
            // 删除二级回复
            commentAdapter.removeReply(position, reply);
            // The reply is removed first, and then the count drops by exactly one.
            binding.commentNumTv.setText(String.format((moment.getCommentType() == 1 ? "私密评论" : "全部评论") + "(%s)", Integer.parseInt(moment.getCommentCnt()) - 1));
            binding.selfCommentNumTv.setText(String.format("(%s)", Integer.parseInt(moment.getCommentCnt()) - 1));
            moment.setCommentCnt(Integer.parseInt(moment.getCommentCnt()) - 1);
        }
    }

    /**
     * Opens the report/copy menu with the item's text.
     */
    private void openCommentMenu(String content) {
        showCommentMenu(content);
    }

    /**
     * Passes the reply type through, so showReplyInput records it in replyType.
     */
    private void openReplyInput(int type) {
        showReplyInput(type);
    }

    /**
     * Reports the final count, including local additions and deletions, to the opener before the
     * popup is torn down.
     */
    @Override
    public void onDismiss() {
        if (callback != null) {
            // The count is stored as a string, so it is parsed here. Every update in this class
            // writes an integer back into it.
            callback.onCountChanged(Integer.parseInt(moment.getCommentCnt()));
        }
        super.onDismiss();
    }

    /**
     * Shown only to visitors of a moment with hidden comments, and only once per install, because
     * a preference flag records that it was shown.
     */
    private void showPrivacyTip() {
        if (moment.getUserId().equals(UserInfo.getInstance().getUserId())) {
            return;
        }

        // A missing preference reads as false, so the tip appears on first use.
        boolean isTipShown = SPUtils.getInstance().getBoolean("sp_lock_comment_dialog");
        if (!isTipShown) {
            BaseXpopup dialog = new BaseXpopup(getContext());
            dialog.setContent("该贴开启了评论隐藏，评论内容仅双方可见");
            dialog.setCancelText("下次再说");
            dialog.setConfirmText("我也要发");
            dialog.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
                @Override
                public void cancel() {
                }

                @Override
                public void onConfirm() {
                    NewDynamicPublishActivity.startWithCommentType(CommentNodeListDialog.this.getContext(), 1);
                    CommentNodeListDialog.this.dismiss();
                }
            });
            new XPopup.Builder(getContext()).mMlM1(Color.BLACK).asCustom(dialog).show();
            // The flag is set as soon as the tip is shown, so it will not appear again whichever
            // button is pressed.
            SPUtils.getInstance().put("sp_lock_comment_dialog", true);
        }
    }
}

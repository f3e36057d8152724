/*
 * Drives the recommend feed. onViewCreated builds the list with a topics header and starts three
 * loads: the first moments page through DynamicPublishPresenter, the topics through
 * TopicListPresenter and the ticker through TvWallViewModel. The presenters answer through the
 * DynamicView and TopicListView callbacks below. page is shared by three places: the load-more
 * listener raises it before asking, showDynamicCheck treats 1 as a replace, and getDataFail lowers
 * it again. currentMoment and momentPosition carry the tapped row from onItemChildClick to the
 * like callbacks.
 */
package com.zy.gamapp.ui.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tim.uikit.modules.bean.ImageBean;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.databinding.DynamicChildDataBinding;
import com.zy.gamapp.dialogs.CommentNodeListDialog;
import com.zy.gamapp.helper.ImageLoader;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.model.responseBean.UserDetailResponse;
import com.zy.gamapp.ui.dynamic.dynamic.DynamicVideoDetailsActivity;
import com.zy.gamapp.ui.dynamic.dynamic.PhotoDetailsPopup;
import com.zy.gamapp.ui.dynamic.tvwall.TvWallViewModel;
import com.zy.gamapp.ui.dynamic.view.DynamicHeaderView;
import com.zy.gamapp.widgets.MyImageViewerPopupView;
import com.zy.gamapp.widgets.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.topic.TopicListPresenter;
import app.topic.TopicListView;
import app.ui.DynamicView;
import ui.DynamicPublishPresenter;

/**
 * The moments tab's recommend page: every user's moments page by page with the hot topics as its
 * header; a row's like, comment, picture and video taps act on that moment.
 */
public class DynamicRecommendFragment extends BaseFragment<DynamicChildDataBinding, DynamicPublishPresenter> implements DynamicView, TopicListView {
    /** The feed asked of the server (the video moments page goes on with the same one). */
    public static final int FIND_SHOW_TYPE = 1;
    public int page = 1;
    public NewDynamicAdapter dynamicAdapter;
    public DynamicHeaderView headerView;
    public final TopicListPresenter topicPresenter = new TopicListPresenter();
    public MomentData currentMoment;
    /**
     * Index in the adapter's data, without the header; notifyRow adds the header count.
     */
    public int momentPosition;
    /**
     * Kept so that showCommentDialog does not open a second dialog while one is showing.
     */
    public CommentNodeListDialog commentDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_recommend;
    }

    @Override
    public void bindPresenter() {
        // Reuses a presenter that is already set; both presenters attach to this fragment as their
        // view.
        if (presenter == null) {
            presenter = new DynamicPublishPresenter();
        }
        presenter.onAttach(this);
        topicPresenter.onAttach(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView dynamicRecycler = view.findViewById(R.id.rcv_dynamic);
        dynamicRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // false means this is not a user's own moments page, so rows show no review state or
        // delete; photo taps go to onImageClick.
        dynamicAdapter = new NewDynamicAdapter(false, this::onImageClick);
        headerView = new DynamicHeaderView(requireContext());
        // With the header added, adapter rows are shifted by the header count, which is why
        // notifyRow adds it.
        dynamicAdapter.addHeaderView(headerView);
        dynamicRecycler.setAdapter(dynamicAdapter);
        // ++page raises the field before the request, so page already names the page being loaded
        // when showDynamicCheck or getDataFail runs; for example, after page 1 the first scroll to
        // the end asks for page 2.
        dynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getRecommendList(this, ++page, FIND_SHOW_TYPE));
        // The listener's position is used as a data index, the same index that notifyRow later
        // offsets by the header.
        dynamicAdapter.setOnItemClickListener((adapter, v, position) -> openMoment(dynamicAdapter.getItem(position)));
        // The video listener's argument is cast back to the moment the row was bound with.
        dynamicAdapter.setOnVideoClickListener(data -> openMoment((MomentData) data));
        dynamicAdapter.setOnItemChildClickListener(this::onItemChildClick);
        // The first page and the topics are asked for together.
        presenter.getRecommendList(this, page, FIND_SHOW_TYPE);
        topicPresenter.loadTopics(this, true);
        // The header's ticker is fed as the TV wall's is.
        TvWallViewModel tvModel = new ViewModelProvider(this).get(TvWallViewModel.class);
        tvModel.getTvLoop().observe(getViewLifecycleOwner(), loop -> {
            // Only a success answer that carries a gift list fills the ticker; any other answer
            // leaves it as it was. The observer is bound to the view's lifecycle.
            if ("onSuccess".equals(loop.getFirst()) && loop.getSecond().getGiftTvList() != null) headerView.getTvLoopView().setupBanner(requireActivity(), loop.getSecond().getGiftTvList());
        });
        tvModel.loadTvLoop("");
    }

    /** A video moment opens the video moments page, any other its detail screen. */
    private void openMoment(MomentData item) {
        if ("2".equals(item.getMomentType())) {
            // The video page gets this feed's type and no topic, so its next pages continue this
            // feed.
            DynamicVideoDetailsActivity.startWithTopic(requireActivity(), item, FIND_SHOW_TYPE, null);
        } else {
            // Other moments open their detail screen by moment id and author id.
            startActivity(DynamicDetailActivity.newIntent(getContext(), item.getMomentId(), item.getUserId()));
        }
    }

    private void onImageClick(View view, int position, String currentUrl, List<ImageBean> imageBeans, MomentData item) {
        // The viewer takes plain URL strings, so each ImageBean is reduced to its URL.
        List<Object> imageUrls = new ArrayList<>();
        for (ImageBean bean : imageBeans) imageUrls.add(bean.getUrl());
        MyImageViewerPopupView imageViewerPopupView = new PhotoDetailsPopup(getContext(), item);
        imageViewerPopupView.setImageList(imageUrls);
        // The viewer opens on the tapped picture's index, with the tapped view as its source.
        imageViewerPopupView.setSrcView((ImageView) view, position);
        imageViewerPopupView.setImageLoader(new ImageLoader());
        imageViewerPopupView.setShowSaveButton(false);
        imageViewerPopupView.setShowIndicator(false);
        // The page indicator shows only when there is more than one picture.
        imageViewerPopupView.setShowIndicator(imageUrls.size() != 1);
        imageViewerPopupView.setTapToDismiss(true);
        new XPopup.Builder(getContext()).mMlM1(0xFF000000).asCustom(imageViewerPopupView).show();
    }

    private void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The like callbacks update the row tapped last.
        currentMoment = dynamicAdapter.getItem(position);
        momentPosition = position;
        // Only like and comment are handled here; llGift is also a child click id but a tap on it
        // does nothing here.
        if (view.getId() == R.id.llLike) {
            // A likeFlag of 1 means the moment is already liked, so the tap unlikes; the moment id
            // is sent as text.
            if (currentMoment.getLikeFlag() == 1) {
                presenter.unlikeDynamic(this, currentMoment.getMomentId() + "", currentMoment.getUserId());
            } else {
                presenter.likeDynamic(this, requireContext(), currentMoment);
            }
        } else if (view.getId() == R.id.llComment) {
            showCommentDialog(currentMoment, position);
        }
    }

    public final void showCommentDialog(MomentData item, int position) {
        if (commentDialog != null && commentDialog.isShow()) {
            return;
        }
        commentDialog = new CommentNodeListDialog(requireContext());
        commentDialog.setMomentData(item);
        // The dialog reports the new comment total. The moment object is changed in place and only
        // its row's counters are redrawn, using the item and position captured when the dialog
        // opened.
        commentDialog.setCallback(count -> {
            item.setCommentCnt(count);
            notifyRow(position, "comment");
        });
        new XPopup.Builder(getContext()).asCustom(commentDialog).show();
    }

    /** Rows sit below the header. */
    private void notifyRow(int position, String payload) {
        // Example: with one header, data row 4 is adapter row 5. The payload sends the bind
        // through the adapter's payload convert, which redraws only the counters.
        dynamicAdapter.notifyItemChanged(position + dynamicAdapter.getHeaderLayoutCount(), payload);
    }

    /** Page 1 replaces the list, a later page is added; an empty or missing page ends loading. */
    @Override
    public void showDynamicCheck(CheckDynamicResponse data) {
        List<MomentData> list = data.getMomentList();
        if (page == 1) {
            dynamicAdapter.setList(list);
        } else if (list != null) {
            dynamicAdapter.addData(list);
        }
        // Example: an empty page 3 adds nothing to the list and stops further load-more.
        if (list == null || list.isEmpty()) {
            dynamicAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            dynamicAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showTopics(List<TopicBean> topics, boolean refresh) {
        // The refresh flag is not read; each answer replaces the header's topic list.
        headerView.setTalkTagData(topics);
    }

    @Override
    public void likeDynamicSuccess() {
        // The counts change locally after the server reports success, instead of being reloaded.
        currentMoment.setLikeCnt(currentMoment.getLikeCnt() + 1);
        currentMoment.setLikeFlag(1);
        notifyRow(momentPosition, "like");
    }

    @Override
    public void unLikeDynamicSuccess() {
        currentMoment.setLikeCnt(currentMoment.getLikeCnt() - 1);
        currentMoment.setLikeFlag(0);
        notifyRow(momentPosition, "unlike");
    }

    @Override
    public void getDataFail() {
        // Only a failed load-more is rolled back. Example: if page 3 fails, page returns to 2, so
        // the next scroll asks for page 3 again.
        if (dynamicAdapter.getLoadMoreModule().isLoading() && page > 1) {
            page--;
        }
        // The load is marked failed whether or not a load-more was running.
        dynamicAdapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * The DynamicView callbacks that this page does not act on are left empty.
     */
    @Override
    public void showLoading(boolean loading) {
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
    }

    @Override
    public void showUserDetail(UserDetailResponse response) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void moneyNotEnough() {
    }

    @Override
    public void showNoFreeDialog(String msg) {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void onDestroy() {
        // Only the topic presenter, attached in bindPresenter, is detached here.
        topicPresenter.onDetach();
        super.onDestroy();
    }
}

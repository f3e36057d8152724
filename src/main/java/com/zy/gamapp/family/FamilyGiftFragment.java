package com.zy.gamapp.family;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.databinding.LiveGiftDataViewBinding;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.ui.adapter.GiftAdapter;
import com.zy.gamapp.ui.chat.chat.ChatPresenter2;
import com.zy.gamapp.ui.chat.chat.ChatSquareFragment;
import com.zy.gamapp.ui.live.fragment.LiveGiftFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The gift tab of a chat's gift panel (GiftAndBackpackDialog adds it by its simple name): the gifts of
 * the panel's goodType (live 20 gift) with their prices and the balance, whom they go to (the square's
 * chosen members, a tap chooses them; a one-to-one chat's peer), and 赠送 sending the picked gift
 * (the square's through the panel's action listener); the panel's gift listener hears of the send.
 * GiftFragment, the one-to-one gift tab, is this page with its own gift list. The count is picked as the
 * live room's gift tab picks it (its count button and options).
 */
public class FamilyGiftFragment extends LiveGiftFragment {
    public final GiftAdapter adapter = new GiftAdapter();
    public TextView receiverView;
    private View selectedView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LiveGiftDataViewBinding.inflate(inflater, container, false);
        receiverView = new TextView(inflater.getContext());
        receiverView.setPadding(36, 24, 36, 24);
        receiverView.setTextColor(0xFFFFFFFF);
        ((ViewGroup) binding.getRoot()).addView(receiverView, 0);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        GiftAndBackpackDialog panel = (GiftAndBackpackDialog) requireParentFragment();
        binding.rvGift.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.rvGift.setAdapter(adapter);
        adapter.setOnItemClickListener((a, item, position) -> {
            if (selectedView != null) selectedView.setSelected(false);
            selectedView = item;
            item.setSelected(true);
            if (selectedGift != null && selectedGift.getId() != adapter.getItem(position).getId()) setCount(1);
            selectedGift = adapter.getItem(position);
        });
        receiverView.setOnClickListener(v -> {
            if (isGroup(panel) && panel.giftActionListener != null) panel.giftActionListener.onSceneChanged(130);
        });
        binding.tvSendGift.setOnClickListener(v -> send(panel));
        loadGifts(panel, new HttpCallback<GiftResourceResponse>() {
            @Override
            public void onSuccess(GiftResourceResponse response) {
                GiftResourceResponse body = response.getResponseBean();
                if (binding == null || body == null) return;
                binding.tvBalance.setText("余额 " + body.getDiamond());
                binding.tvGiftNum.setOnClickListener(v -> showCounts(body));
                adapter.setList(body.getGiftList());
                if (selectedGift == null) selectedGift = panel.selectedGift != null ? panel.selectedGift : adapter.getData().isEmpty() ? null : adapter.getItem(0);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /** The panel's gifts: the goodType's (live 20 gift); the one-to-one gift tab asks for its own. */
    protected void loadGifts(GiftAndBackpackDialog panel, HttpCallback<GiftResourceResponse> callback) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("giftType", panel.goodType);
        params.put("showPositions", 1);
        NetUtils.requestLiveStatus(this, 20, "gift", params, GiftResourceResponse.class, callback);
    }

    /** The receivers shown again once the member chooser has answered. */
    @Override
    public void onResume() {
        super.onResume();
        GiftAndBackpackDialog panel = (GiftAndBackpackDialog) requireParentFragment();
        List<String> names = new ArrayList<>();
        for (Integer id : receivers(panel)) names.add(nameOf(panel, String.valueOf(id)));
        receiverView.setText(names.isEmpty() ? "送给：选择赠礼对象" : "送给：" + android.text.TextUtils.join("、", names));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private static boolean isGroup(GiftAndBackpackDialog panel) {
        return panel.chatInfo == null || panel.chatInfo.isGroup();
    }

    /** The square's chosen members (the screen's selectedUserIds), or the one-to-one chat's peer. */
    private List<Integer> receivers(GiftAndBackpackDialog panel) {
        if (!isGroup(panel)) return Collections.singletonList(com.zy.gamapp.utils.CommonUtils2.parseIntSafe(panel.chatInfo.getId()));
        return panel.getParentFragment() instanceof ChatSquareFragment ? ((ChatSquareFragment) panel.getParentFragment()).selectedUserIds : new ArrayList<>();
    }

    private static String nameOf(GiftAndBackpackDialog panel, String userId) {
        List<FamilyMemberListItem> known = new ArrayList<>();
        if (panel.selectedMembers != null) known.addAll(panel.selectedMembers);
        if (panel.memberList != null) known.addAll(panel.memberList);
        for (FamilyMemberListItem m : known) {
            if (userId.equals(m.getUserId()) && m.getUserBase() != null && m.getUserBase().getNickName() != null) return m.getUserBase().getNickName();
        }
        if (!isGroup(panel) && !android.text.TextUtils.isEmpty(panel.chatInfo.getChatName())) return panel.chatInfo.getChatName();
        return userId;
    }

    /**
     * 赠送: the square sends to its chosen members (it asks for them when none is chosen); a panel for one user
     * (a one-to-one chat, a call, a user's page or moment) sends to that user as the chat sends its gifts, telling
     * the gift listener once the server took it.
     */
    private void send(GiftAndBackpackDialog panel) {
        if (selectedGift == null) return;
        GiftListBean gift = selectedGift;
        int count = giftCount;
        if (isGroup(panel)) {
            if (panel.giftActionListener != null) panel.giftActionListener.sendGift(gift, count);
            if (!receivers(panel).isEmpty() && panel.giftSelectListener != null) panel.giftSelectListener.onGiftSent(gift, count);
            return;
        }
        Fragment host = panel.getParentFragment();
        ChatPresenter2 presenter = host instanceof ChatSquareFragment ? ((ChatSquareFragment) host).presenter : new ChatPresenter2();
        presenter.sendGift(host != null ? host : requireActivity(), panel.chatInfo, gift, count, panel.momentId, done -> {
            if (done.what == 0 && panel.giftSelectListener != null) panel.giftSelectListener.onGiftSent(gift, count);
            return true;
        });
        panel.dismissAllowingStateLoss();
    }
}

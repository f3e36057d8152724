/*
 * Fills a four-column gift grid from the parent panel's resource for this tab. It tracks one
 * picked gift and its count and sends them through the panel's listener. It must be a child of
 * GiftAndBackpackDialog, because onViewCreated casts its parent to that type. selectedGift and
 * giftCount are the shared state: tapping another gift resets the count to 1, and the count button
 * replaces it with the chosen number.
 */
package com.zy.gamapp.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lxj.xpopup.XPopup;
import com.zy.gamapp.databinding.LiveGiftDataViewBinding;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.dialogs.GiftNumberDialog;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.GiftListNumberBean;
import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.ui.adapter.GiftAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot gifts tab of the live room's gift panel (GiftAndBackpackDialog adds it by its simple
 * name): the room's gifts as the server listed them (the panel's resource for this tab), one picked
 * with a count and sent through the panel's gift listener. The chat's gift tabs (FamilyGiftFragment) pick
 * their count here too.
 */
public class LiveGiftFragment extends Fragment {
    public LiveGiftDataViewBinding binding;
    public GiftListBean selectedGift;
    public int giftCount = 1;
    /**
     * Kept in a field so that its own choice callback can dismiss it.
     */
    public GiftNumberDialog numberDialog;
    private View selectedView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LiveGiftDataViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        GiftAndBackpackDialog panel = (GiftAndBackpackDialog) requireParentFragment();
        // Resources are keyed by simple class name, so renaming this class breaks the lookup.
        GiftResourceResponse resource = panel.giftResources.get(LiveGiftFragment.class.getSimpleName());
        GiftResourceResponse body = resource == null ? null : resource.getResponseBean();
        // A missing resource, body or list gives an empty grid and a balance of 0.
        List<GiftListBean> gifts = body == null || body.getGiftList() == null ? new ArrayList<>() : body.getGiftList();
        binding.tvBalance.setText(String.valueOf(body == null ? 0 : body.getDiamond()));
        GiftAdapter adapter = new GiftAdapter();
        binding.rvGift.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.rvGift.setAdapter(adapter);
        adapter.setList(gifts);
        adapter.setOnItemClickListener((a, item, position) -> {
            if (selectedView != null) selectedView.setSelected(false);
            selectedView = item;
            item.setSelected(true);
            // Another gift starts again at one.
            if (selectedGift != null && selectedGift.getId() != gifts.get(position).getId()) setCount(1);
            selectedGift = gifts.get(position);
        });
        // Preselects the panel's gift if it has one, else the first gift, else none; the count
        // keeps its current value.
        selectedGift = panel.selectedGift != null ? panel.selectedGift : gifts.isEmpty() ? null : gifts.get(0);
        binding.tvGiftNum.setOnClickListener(v -> showCounts(body));
        binding.tvSendGift.setOnClickListener(v -> {
            // Nothing is sent while no gift is picked or the panel has no listener.
            if (selectedGift != null && panel.giftSelectListener != null) panel.giftSelectListener.onGiftSelected(selectedGift, giftCount);
        });
    }

    /** The picked gift's counts (its ids in the resource's count map) under the count button. */
    protected void showCounts(GiftResourceResponse body) {
        // Returns without a popup unless a gift is picked and both the count map and the gift's id
        // list exist.
        if (selectedGift == null || body == null || body.getGiftNumberMap() == null || selectedGift.getGiftNumberIdList() == null) return;
        List<GiftListNumberBean> numbers = new ArrayList<>();
        for (Integer id : selectedGift.getGiftNumberIdList()) {
            // Ids are taken in the gift's order, and ids missing from the map are skipped: ids [1,
            // 2, 5] with only 1 and 5 mapped give two choices.
            if (body.getGiftNumberMap().get(id) != null) numbers.add(body.getGiftNumberMap().get(id));
        }
        numberDialog = new GiftNumberDialog(requireContext(), new ArrayList<>(numbers), number -> {
            // The chosen number's text must be a decimal integer, or parseInt throws.
            setCount(Integer.parseInt(number.getNumber()));
            numberDialog.dismiss();
            return kotlin.Unit.INSTANCE;
        });
        new XPopup.Builder(requireContext()).ml1M1ml1ll(binding.tvGiftNum).Mm1Mlm1m1(numberDialog).show();
    }

    protected void setCount(int count) {
        // The field and the label change together, so the count that is sent always matches the
        // one shown.
        giftCount = count;
        binding.tvGiftNum.setText(String.valueOf(count));
    }
}

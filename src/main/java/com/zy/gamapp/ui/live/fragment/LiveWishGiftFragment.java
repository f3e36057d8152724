/*
 * Lets a user pick a wish gift from a four-column grid. onViewCreated inflates the layout,
 * attaches the adapter to its rcvGift list and then loads the gifts. loadGifts asks gift action 20
 * for the current user with giftType 5 and showPositions 1, and keeps only the gifts whose
 * isWishGift is true. A tap passes the chosen gift to the WishGiftListener, with 1 as the second
 * argument.
 */
package com.zy.gamapp.ui.live.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

import java.util.ArrayList;
import java.util.List;

/** The gifts an anchor can put on a wish: the live gift list's wish gifts; a tap hands the gift on. */
public class LiveWishGiftFragment extends Fragment {

    /**
     * Implemented by the host, which receives the picked gift through sendGift.
     */
    public interface WishGiftListener {
        void sendGift(GiftListBean item, int position);

        void dismiss();
    }

    /**
     * A plain field: it is null until setWishGiftListener is called, and a recreated fragment
     * needs it set again.
     */
    private WishGiftListener wishGiftListener;
    private final BaseQuickAdapter<GiftListBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<GiftListBean, BaseViewHolder>(R.layout.item_wish_gift_option) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, GiftListBean item) {
                    holder.setText(R.id.tvGiftName, item.getTitle());
                    // The diamond price is shown as a bare number.
                    holder.setText(R.id.tvDiamond, String.valueOf(item.getDiamond()));
                    Glide.with(getContext()).load(item.getStaticImgUrl()).into((android.widget.ImageView) holder.getView(R.id.ivGift));
                }
            };

    public static LiveWishGiftFragment newInstance() {
        return new LiveWishGiftFragment();
    }

    public void setWishGiftListener(WishGiftListener listener) {
        this.wishGiftListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_wish_gift_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView rcvGift = view.findViewById(R.id.rcvGift);
        // Four gifts per row.
        rcvGift.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        rcvGift.setAdapter(adapter);
        // Taps are dropped while no listener is set; the second argument is always 1, whatever the
        // tapped position.
        adapter.setOnItemClickListener((a, v, position) -> {
            if (wishGiftListener != null) {
                wishGiftListener.sendGift(adapter.getItem(position), 1);
            }
        });
        // Loading starts after the adapter is attached, and it runs again each time a view is
        // created, with nothing cached.
        loadGifts();
    }

    private void loadGifts() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The list is requested for the logged-in user taken from UserInfo.
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("giftType", 5);
        params.put("showPositions", 1);
        NetUtils.requestLiveStatus(this, 20, "gift", params, GiftResourceResponse.class, new HttpCallback<GiftResourceResponse>() {
            @Override
            public void onSuccess(GiftResourceResponse response) {
                GiftResourceResponse body = response.getResponseBean();
                // A fresh list is built on each reply, so a missing body or gift list clears the
                // grid rather than keeping the old rows.
                List<GiftListBean> wishGifts = new ArrayList<>();
                if (body != null && body.getGiftList() != null) {
                    for (GiftListBean gift : body.getGiftList()) {
                        // Only wish gifts are kept, in server order: of 10 gifts with 3 flagged,
                        // the grid shows those 3.
                        if (gift.isWishGift()) {
                            wishGifts.add(gift);
                        }
                    }
                }
                adapter.setList(wishGifts);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only shows the message, and any earlier gifts stay in the grid.
                ToastUtil.toastShortMessage(msg);
            }
        });
    }
}

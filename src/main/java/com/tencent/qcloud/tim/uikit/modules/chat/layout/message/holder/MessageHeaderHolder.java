/*
 * Renders the profile card shown at the head of a chat: a loading spinner, the filled card, or
 * nothing, depending on the flags from setLoadingStatus and the data from setChatDetailResponse.
 * Those setters only store values, so they must be called before layoutViews for the next bind to
 * reflect them. layoutViews builds the card's location line, info line, declaration, photo strip
 * and VIP decoration from the response. Like taps, card taps and photo taps are forwarded to the
 * IMChatCardListener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.bean.ChatDetailResponse;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IMChatCardListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.IMPhotoAblumAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class MessageHeaderHolder extends MessageBaseHolder {
    /**
     * Set by the first like tap, so later taps neither swap the icon again nor call loveClick
     * again.
     */
    private boolean isLove=false;

    private IMChatCardListener mIMChatCardListener;
    private ChatDetailResponse mChatDetailResponse;
    private LifecycleOwner mLifecycleOwner;
    private ConstraintLayout userCarCsl;
    private ImageView ivLike;
    private TextView locationTv;
    private ImageView photoIcon;

    private RecyclerView photoRcv;
    private ProgressBar progressBar;
    private ImageView headImg;
    private TextView baseInfoTv;
    /**
     * Loading flags written only by setLoadingStatus and read at the top of layoutViews to pick
     * spinner, card or neither.
     */
    private boolean isMore;
    private boolean mIsLoading;
    private TextView hobbyTagTv;
    private TextView declarationTv;
    private ImageView vipRainbowIv;
    private IMPhotoAblumAdapter mIMPhotoAblumAdapter;

    public MessageHeaderHolder(View itemView) {
        super(itemView);

        progressBar = itemView.findViewById(R.id.load_message_bar);
        userCarCsl = itemView.findViewById(R.id.user_card_csl);
        photoRcv = itemView.findViewById(R.id.photo_rcv);
        headImg = itemView.findViewById(R.id.head_img);
        ivLike = itemView.findViewById(R.id.iv_like);
        baseInfoTv = itemView.findViewById(R.id.base_info_tv);
        declarationTv = itemView.findViewById(R.id.declaration_tv);
        vipRainbowIv = itemView.findViewById(R.id.vip_rainbow_img);
        photoIcon = itemView.findViewById(R.id.photo_icon);
        locationTv = itemView.findViewById(R.id.location_tv);
        hobbyTagTv = itemView.findViewById(R.id.hobbyTagTv);
        // The photo adapter and horizontal layout manager are set up once per holder; each bind
        // only replaces the adapter's list.
        mIMPhotoAblumAdapter = new IMPhotoAblumAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(photoRcv.getContext(), LinearLayoutManager.HORIZONTAL, false);
        photoRcv.setLayoutManager(linearLayoutManager);
        photoRcv.setAdapter(mIMPhotoAblumAdapter);
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {

        // Three-way choice: the card shows only when not loading, isMore is false and data exists;
        // the spinner shows whenever loading, even with data; otherwise both are hidden, e.g.
        // isMore true and not loading.
        if (!mIsLoading && !isMore && mChatDetailResponse!=null) {
            userCarCsl.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else if (mIsLoading) {
            userCarCsl.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            userCarCsl.setVisibility(View.GONE);
        }

        // With no data the method stops here, so the like button and the three click listeners are
        // not set up for this bind.
        if (mChatDetailResponse==null){
            return;
        }

        // If toUserUB is null, the card's text and image views keep whatever an earlier bind put
        // in them, while the like button and listeners below are still set.
        if(mChatDetailResponse.getToUserUB()!=null) {
            ChatDetailResponse.ToUserUBBean toUserUB = mChatDetailResponse.getToUserUB();
            userCarCsl.setSelected(toUserUB.isVipChecked());
            GlideEngine.loadRoundImg(toUserUB.getHeadImgUrl(), headImg, 10);
            // Age is blank without a birthday, otherwise the computed age plus 岁, e.g. "25岁".
            String age = TextUtils.isEmpty(toUserUB.getBirthday()) ? "" :
                    DateTimeUtil.getAgeByBirthDay(toUserUB.getBirthday()) + "岁";
            String job = toUserUB.getJob();
            String highly = toUserUB.getHighly();
            String weight = toUserUB.getWeight();
            String declaration = toUserUB.getDeclaration();
            String location = mChatDetailResponse.getCity();
            String address = toUserUB.getHomeAddress();
            String topicLeading=toUserUB.getTopicLeading();
            // A non-empty distance replaces the city in the location text.
            if (!TextUtils.isEmpty(mChatDetailResponse.getDistance())){
                location = mChatDetailResponse.getDistance();
            }
            // Worked example: distance "2km" and address "X" give "当前：2km | 家乡：X"; only an address
            // gives "家乡：X" with no separator; neither hides locationTv.
            String locationText = "";
            if (!TextUtils.isEmpty(location)) {
                locationText = "当前：" + location;
            }

            if (!TextUtils.isEmpty(locationText)&& !TextUtils.isEmpty(address)) {
                locationText += " | ";
            }

            if (!TextUtils.isEmpty(address)) {
                locationText+= "家乡：" + address;
            }

            if (TextUtils.isEmpty(locationText)){
                locationTv.setVisibility(View.GONE);
            }else{
                locationTv.setVisibility(View.VISIBLE);
                locationTv.setText(locationText);
            }

            if (TextUtils.isEmpty(topicLeading)){
                hobbyTagTv.setVisibility(View.GONE);
            }else{
                hobbyTagTv.setVisibility(View.VISIBLE);
                hobbyTagTv.setText(topicLeading);
            }

            List<String> infoList = new ArrayList<>();
            if (!TextUtils.isEmpty(age)) {
                infoList.add(age);
            }
            if (!TextUtils.isEmpty(job)) {
                infoList.add(job);
            }
            if (!TextUtils.isEmpty(highly)) {
                infoList.add(highly);
            }
            // Weight is added only when fewer than three of age, job and height are present, so
            // the line holds at most three items; with all three present, weight is dropped.
            if (infoList.size() < 3) {
                if (!TextUtils.isEmpty(weight)) {
                    infoList.add(weight);
                }
            }
            String infoText = "";
            // Items are joined with "·" and no trailing separator, e.g. ["25岁", "a", "b"] gives
            // "25岁·a·b"; an empty list leaves "" and hides baseInfoTv.
            for (int i = 0; i < infoList.size(); i++) {
                if (i == infoList.size() - 1) {
                    infoText += infoList.get(i);
                } else {
                    infoText += infoList.get(i) + "·";
                }
            }

            if (!TextUtils.isEmpty(infoText)) {
                baseInfoTv.setText(infoText);
                baseInfoTv.setVisibility(View.VISIBLE);
            } else {
                baseInfoTv.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(declaration)) {
                declarationTv.setVisibility(View.GONE);
            } else {
                declarationTv.setVisibility(View.VISIBLE);
            }

            // The prefix follows gender: 1 gives 他说, 2 gives 她说, any other value keeps Ta说. The
            // text is set even when the view was just hidden.
            String descText = "Ta说：" + declaration;
            if (toUserUB.getGender() == 1) {
                descText = "他说：" + declaration;
            } else if (toUserUB.getGender() == 2) {
                descText = "她说：" + declaration;
            }

            declarationTv.setText(descText);

            // The photo strip and its icon appear only with more than three pictures; the adapter
            // still receives the list, possibly null, either way.
            if (mChatDetailResponse.getPictures()!=null && mChatDetailResponse.getPictures().size() > 3) {
                photoRcv.setVisibility(View.VISIBLE);
                photoIcon.setVisibility(View.VISIBLE);
            } else {
                photoRcv.setVisibility(View.GONE);
                photoIcon.setVisibility(View.GONE);
            }

            mIMPhotoAblumAdapter.setList(mChatDetailResponse.getPictures());
            if (toUserUB.isVipChecked()) {
                vipRainbowIv.setVisibility(View.VISIBLE);
            } else {
                vipRainbowIv.setVisibility(View.GONE);
            }
            // Pick the rainbow background according to which card sections are shown
            if ((baseInfoTv.getVisibility()==View.VISIBLE || declarationTv.getVisibility()==View.VISIBLE) && photoRcv.getVisibility()==View.VISIBLE){
                vipRainbowIv.setImageResource(R.drawable.ic_vip_card_rainbow1);
            }else{
                if (baseInfoTv.getVisibility()==View.GONE&&declarationTv.getVisibility()==View.GONE&&photoRcv.getVisibility()==View.GONE){
                    vipRainbowIv.setImageResource(R.drawable.ic_vip_card_rainbow3);
                }else if ((baseInfoTv.getVisibility()==View.VISIBLE || declarationTv.getVisibility()==View.VISIBLE) && photoRcv.getVisibility()==View.GONE){
                    vipRainbowIv.setImageResource(R.drawable.ic_vip_card_rainbow3);
                }
            }
        }
        // Logs the card's height as currently laid out, which reflects the previous layout pass,
        // not the values just set.
        LogUtils.d("MessageHeaderHolder height "+userCarCsl.getHeight());
        // getShowLike alone decides whether the like button is shown.
        if (mChatDetailResponse.getShowLike()){
            ivLike.setVisibility(View.VISIBLE);
        }else{
            ivLike.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on every bind.
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLove){
                    isLove=true;
                    ivLike.setImageResource(R.drawable.ic_chat_liked);
                    mIMChatCardListener.loveClick();
                }
            }
        });

        // Tapping anywhere on the row reports onCardClick when a listener is set.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIMChatCardListener != null) {
                    mIMChatCardListener.onCardClick();
                }
            }
        });


        // A photo child click passes its position, the full picture list and the clicked view.
        mIMPhotoAblumAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int childPosition) {
                if (mIMChatCardListener != null) {
                    mIMChatCardListener.onItemClick(childPosition,mChatDetailResponse.getPictures(),view);
                }
            }
        });
    }

    /**
     * Binds that carry payloads do nothing, so partial updates leave the card as it was.
     */
    @Override
    public void layoutViews(MessageInfo msg, int position, List payloads) {

    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    /**
     * Only stores the flags; the row must be rebound through layoutViews for them to show.
     */
    public void setLoadingStatus(boolean isLoading, boolean isMore) {
        this.isMore = isMore;
        this.mIsLoading = isLoading;
    }

    public void setChatDetailResponse(ChatDetailResponse chatDetailResponse) {
        mChatDetailResponse = chatDetailResponse;
    }

    public void setImChatCardListener(IMChatCardListener imChatCardListener) {
        mIMChatCardListener = imChatCardListener;
    }
}

/*
 * Shows users' cover videos as vertical full-screen pages. start and launch both serialize the
 * user list to JSON in the intent, and onCreate reads it back together with the coupon count, the
 * vip flag and the source. Each page binds one user's name, call button and video, and the
 * listeners capture that user at bind time.
 */
package com.zy.gamapp.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.zy.gamapp.R;
import com.zy.gamapp.helper.TRTCCallHelper;
import com.zy.gamapp.model.responseBean.UserBaseInfoBean;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;

import java.util.ArrayList;
import java.util.List;

/** The users' cover videos, one a page, paged up and down, from the user tapped on. */
public class UserVideoDetailsActivity extends AppCompatActivity {
    public List<UserBaseInfoBean> users = new ArrayList<>();
    public int couponNum;
    public boolean vip;
    public String source;

    /**
     * Both builders share intent(), which carries the list and the coupon count. start adds page
     * and vip, while launch adds vip and source, so a screen opened by start has a null source.
     */
    public static void start(Context context, ArrayList<UserBaseInfoBean> list, int page, boolean vipChecked, int couponNum) {
        context.startActivity(intent(context, list, couponNum).putExtra("page", page).putExtra("vip", vipChecked));
    }

    public static void launch(Context context, ArrayList<UserBaseInfoBean> list, int couponNum, boolean vipChecked, String source) {
        context.startActivity(intent(context, list, couponNum).putExtra("vip", vipChecked).putExtra("source", source));
    }

    private static Intent intent(Context context, ArrayList<UserBaseInfoBean> list, int couponNum) {
        // The list travels as one JSON string, so UserBaseInfoBean only has to convert through
        // Gson, not Parcelable or Serializable.
        return new Intent(context, UserVideoDetailsActivity.class)
                .putExtra("users", GsonUtils.toJson(list)).putExtra("coupon", couponNum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_video_details);
        // The TypeToken keeps the element type, which a bare List class would lose to erasure, so
        // the items come back as UserBaseInfoBean.
        List<UserBaseInfoBean> list = GsonUtils.fromJson(getIntent().getStringExtra("users"),
                new TypeToken<List<UserBaseInfoBean>>() { }.getType());
        // If parsing yields null, the empty default list stays, and the pager then has no pages.
        if (list != null) users = list;
        couponNum = getIntent().getIntExtra("coupon", 0);
        vip = getIntent().getBooleanExtra("vip", false);
        source = getIntent().getStringExtra("source");
        ViewPager2 pager = findViewById(R.id.videoPager);
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_video_detail, parent, false);
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The position indexes users directly. The list is not replaced after onCreate, so
                // getItemCount and each bind read the same list.
                UserBaseInfoBean user = users.get(position);
                TextView name = holder.itemView.findViewById(R.id.tvName);
                name.setText(user.getNickName());
                // The name opens the user's detail, and the call button dials them, each with the source the
                // list gave ("1" the special offers, "2" the pretty tab). A video coupon or the vip price is
                // settled by the server's pre-call check; else the call dials at once.
                name.setOnClickListener(v -> NewUserDetailActivity.launchWithSource(UserVideoDetailsActivity.this,
                        Long.parseLong(user.getUserId()), source == null ? 0 : Integer.parseInt(source)));
                // The listeners are set again on every bind, so a recycled page acts for the user
                // it now shows. A null source fails both equals checks and falls to
                // SOURCE_DEFAULT.
                holder.itemView.findViewById(R.id.tvCall).setOnClickListener(v -> TRTCCallHelper.getInstance().startCallDefault(
                        UserVideoDetailsActivity.this, user.getUserId(), 1, couponNum > 0 || vip, "1".equals(source)
                                ? TRTCCallHelper.SOURCE_SPECIAL_INSIDE : "2".equals(source) ? TRTCCallHelper.SOURCE_PRETTY_INSIDE : TRTCCallHelper.SOURCE_DEFAULT));
                VideoView video = holder.itemView.findViewById(R.id.video_view);
                // Playback needs both the cover video and its URL. Otherwise stopPlayback halts
                // anything a recycled page was still playing, and INVISIBLE hides the view while
                // keeping its layout space.
                if (user.getUserCoverVideo() != null && user.getUserCoverVideo().getVideoUrl() != null) {
                    video.setVisibility(View.VISIBLE);
                    video.setVideoPath(user.getUserCoverVideo().getVideoUrl());
                    video.start();
                } else {
                    video.stopPlayback();
                    video.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        });
    }
}

/*
 * Shows one user's profile details: basic-info labels, an introduction text and image, soul tags,
 * colored interest labels and a horizontal list of interview answers. A UserDetailResponse reaches
 * the fragment through setUserDetail, which either stores it serialized in the arguments for
 * initData to read once the view exists, or binds it at once when the fragment is added and its
 * state is saved. bindData fills the views, showing a section only when its data is present,
 * rebuilding the interview adapter and keeping the introduce image URL so a tap on the image opens
 * a full-screen viewer. The viewCreated flag decides whether a newly stored response is bound now
 * or left for onViewCreated.
 */
package com.zy.gamapp.ui.home.details;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.FragmentUserDetailsInfoBinding;
import com.zy.gamapp.dialogs.CustomImageViewerPopup;
import com.zy.gamapp.helper.ImageLoader;
import com.zy.gamapp.model.LabelData;
import com.zy.gamapp.model.responseBean.InterviewBean;
import com.zy.gamapp.model.responseBean.UserDetailResponse;
import com.zy.gamapp.ui.home.editprofile.InterviewAnswerAdapter;
import com.zy.gamapp.utils.GlideKtxUtils;
import com.zy.gamapp.widgets.LabelsView;
import com.zy.gamapp.widgets.MyImageViewerPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 显示用户信息的fragment
 */
public class UserDetailInfoFragment extends Fragment {

    /**
     * Null until onCreateView runs; bindData, setupInterviewList and showIntroduceImage all
     * dereference it, so they need the view to be inflated.
     */
    public FragmentUserDetailsInfoBinding binding;
    /**
     * Set in onViewCreated and not reset here; setUserDetail reads it to decide whether stored
     * arguments must be bound right away.
     */
    public boolean viewCreated;
    /**
     * Bundle key under which setUserDetail stores the serialized response and initData reads it
     * back.
     */
    public static final String ARG_DATA = "data";
    /**
     * Replaced on every setupInterviewList call, so it always refers to the adapter attached by
     * the latest bind.
     */
    public InterviewAnswerAdapter interviewAdapter;
    /**
     * Starts empty and is handed to each new adapter; the response's interviews are given to the
     * adapter later in bindData, not stored here.
     */
    public List<InterviewBean.Interview> interviews = new ArrayList<>();
    /**
     * Written by bindData (null when the response has no base info) and read when the introduce
     * image is tapped.
     */
    public String introduceUrl;

    /**
     * Takes no arguments; data arrives later through setUserDetail.
     */
    public static UserDetailInfoFragment newInstance() {
        return new UserDetailInfoFragment();
    }

    /**
     * Empty or null input gives "--". "-不选" is removed before "不选" so no dangling hyphen is left,
     * e.g. "本科-不选" becomes "本科"; the other order would leave "本科-".
     */
    public String formatValue(String value) {
        if (StringUtils.isEmpty(value)) return "--";
        return value.replace("-不选", "").replace("不选", "");
    }

    /**
     * True when base info is missing, or when every string field below is empty and every list is
     * null or empty, including the interview list. Introduce text and soul tags are not part of
     * this test.
     */
    public final boolean isProfileEmpty(UserDetailResponse item) {
        if (item.getUserBaseInfo() == null) return true;

        List<String> tag = item.getUserBaseInfo().getTag();
        List<String> likeTag = item.getUserBaseInfo().getLikeTag();
        List<String> hobby = item.getUserBaseInfo().getHobby();
        List<String> likeMovement = item.getUserBaseInfo().getLikeMovement();
        List<String> likeEat = item.getUserBaseInfo().getLikeEat();
        List<String> likeMusic = item.getUserBaseInfo().getLikeMusic();
        List<String> likeMovie = item.getUserBaseInfo().getLikeMovie();

        return TextUtils.isEmpty(item.getUserBaseInfo().getIntroduceUrl()) &&
                TextUtils.isEmpty(item.getUserBaseInfo().getJob()) &&
                TextUtils.isEmpty(item.getUserBaseInfo().getHighly()) &&
                TextUtils.isEmpty(item.getUserBaseInfo().getWeight()) &&
                TextUtils.isEmpty(item.getUserBaseInfo().getPurpose()) &&
                TextUtils.isEmpty(item.getUserBaseInfo().getEmotionalStatus()) &&
                TextUtils.isEmpty(item.getUserBaseInfo().getEducationBackground()) &&
                TextUtils.isEmpty(item.getUserBaseInfo().getMonthlyIncome()) &&
                TextUtils.isEmpty(item.getUserBaseInfo().getHomeAddress()) &&
                TextUtils.isEmpty(item.getUserBaseInfo().getLiving()) &&
                TextUtils.isEmpty(item.getUserBaseInfo().getBuyCar()) &&
                TextUtils.isEmpty(item.getUserBaseInfo().getBuyHome()) &&
                (tag == null || tag.isEmpty()) &&
                (likeTag == null || likeTag.isEmpty()) &&
                (hobby == null || hobby.isEmpty()) &&
                (likeMovement == null || likeMovement.isEmpty()) &&
                (likeEat == null || likeEat.isEmpty()) &&
                (likeMusic == null || likeMusic.isEmpty()) &&
                (likeMovie == null || likeMovie.isEmpty()) &&
                (item.getUserInterviews() == null || item.getUserInterviews().isEmpty());
    }

    /**
     * Must run before the interview block in bindData, which calls setList on interviewAdapter.
     * Items scroll horizontally and the adapter is put in detail mode before its list is set.
     */
    public final void setupInterviewList() {
        interviewAdapter = new InterviewAnswerAdapter(R.layout.item_interview_detail);
        interviewAdapter.setDetailMode(true);
        interviewAdapter.setList(interviews);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.interviewRcv.setLayoutManager(layoutManager);
        binding.interviewRcv.setAdapter(interviewAdapter);
    }

    /**
     * Does nothing when no arguments were set; otherwise binds the response that setUserDetail
     * stored under ARG_DATA.
     */
    public final void initData() {

        Bundle args = getArguments();
        if (args != null) {
            UserDetailResponse userDetail = (UserDetailResponse) args.getSerializable(ARG_DATA);
            bindData(userDetail);
        }
    }

    /**
     * Opens the viewer from introduceIv as the source view, using the URL kept by the last
     * bindData; save button and page indicator are turned off since only one image is shown.
     */
    public final void showIntroduceImage() {
        MyImageViewerPopupView customImageViewerPopup = new CustomImageViewerPopup(getContext());
        customImageViewerPopup.setSingleSrcView(binding.introduceIv, introduceUrl);
        customImageViewerPopup.setImageLoader(new ImageLoader());
        customImageViewerPopup.setShowSaveButton(false);
        customImageViewerPopup.setShowIndicator(false);
        new XPopup.Builder(getContext())
                .mMlM1(Color.BLACK)
                .asCustom(customImageViewerPopup)
                .show();
    }

    /**
     * Every call rebuilds the interview adapter and resets the click listener, so binding a new
     * response more than once is expected. Most sections are only ever made visible here, so a
     * section shown by an earlier bind stays shown unless a branch below hides it.
     */
    public final void bindData(UserDetailResponse userDetailResponse) {
        // Needs a non-null response: isProfileEmpty reads it at once. A null getUserBaseInfo()
        // binds as an empty profile.
        if (isProfileEmpty(userDetailResponse) &&
                (userDetailResponse.getUserInterviews() == null || userDetailResponse.getUserInterviews().isEmpty())) {
            binding.listNull.setVisibility(View.VISIBLE);
        } else {
            binding.listNull.setVisibility(View.GONE);
        }

        // Creating the adapter first guarantees interviewAdapter is non-null when the interview
        // list is set near the end of this method.
        setupInterviewList();
        // 身高 体重 约会目的 情感状况 教育背景 职业 月收入 家乡 定居地 买房 买车
        List<String> infoTitleLabels = new ArrayList<>();
        // Values are added in a fixed order and empty ones are skipped; with height "175cm", job
        // empty and income "10k", the row reads 175cm, 10k.
        if (userDetailResponse != null && userDetailResponse.getUserBaseInfo() != null) {
            String highly = userDetailResponse.getUserBaseInfo().getHighly();
            if (!TextUtils.isEmpty(highly)) infoTitleLabels.add(highly);

            String weight = userDetailResponse.getUserBaseInfo().getWeight();
            if (!TextUtils.isEmpty(weight)) infoTitleLabels.add(weight);

            String purpose = userDetailResponse.getUserBaseInfo().getPurpose();
            if (!TextUtils.isEmpty(purpose)) infoTitleLabels.add(purpose);

            String emotionalStatus = userDetailResponse.getUserBaseInfo().getEmotionalStatus();
            if (!TextUtils.isEmpty(emotionalStatus)) infoTitleLabels.add(emotionalStatus);

            String educationBackground = userDetailResponse.getUserBaseInfo().getEducationBackground();
            if (!TextUtils.isEmpty(educationBackground)) infoTitleLabels.add(educationBackground);

            String job = userDetailResponse.getUserBaseInfo().getJob();
            if (!TextUtils.isEmpty(job)) infoTitleLabels.add(job);

            String monthlyIncome = userDetailResponse.getUserBaseInfo().getMonthlyIncome();
            if (!TextUtils.isEmpty(monthlyIncome)) infoTitleLabels.add(monthlyIncome);

            // 简化地址显示
            String homeAddress = simplifyCity(userDetailResponse.getUserBaseInfo().getHomeAddress());
            // simplifyCity returns null for empty input, so a blank home address adds no label.
            if (!TextUtils.isEmpty(homeAddress)) infoTitleLabels.add(homeAddress);

            String living = userDetailResponse.getUserBaseInfo().getLiving();
            if (!TextUtils.isEmpty(living)) infoTitleLabels.add(living);

            String buyHome = userDetailResponse.getUserBaseInfo().getBuyHome();
            if (!TextUtils.isEmpty(buyHome)) infoTitleLabels.add(buyHome);

            String buyCar = userDetailResponse.getUserBaseInfo().getBuyCar();
            if (!TextUtils.isEmpty(buyCar)) infoTitleLabels.add(buyCar);

            // With no labels, the title and label view keep whatever visibility they already had;
            // they are not hidden here.
            if (!infoTitleLabels.isEmpty()) {
                binding.tvInfoTitle.setVisibility(View.VISIBLE);
                binding.infoLabelView.setVisibility(View.VISIBLE);
                binding.infoLabelView.setLabels(infoTitleLabels);
            }
        }

        // Stored so the tap handler opens the same image that is loaded below.
        introduceUrl = userDetailResponse.getUserBaseInfo() == null ? null : userDetailResponse.getUserBaseInfo().getIntroduceUrl();
        if (userDetailResponse.getUserBaseInfo() != null && !TextUtils.isEmpty(userDetailResponse.getUserBaseInfo().getIntroduceContent())) {
            binding.introduceTitleTv.setVisibility(View.VISIBLE);
            binding.introduceContentTv.setVisibility(View.VISIBLE);
            binding.line1.setVisibility(View.VISIBLE);
            binding.introduceContentTv.setText(userDetailResponse.getUserBaseInfo().getIntroduceContent());
        }
        // This runs after the text block, so with no image URL the shared title is hidden only
        // when no text was shown.
        if (userDetailResponse.getUserBaseInfo() != null && !TextUtils.isEmpty(userDetailResponse.getUserBaseInfo().getIntroduceUrl())) {
            binding.introduceTitleTv.setVisibility(View.VISIBLE);
            binding.introduceIv.setVisibility(View.VISIBLE);
            GlideKtxUtils.loadImage(this, userDetailResponse.getUserBaseInfo().getIntroduceUrl(), binding.introduceIv);
        } else {
            if (userDetailResponse.getUserBaseInfo() == null || TextUtils.isEmpty(userDetailResponse.getUserBaseInfo().getIntroduceContent())) {
                binding.introduceTitleTv.setVisibility(View.GONE);
            }
            binding.introduceIv.setVisibility(View.GONE);
        }
        // With no soul tags only the divider is hidden; the tag view and its title keep their
        // current visibility.
        List<String> labels = userDetailResponse.getUserBaseInfo() == null ? null : userDetailResponse.getUserBaseInfo().getSoulTag();
        if (labels == null || labels.isEmpty()) {
            binding.line2.setVisibility(View.GONE);
        } else {
            binding.myLabels.setLabels(labels);
            binding.myLabels.setVisibility(View.VISIBLE);
            binding.myLabelsTitle.setVisibility(View.VISIBLE);
            binding.line2.setVisibility(View.VISIBLE);
        }

        // Interest labels from all five categories go into one list, in the order hobby, sport,
        // food, music, movie, and repeated values stay as separate labels.
        List<LabelData> labelData = new ArrayList<>();

        List<String> hobby = userDetailResponse.getUserBaseInfo() == null ? null : userDetailResponse.getUserBaseInfo().getHobby();
        if (hobby != null && !hobby.isEmpty()) {
            for (int i = 0; i < hobby.size(); i++) {
                // Each category sets its own text color and background drawable on every label,
                // which the adapter below reads back.
                labelData.add(new LabelData(hobby.get(i), Color.parseColor("#DD9F00"), R.drawable.zentetec_bg_hobby_label));
            }
        }

        List<String> likeMovement = userDetailResponse.getUserBaseInfo() == null ? null : userDetailResponse.getUserBaseInfo().getLikeMovement();
        if (likeMovement != null && !likeMovement.isEmpty()) {
            for (int i = 0; i < likeMovement.size(); i++) {
                labelData.add(new LabelData(likeMovement.get(i), Color.parseColor("#56BC83"), R.drawable.zentetec_bg_sport_label));
            }
        }

        List<String> likeEat = userDetailResponse.getUserBaseInfo() == null ? null : userDetailResponse.getUserBaseInfo().getLikeEat();
        if (likeEat != null && !likeEat.isEmpty()) {
            for (int i = 0; i < likeEat.size(); i++) {
                labelData.add(new LabelData(likeEat.get(i), Color.parseColor("#F4636D"), R.drawable.zentetec_bg_food_label));
            }
        }

        List<String> likeMusic = userDetailResponse.getUserBaseInfo() == null ? null : userDetailResponse.getUserBaseInfo().getLikeMusic();
        if (likeMusic != null && !likeMusic.isEmpty()) {
            for (int i = 0; i < likeMusic.size(); i++) {
                labelData.add(new LabelData(likeMusic.get(i), Color.parseColor("#9D62F4"), R.drawable.zentetec_bg_music_label));
            }
        }

        List<String> likeMovie = userDetailResponse.getUserBaseInfo() == null ? null : userDetailResponse.getUserBaseInfo().getLikeMovie();
        if (likeMovie != null && !likeMovie.isEmpty()) {
            for (int i = 0; i < likeMovie.size(); i++) {
                labelData.add(new LabelData(likeMovie.get(i), Color.parseColor("#4D9BCD"), R.drawable.zentetec_bg_movie_label));
            }
        }

        // setLabels still runs below when the list is empty, so the label view always receives the
        // current list.
        if (labelData.isEmpty()) {
            binding.line3.setVisibility(View.GONE);
        } else {
            binding.myHobby.setVisibility(View.VISIBLE);
            binding.myHobbyTitle.setVisibility(View.VISIBLE);
            binding.line3.setVisibility(View.VISIBLE);
        }
        binding.myHobby.setLabels(labelData, new LabelsView.LabelAdapter2<LabelData>() {
            @Override
            public CharSequence getText(TextView textView, int i, LabelData label) {
                return label.getTitle();
            }

            // Text size, drawable and padding all return 0 for every label; only text, background
            // and color come from the LabelData.
            public int getLabelTextSize(TextView textView, int i, LabelData label) {
                return 0;
            }

            @Override
            public int getDrawableResId(TextView textView, int i, LabelData label) {
                return 0;
            }

            @Override
            public int getDrawablePadding(TextView textView, int i, LabelData label) {
                return 0;
            }

            @Override
            public int getBackground(TextView textView, int i, LabelData label) {
                // Background and text color come from the values set per category when the list
                // was built.
                return label.getBackground();
            }

            @Override
            public int getTextColor(TextView textView, int i, LabelData label) {
                return label.getColor();
            }
        });

        // A null list leaves the adapter on the empty list from setupInterviewList; an empty list
        // is set but the section's visibility is not changed.
        List<InterviewBean.Interview> userInterviews = userDetailResponse.getUserInterviews();
        if (userInterviews != null) {
            interviewAdapter.setList(userInterviews);
            if (!userInterviews.isEmpty()) {
                binding.interviewRcv.setVisibility(View.VISIBLE);
                binding.interviewTitle.setVisibility(View.VISIBLE);
                binding.line5.setVisibility(View.VISIBLE);
            }
        }

        // The listener opens the viewer even when the image view is hidden, so it only takes
        // effect once an image URL made the view visible.
        binding.introduceIv.setOnClickListener(this::onIntroduceClick);

    }

    /**
     * Returns null for null or empty input. The first match wins in the order 北京, 上海, 天津, 重庆, e.g.
     * "北京市朝阳区" gives "北京"; any other text is returned as is.
     */
    public final String simplifyCity(String input) {
        if (TextUtils.isEmpty(input)) return null;

        if (input.contains("北京")) return "北京";
        if (input.contains("上海")) return "上海";
        if (input.contains("天津")) return "天津";
        if (input.contains("重庆")) return "重庆";

        // 非直辖市保留原样
        return input;
    }

    /**
     * Each call builds a new arguments bundle so the latest response is what initData reads.
     */
    public void setUserDetail(UserDetailResponse userDetailResponse) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, userDetailResponse);
        // Fragment.setArguments cannot be called once the fragment is added and its state saved,
        // so in that case the response is bound directly and not stored.
        if (isAdded() && isStateSaved()){
            bindData(userDetailResponse);
            return;
        }else {
            setArguments(args);
        }
        // If the view does not exist yet, onViewCreated will call initData and bind the stored
        // response then.
        if (viewCreated) {
            initData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentUserDetailsInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initData so any later setUserDetail call binds at once instead of waiting for
        // a view that already exists.
        viewCreated = true;
        initData();
    }

    private void onIntroduceClick(View v) {
        showIntroduceImage();
    }
}

/*
 * Renders a user's profile header from a UserDetailResponse and hosts two tab pages beneath it.
 * initView inflates the binding and wires the family row. setData then fills the badges, labels
 * and visibilities from the response. init attaches a FragmentManager and builds the profile and
 * moments tabs. switchFragment and showFragment share currentFragment, fragmentManager and
 * transaction, so init must run before any tab switch, while the remaining setters let the host
 * toggle couple, guard, stealth and greeting views after setData.
 */
package com.zy.gamapp.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.DrillResUtils;
import com.zy.gamapp.R;
import com.zy.gamapp.base.MainKt;
import com.zy.gamapp.databinding.LayoutUserDetailsInfoBinding;
import com.zy.gamapp.family.Family;
import com.zy.gamapp.family.FamilyDataActivity;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.model.responseBean.DressUp;
import com.zy.gamapp.model.responseBean.UserDetailResponse;
import com.zy.gamapp.ui.home.details.UserDetailInfoFragment;
import com.zy.gamapp.ui.home.details.UserDetailsDynamicFragment;
import com.zy.gamapp.ui.mine.giftwall.GiftWallActivity;
import com.zy.gamapp.utils.DateUtils2;
import com.zy.gamapp.utils.GlideImageLoader;
import com.zy.gamapp.utils.GlideKtxUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.tab.TabItem;
import app.tab.TabSelectListener;

import app.svga.DebounceClickListener;

import functions.ArgAction;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class UserDetailInfoView extends FrameLayout {
    /**
     * Holds the inflated layout; created in initView during construction and read by every later
     * method.
     */
    public LayoutUserDetailsInfoBinding binding;

    public UserDetailInfoView(@NonNull Context context) {
        this(context, null);
    }

    public UserDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains to this one, so initView runs during construction before any setter
     * can be called.
     */
    public UserDetailInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The family level badge inside familyContainer, looked up once so setData can hand it to
     * MainKt.showFamilyLevel.
     */
    public View levelView;

    public void initView(Context context) {
        // Passing this with attachToParent true adds the inflated layout as this FrameLayout's
        // child.
        binding = LayoutUserDetailsInfoBinding.inflate(LayoutInflater.from(context), this, true);

        levelView = binding.familyContainer.findViewById(R.id.level);
        // Stays hidden until setData finds a family in the response.
        binding.familyContainer.setVisibility(GONE);

        // Clicks are debounced at 200 ms and open the family page from the top activity with
        // whatever familyId setData last stored, under the key extraCommon; before any family has
        // been set that value is -1.
        binding.familyContainer.setOnClickListener(new DebounceClickListener(200, new ArgAction<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intent familyActivity = new Intent(ActivityUtils.getTopActivity(), FamilyDataActivity.class);
                familyActivity.putExtra("extraCommon", familyId);
                ActivityUtils.getTopActivity().startActivity(familyActivity);
                return null;
            }
        }));

    }

    /**
     * Expects a response whose getUserBaseInfo() is non-null, because after the first check the
     * base info is read directly. Most blocks set both the shown and the hidden state, so a second
     * call with new data overwrites the earlier rendering except where noted below.
     */
    public void setData(final UserDetailResponse response) {
        if (response.getUserBaseInfo() != null && response.getUserBaseInfo().isVipChecked()) {
            binding.ivVip.setVisibility(VISIBLE);
            // VIP users get a red name, everyone else near-black.
            binding.userName.setTextColor(Color.parseColor("#DB1E44"));

        } else {
            binding.ivVip.setVisibility(GONE);
            binding.userName.setTextColor(Color.parseColor("#181818"));

        }
        if (response.getFamily() != null) {
            // 展示信息
            Family family = response.getFamily();
            // Stored for the click listener in initView; a response without a family does not
            // change the stored id.
            familyId = family.getId();
            binding.familyContainer.setVisibility(View.VISIBLE);
            // 设置等级
            levelView.setVisibility(View.VISIBLE);
            GlideKtxUtils.loadImage(this, family.getCoverImage(), binding.avatar);
            binding.title.setText(family.getFamilyName());
            MainKt.showFamilyLevel(family, levelView);
        } else {
            binding.familyContainer.setVisibility(GONE);
        }

        String age = DateUtils2.getAgeFromBirthday(response.getUserBaseInfo().getBirthday());
        // Gender 1 gets the male icon and blue palette; any other value, including 0, gets the
        // female icon and pink palette.
        if (response.getUserBaseInfo().getGender() == 1) {
            binding.tvAge.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zentetec_ic_man_8, 0, 0, 0);
            binding.tvAge.setBackgroundColor(Color.parseColor("#F0F7FF"));
            binding.tvAge.setTextColor(Color.parseColor("#57A4FF"));
        } else {
            binding.tvAge.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zentetec_ic_women_8, 0, 0, 0);
            binding.tvAge.setBackgroundColor(Color.parseColor("#FFF3F9"));
            binding.tvAge.setTextColor(Color.parseColor("#FD7FC5"));
        }
        binding.tvAge.setText(age);

        // ivReal is shown only when realityAuth is 1 and hidden otherwise.
        if (response.getUserBaseInfo().getRealityAuth() == 1) {
            binding.ivReal.setVisibility(View.VISIBLE);
        } else {
            binding.ivReal.setVisibility(GONE);
        }

        //距离 . 生肖 . 粉丝数
        StringBuffer buffer = new StringBuffer();
        if (response.isOnline()) buffer.append("在线");
        String distance = response.getUserBaseInfo().getLastCity();
        // A non-empty distance replaces the last city as the place shown.
        if (!TextUtils.isEmpty(response.getUserBaseInfo().getDistance())) {
            distance = response.getUserBaseInfo().getDistance();
        }
        if (!TextUtils.isEmpty(distance)) {
            if (!TextUtils.isEmpty(buffer.toString())) {
                buffer.append(" / ");
            }
            buffer.append(distance);
        }
        if (!TextUtils.isEmpty(response.getUserBaseInfo().getBirthday())) {
            // The birthday is parsed as yyyy-MM-dd; an empty zodiac result adds nothing to the
            // line.
            String shengxiao = TimeUtils.getZodiac(response.getUserBaseInfo().getBirthday(), new SimpleDateFormat("yyyy-MM-dd"));
            if (!TextUtils.isEmpty(shengxiao)) {
                if (!TextUtils.isEmpty(buffer.toString())) {
                    buffer.append(" / ");
                }
                buffer.append(shengxiao);
            }
        }
        if (!response.getUserBaseInfo().isHideFans()) {
            if (!TextUtils.isEmpty(buffer.toString())) {
                buffer.append(" / ");
            }
            buffer.append(response.getFansNum() + "粉丝");
        }


        // With nothing collected, tvAddress keeps whatever text it had before.
        if (!TextUtils.isEmpty(buffer.toString())) {
            binding.tvAddress.setText(buffer.toString());
        }
        // A value of 1 shows the stealth icon; hideStealthIcon can hide it again afterwards.
        if (response.getVipOffline() == 1) {
            binding.ivStealth.setVisibility(View.VISIBLE);
        } else {
            binding.ivStealth.setVisibility(GONE);
        }

        //是否正在直播
        if (response.isLiving()) {
            binding.liveGroup.setVisibility(View.VISIBLE);
            binding.liveLevelTv.setText(response.getExpLevel() + "级主播");
        } else {
            binding.liveGroup.setVisibility(View.GONE);
        }

        //判断是否在语音房
        if (response.getPartyState() == 1) {
            binding.voiceGroup.setVisibility(View.VISIBLE);
            if (response.getPartyInfo() != null) {
                binding.ivVoiceRoomName.setText(response.getPartyInfo().getPartyTitle());
                GlideKtxUtils.loadCornerImg(this, response.getPartyInfo().getPartyAvatar(), binding.ivVoiceCover, 5);
            }
        } else {
            binding.voiceGroup.setVisibility(View.GONE);
        }

        if (response.getUserBaseInfo().isHideLevel()) {
            binding.richLevelTv.setVisibility(GONE);
            binding.charmLevelTv.setVisibility(GONE);
        } else {
            binding.richLevelTv.setVisibility(VISIBLE);
            binding.charmLevelTv.setVisibility(VISIBLE);
        }
        // The whole level row is hidden only when levels, fans and the gift wall are all hidden at
        // once.
        if (response.getUserBaseInfo().isHideLevel() && response.getUserBaseInfo().isHideFans() && response.isHideGiftWall()) {
            binding.lvLl.setVisibility(GONE);
        } else {
            binding.lvLl.setVisibility(VISIBLE);
        }

        //礼物墙
        if (!response.isHideGiftWall()) {
            binding.giftWallTv.setVisibility(VISIBLE);
            int allNum = response.getGiftWallAllNum();
            // Lit count over total, for example 12 lit of 40 gives "12/40".
            String num = response.getGiftWallLightNum() + "/" + allNum;
            binding.giftWallTv.setText(num);

            binding.giftWallTv.setOnClickListener(new DebounceClickListener(500, new ArgAction<View, Unit>() {
                @Override
                public Unit invoke(View v) {
                    // Casts the view's context to Activity, so this view must be inflated with an
                    // Activity context; the user id is read from the captured response at click
                    // time.
                    GiftWallActivity.Companion.open((android.app.Activity) getContext(), response.getUserInfo().getUserId());
                    return null;
                }
            }));
        } else {
            binding.giftWallTv.setVisibility(GONE);
        }

        Drawable rightDrawable = binding.userIdTv.getContext().getResources().getDrawable(R.mipmap.zentetec_ic_copy);
        // setCompoundDrawables draws with the drawable's own bounds, so they are fixed to an 8dp
        // square first.
        rightDrawable.setBounds(0, 0, AutoSizeUtils.dp2px(getContext(), 8), AutoSizeUtils.dp2px(getContext(), 8));
        binding.userIdTv.setCompoundDrawables(null, null, rightDrawable, null);

        // Without user info the level and ID labels keep their earlier text.
        if (response.getUserInfo() != null) {
            String userId = response.getUserInfo().getUserId();
            binding.richLevelTv.setText("Lv." + response.getUserInfo().getRichLevel());
            binding.charmLevelTv.setText("Lv." + response.getUserInfo().getCharmLevel());
            binding.userIdTv.setText("ID:" + userId);
        }

        if (response.getUserBaseInfo() != null && response.getUserBaseInfo().getOfficialAccount() == 1) {
            //官方账号处理
            binding.tvOfficial.setVisibility(View.VISIBLE);
        } else {
            binding.tvOfficial.setVisibility(View.GONE);
        }

        // The viewed user's avatar, from the response.
        GlideKtxUtils.loadCircleImg(this, response.getUserBaseInfo().getHeadImgUrl(), binding.targetUserHeadIv);

        //个性签名
        if (TextUtils.isEmpty(response.getUserBaseInfo().getDeclaration())) {
            binding.tvDeclaration.setVisibility(View.GONE);
        } else {
            binding.tvDeclaration.setVisibility(VISIBLE);
            binding.tvDeclaration.setText(response.getUserBaseInfo().getDeclaration());
        }

        if (response.getUserBaseInfo().getRealityAuth() == 1) {
            binding.verifyTipTv.setText("平台已认证该用户真人实名信息，其他资料均由用户填写，请自行了解判断。");
        } else {
            binding.verifyTipTv.setText("该用户未进行真人认证，资料均由用户自主填写，请自行了解判断。");
        }
        String coupleLevel = response.getCloseNumLevel() + "";
        // Builds "Lv.N", a newline and the level name, passing "Lv.N" as the span target with
        // color #ffffff; level 3 puts "Lv.3" on the first line.
        SpannableStringBuilder coupleLevelText = ColorTextUtils.setSignalSpanClick("Lv." + coupleLevel + "\n" + response.getCloseNumLevelName(), "Lv." + coupleLevel, "#ffffff", 7, null);
        binding.coupleLevelTv.setText(coupleLevelText);
        //昵称
        binding.userName.setText(response.getUserBaseInfo().getNickName());

        //勋章
        List<DressUp> dressUpList = response.getUserBaseInfo().getDecorateList();
        // Every type-4 item loads into the same ivMedal, so the last such item in the list is the
        // one left showing; a non-empty list without any type-4 item leaves ivMedal's visibility
        // as it was.
        if (dressUpList != null && dressUpList.size() > 0) {
            for (DressUp item : dressUpList) {
                if (item.getType() == 4) {//勋章
                    GlideKtxUtils.loadImage(this, item.getUrl(), binding.ivMedal);
                    binding.ivMedal.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.ivMedal.setVisibility(View.GONE);
        }

        // Only levels from 1 through DrillResUtils' maximum show the small icon; 0, negative or
        // larger values hide it.
        if (response.getCrystalLevel()>=1&&response.getCrystalLevel() <= DrillResUtils.INSTANCE.getMaxLevel()) {
            DrillResUtils.INSTANCE.showDrillSmallIcon(getContext(), binding.ivDrillSmallIcon, response.getCrystalLevel());
            binding.ivDrillSmallIcon.setVisibility(VISIBLE);
        } else {
            binding.ivDrillSmallIcon.setVisibility(GONE);
        }


    }

    /**
     * 家族id
     */
    public int familyId = -1;


    /**
     * A null guardian leaves the guard views untouched. A guardian with a target user shows that
     * user's round avatar with one tag, and one without shows a placeholder avatar with the other
     * tag.
     */
    public void setGuardLayout(UserDetailResponse.Guardian guard) {
        if (guard == null) return;
        if (guard.getToUserBase() != null) {
            GlideKtxUtils.loadCircleImg(this, guard.getToUserBase().getHeadImgUrl(), binding.ivGuardHead);
            binding.ivGuardTag.setImageResource(R.mipmap.zentetec_ic_guard_cp4);
        } else {
            GlideKtxUtils.loadCircleImg(this, R.mipmap.zentetec_ic_guard_cp2, binding.ivGuardHead);
            binding.ivGuardTag.setImageResource(R.mipmap.zentetec_ic_guard_cp3);
        }
    }

    public void loadSayHiIcon(ImageView view) {
        // Loads the say-hi resource as an animated GIF into the given view.
        GlideImageLoader.loadGif(getContext(), R.mipmap.zentetec_ic_sayhi, view);
    }

    public void setUserName(String name) {
        binding.userName.setText(name);
    }

    private ImageView heartView;

    /** The host's greeting icon: it shows the say-hi animation until the chat mode takes over. */
    public void setHeartView(ImageView view) {
        // Kept so switchToChatMode can later clear the same view.
        heartView = view;
        loadSayHiIcon(view);
    }

    public void switchToChatMode() {
        // Clearing the Glide request stops the say-hi animation; before setHeartView has been
        // called this does nothing.
        if (heartView != null) com.bumptech.glide.Glide.with(heartView).clear(heartView);
    }

    public String getUserName() {
        return binding.userName.getText().toString();
    }

    public void hideStealthIcon() {
        binding.ivStealth.setVisibility(GONE);
    }

    public void setAdapterData(CheckDynamicResponse detail) {
        if (detail.getMomentList() != null) {
            detail.getMomentList().isEmpty();
        }
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it as given; the
     * two setters below work the same way.
     */
    public void setBeCoupleIvVisible(int hasPairSend) {
        binding.beCoupleIv.setVisibility(hasPairSend);
    }

    public void setCoupleRlVisible(int hasPairSend) {
        binding.coupleRl.setVisibility(hasPairSend);
    }


    public void setGuardLayoutVisible(int visible) {
        binding.guardLayout.setVisibility(visible);
    }


    public Fragment currentFragment;
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;

    public UserDetailsDynamicFragment dynamicFragment;
    public UserDetailInfoFragment detailInfoFragment;

    /**
     * Hides currentFragment and shows to in one committed transaction, adding to into
     * R.id.frameLayout first if it is not yet added. Passing the fragment that is already current
     * only opens a transaction and changes nothing. Needs fragmentManager from init.
     */
    public final void switchFragment(Fragment to) {
        transaction = fragmentManager.beginTransaction();
        if (currentFragment != to) {

            transaction.hide(currentFragment);
            if (!to.isAdded()) {
                transaction.add(R.id.frameLayout, to).show(to).commit();
            } else {
                transaction.show(to).commit();
            }
            currentFragment = to;
        }
    }

    /**
     * Works like switchFragment without the sameness check, so it always hides currentFragment and
     * commits.
     */
    public final void showFragment(Fragment frag) {
        transaction = fragmentManager.beginTransaction();
        //隐藏当前tab页面
        transaction.hide(currentFragment);
        if (!frag.isAdded()) {
            transaction
                    .add(R.id.frameLayout, frag).show(frag).commit();
        } else {
            transaction.show(frag).commit();
        }
        currentFragment = frag;
    }

    //初始化fragment
    public void init(FragmentManager fm, UserDetailResponse response) {
        // Must be set before switchFragment or showFragment can run.
        fragmentManager = fm;

        ArrayList<TabItem> tabs = new ArrayList<>();
        // Two text-only tabs with 0 for both icons; index 0 is the profile tab and index 1 the
        // moments tab, matching onTabSelect below.
        tabs.add(new TabItem() {

            @Override
            public String getTabTitle() {
                return "资料";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        tabs.add(new TabItem() {

            @Override
            public String getTabTitle() {
                return "动态";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        binding.tabLayout.setFirstDraw(true);
        binding.tabLayout.setTabData(tabs);
        binding.tabLayout.setCurrentTab(0);
        //默认加载第一个fragment

        dynamicFragment = UserDetailsDynamicFragment.newInstanceWithOptions(response.getUserInfo().getUserId(), response.getUserBaseInfo().getNickName(), true, true);
        detailInfoFragment = UserDetailInfoFragment.newInstance();
        detailInfoFragment.setUserDetail(response);
        // On first use, switchFragment(null) finds currentFragment equal to its argument and only
        // opens a fresh transaction, which the next lines use to add the profile fragment. On
        // later calls the current page is hidden and the new profile fragment shown.
        if (currentFragment == null) {
            switchFragment(currentFragment);
            currentFragment = detailInfoFragment;
            transaction.add(R.id.frameLayout, detailInfoFragment).show(detailInfoFragment).commit();
        } else {
            showFragment(detailInfoFragment);
        }
        binding.tabLayout.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any position other than 0 selects the moments fragment.
                if (position == 0) {
                    switchFragment(detailInfoFragment);
                } else {
                    switchFragment(dynamicFragment);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


}

/*
 * Binds the nearby-users list, where each UserBasesBean becomes one of five row types picked by
 * the delegate. A null entry gives a text header, and a guide card with scene FAMILY, LIVE or
 * BANNER gives a family card, live card or banner row. Anything else is a regular user card.
 * convert fills each type from its item, using the fragment for avatar loads and sortType to
 * choose between city and distance. Glide preloading goes through getPreloadItems and
 * getPreloadRequestBuilder, which reuse the user card's sized URL and placeholder choice. A static
 * PreInflateHelper pre-inflates user card layouts in the background.
 */
package com.zy.gamapp.ui.home.homefragment;

import view.preinflate.AsyncViewInflater;
import view.preinflate.PreInflateHelper;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.LabelData;
import com.zy.gamapp.model.responseBean.FamilyInfo;
import com.zy.gamapp.model.responseBean.LiveInfo;
import com.zy.gamapp.model.responseBean.UserBasesBean;
import com.zy.gamapp.model.responseBean.UserGuideBean;
import com.zy.gamapp.utils.DateUtils2;
import com.zy.gamapp.utils.GlideImageLoader;
import com.zy.gamapp.widgets.LabelsView;
import com.zy.gamapp.widgets.NearbyImageView;
import com.zy.gamlib.base.ktx.ImageUrlKt;
import com.zy.gamlib.base.utils.SvgaUtils;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;

public class NearbyAdapter extends BaseDelegateMultiAdapter<UserBasesBean, BaseViewHolder> implements LoadMoreModule, ListPreloader.PreloadModelProvider<String> {
    /**
     * Set through setSortType. Only the value 2 changes binding, where it swaps the city label for
     * the distance.
     */
    public int sortType;
    public SVGAImageView svgaImageView;
    public UserBasesBean userBean;
    public NearbyAdapter(Fragment fragment){
        this.fragment    = fragment;
        // The codes returned here must match those registered with addItemType below. A guide
        // whose scene is none of the three falls through to 0 and is bound as a regular user.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<UserBasesBean>() {
            @Override
            public int getItemType(@NotNull List<? extends UserBasesBean> data, int position) {
                // The null check comes first so that getUserGuide below is never called on null.
                if(data.get(position)==null){//判空处理
                    return 1;
                }
                //引导卡片
                UserGuideBean userGuideBean = data.get(position).getUserGuide();
                if (userGuideBean != null) {
                    if ("FAMILY".equals(userGuideBean.getScene())) {
                        // 家族
                        return 2;
                    } else if ("LIVE".equals(userGuideBean.getScene())) {
                        // 直播
                        return 3;
                    }else if("BANNER".equals(userGuideBean.getScene())){//banner
                        return 4;
                    }
                }
                // 普通用户
                return 0;
            }
        });
        // Types 2 and 3 share one layout, and types 1 and 4 share another. convert therefore has
        // to set the visibility of the shared views on every bind.
        getMultiTypeDelegate().addItemType(0, R.layout.item_nearby)
                .addItemType(1, R.layout.item_text_header) // 文字头部
                .addItemType(2, R.layout.item_nearby_recommend) // 家族推荐
                .addItemType(3,R.layout.item_nearby_recommend) // 直播推荐
                .addItemType(4, R.layout.item_text_header); // banner
        // Registers these child views so that taps on them reach the adapter's child click
        // listener.
        addChildClickViewIds(R.id.ll_hi, R.id.iv_head, R.id.tvGo);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserBasesBean item) {
        // Header rows come from null items and have nothing to bind. Returning here also keeps the
        // null item away from the code below.
        if (holder.getItemViewType() == 1) {

            return;
        }
        switch (holder.getItemViewType()){
            case 0:
                // 普通用户
                // 加载头像
                if (UserInfo.getInstance().isMan()) {
                    // The placeholder shows the gender opposite to the viewer, so a male viewer
                    // gets the women loading image. getPreloadRequestBuilder makes the same choice
                    // so that preloaded and bound requests agree.
                    GlideImageLoader.loadFragmentImage(fragment, ImageUrlKt.withDefaultImageSize(item.getHeadImgUrl()),
                            holder.getView(R.id.iv_head), R.mipmap.zentetec_ic_loading_women);
                } else {
                    GlideImageLoader.loadFragmentImage(fragment, ImageUrlKt.withDefaultImageSize(item.getHeadImgUrl()),
                            holder.getView(R.id.iv_head), R.mipmap.zentetec_ic_loading_man);
                }

                // Visibility is set explicitly on every bind because holders are recycled and
                // would otherwise keep the previous user's state.
                holder.setGone(R.id.tv_signature, false);

                holder.setText(R.id.tv_name, item.getNickName()).setText(R.id.tv_signature, item.getDeclaration());
                // A null or empty declaration is replaced by the default prompt, overwriting the
                // text set on the line above.
                if (TextUtils.isEmpty(item.getDeclaration())){
                    holder.setText(R.id.tv_signature, "TA还没有签名哦~");
                }else{
                    holder.setText(R.id.tv_signature, item.getDeclaration());
                }

                // Only online == 1 shows the online dot. Every other value counts as offline.
                if (item.getOnline() == 1) {
                    // 在线
                    holder.setGone(R.id.online_iv, false);
                } else {
                    // 离线
                    holder.setGone(R.id.online_iv, true);
                }
                // 派对
                if (item.isParting()) {
                    // Party status wins over live status when both are true. Each branch sets the
                    // badge, the label and an SVGA animation loaded from assets, and the else
                    // branch hides all three.
                    holder.setGone(R.id.ivLiving, false);
                    holder.setGone(R.id.tvLiving, false);
                    holder.setGone(R.id.liveSvga, false);
                    holder.setText(R.id.tvLiving, "派对中");
                    GlideImageLoader.loadBottomCornersRounded(holder.itemView, R.mipmap.zentetec_ic_near_parting,
                            (ImageView) holder.getView(R.id.ivLiving), 12);
                    SvgaUtils.loadSvgaFromAssets("party.svga",(SVGAImageView) holder.getView(R.id.liveSvga));
                } else if (item.isLiving()) {
                    holder.setGone(R.id.ivLiving, false);
                    holder.setGone(R.id.tvLiving, false);
                    holder.setGone(R.id.liveSvga, false);
                    holder.setText(R.id.tvLiving, "直播中");
                    holder.setImageResource(R.id.ivLiving,R.mipmap.zentetec_ic_near_living);
                    SvgaUtils.loadSvgaFromAssets("live.svga",(SVGAImageView) holder.getView(R.id.liveSvga));
                } else {
                    holder.setGone(R.id.ivLiving, true);
                    holder.setGone(R.id.tvLiving, true);
                    holder.setGone(R.id.liveSvga, true);
                }

                // VIP标识
                holder.setGone(R.id.iv_vip, !item.isVipChecked());
                // VIP users get the badge and a red name. Everyone else gets a dark name and no
                // badge.
                holder.setTextColor(R.id.tv_name, Color.parseColor(item.isVipChecked() ? "#DB1E44" : "#181818"));

                // 真实认证
                holder.setGone(R.id.iv_real, item.getRealityAuth()  != 1);
                // 打招呼
                if (item.getFirstSendMsg()  == 1) {
                    // firstSendMsg == 1 shows the selected greeting icon, and any other value
                    // shows the normal one.
                    holder.setImageResource(R.id.iv_like, R.mipmap.ic_home_hi_sel);
                } else {
                    holder.setImageResource(R.id.iv_like, R.mipmap.ic_home_hi_nor);
                }


                // 标签
                LabelsView labelsView = holder.getView(R.id.infoLabel);
                // 标签数据
                List<LabelData> labelDataList = new ArrayList<>();
                // 年龄|身高
                String birthday = item.getBirthday();
                String age = DateUtils2.getAgeFromBirthday(birthday);
                String height = item.getHeight();
                // Age always appears, and height only when it is present. Age 25 with height 170cm
                // gives 25岁·170cm, and with no height just 25岁.
                String info = "";
                if (TextUtils.isEmpty(height)) {
                    info = age + "岁";
                } else {
                    info = age + "岁·" + height;
                }
                // Gender 1 gets the blue man style. Every other value, including unknown ones,
                // gets the pink style.
                if (item.getGender() == 1) {
                    // 男
                    labelDataList.add(new LabelData(info, Color.parseColor("#57A4FF"), R.drawable.bg_near_age_man_txt));
                } else {
                    labelDataList.add(new LabelData(info, Color.parseColor("#FD7DC4"), R.drawable.bg_near_age_txt));
                }
                // 位置
                String address = item.getCity();
                // When sorting by distance and the distance is non-empty, the distance replaces
                // the city. The label is skipped when the result is empty.
                if (sortType == 2 && !TextUtils.isEmpty(item.getDistance())) {
                    address = item.getDistance();
                }
                if (!TextUtils.isEmpty(address)) {
                    labelDataList.add(new LabelData(address, Color.parseColor("#80838C"), R.drawable.bg_near_job_txt));
                }
                // 职业
                String job = item.getJob();
                if (!TextUtils.isEmpty(job)) {
                    labelDataList.add(new LabelData(job, Color.parseColor("#80838C"), R.drawable.bg_near_job_txt));
                }
                // Labels appear in the order they were added: age, then location, then job. Each
                // label's text, background and color come straight from its LabelData.
                labelsView.setLabels(labelDataList, new LabelsView.LabelAdapter2<LabelData>() {
                    @Override
                    public CharSequence getText(TextView view, int position, LabelData labelData) {
                        return labelData.getTitle();
                    }

                    @Override
                    public int getBackground(TextView view, int position, LabelData labelData) {
                        return labelData.getBackground();
                    }

                    public int getLabelPaddingHorizontal(TextView view, int position, LabelData labelData) {
                        return 0;
                    }

                    public int getLabelPaddingVertical(TextView view, int position, LabelData labelData) {
                        return 0;
                    }

                    public int getLabelTextSize(TextView view, int position, LabelData labelData) {
                        return 0;
                    }

                    @Override
                    public int getTextColor(TextView view, int position, LabelData labelData) {
                        return labelData.getColor();
                    }
                });
                break;
            case 2:
                // 家族推荐
              FamilyInfo familyInfo = item.getUserGuide().getFamily();
              // A family card without family data returns without binding anything.
              if (familyInfo == null) {
                  return;
              }
              // Family cards show the member count and both percentage views, and hide the live
              // animation that live cards turn on in the same layout.
              holder.setGone(R.id.number_v2, false);
              holder.setGone(R.id.value1_v2, false);
              holder.setGone(R.id.value2_v2, false);
              holder.setGone(R.id.tvLiving_v2, false);
              holder.setGone(R.id.liveSvga_v2, true);
              holder.setText(R.id.number_v2, familyInfo.getMemberNum() + "人");
              holder.setText(R.id.tv_name_v2, familyInfo.getFamilyName());
              holder.setText(R.id.tvLiving_v2, "家族推荐");

              String declaration = familyInfo.getDeclaration();
              if (TextUtils.isEmpty(declaration)) {
                  declaration = "欢迎加入" + familyInfo.getFamilyName();
              }
              holder.setText(R.id.tv_signature_v2, declaration);
              GlideImageLoader.loadCenterCropRounded(getContext(), familyInfo.getCoverImage(),
                      (ImageView) holder.getView(R.id.iv_head_v2), 12);
              GlideImageLoader.loadBottomCornersRounded(holder.itemView, R.mipmap.zentetec_ic_near_family,
                      (ImageView) holder.getView(R.id.ivLiving_v2), 12);

              // Percentages arrive as fractions and are truncated after scaling. For example,
              // 0.357 becomes 35 and is shown as 35% followed by the province.
              if (familyInfo.getSamePorvMemberPercent() > 0) {
                  int area = (int) (familyInfo.getSamePorvMemberPercent() * 100F);
                  holder.setGone(R.id.value1_v2, false);
                  holder.setText(R.id.value1_v2, area + "%" + familyInfo.getProvince());
              } else {
                  holder.setGone(R.id.value1_v2, true);
              }
              // The text names the gender opposite to the viewer, so a male viewer sees something
              // like 60%女.
              if (familyInfo.getDiffGenderPercent() > 0) {
                  holder.setGone(R.id.value2_v2, false);
                  int percent = (int) (familyInfo.getDiffGenderPercent() * 100F);
                  if (UserInfo.getInstance().isMan()) {
                      holder.setText(R.id.value2_v2, percent + "%" + "女");
                  } else {
                      holder.setText(R.id.value2_v2, percent + "%" + "男");
                  }
              } else {
                  holder.setGone(R.id.value2_v2, true);
              }
                break;
            case 3:
                // 直播推荐
              LiveInfo liveInfo = item.getUserGuide().getLive();
              // A live card without live data returns without binding anything.
              if (liveInfo == null) {
                  return;
              }
              // Live cards hide the count and percentage views that family cards use in this
              // shared layout, and show the live animation.
              holder.setGone(R.id.number_v2, true);
              holder.setGone(R.id.value1_v2, true);
              holder.setGone(R.id.value2_v2, true);
              holder.setGone(R.id.tvLiving_v2, false);
              holder.setGone(R.id.liveSvga_v2, false);
              holder.setText(R.id.tv_name_v2, liveInfo.getNickName());
              holder.setText(R.id.tvLiving_v2, "直播中");
              String declaration1 = liveInfo.getDeclaration();
              if (TextUtils.isEmpty(declaration1)) {
                  declaration1 = "欢迎加入来我的直播间";
              }
              holder.setText(R.id.tv_signature_v2, declaration1);
              GlideImageLoader.loadCenterCropRounded(getContext(), liveInfo.getHeadImgUrl(),
                      (ImageView) holder.getView(R.id.iv_head_v2), 12);
              GlideImageLoader.loadCenterCropRounded(getContext(), R.mipmap.zentetec_ic_near_living_2,
                      (ImageView) holder.getView(R.id.ivLiving_v2), 12);
              // Age and job are joined with a bar, so age 24 and job teacher give 24 | teacher. An
              // empty age gives the job alone, which may itself be empty.
              String info1 = liveInfo.getAge();
              if (TextUtils.isEmpty(info1)) {
                  info1 = liveInfo.getJob();
              } else {
                  if (!TextUtils.isEmpty(liveInfo.getJob())) {
                      info1 += (" | " + liveInfo.getJob());
                  }
              }
              holder.setText(R.id.tvInfo_v2, info1);
              break;
        // Banner rows bind nothing here.
        case 4:
            break;

        }
    }

    public void convertImage(@NonNull BaseViewHolder holder, UserBasesBean item, NearbyImageView frescoImageView) {
    }

    /**
     * Static, so one helper and its pre-inflated views are shared by every NearbyAdapter instance.
     */
    public static final PreInflateHelper helper = new PreInflateHelper();

    public static PreInflateHelper getHelper() {
        return helper;
    }

    @NonNull
    @Override
    public List<String> getPreloadItems(int position) {
        List<UserBasesBean> data = getData();
        // Positions past the end of the data, and position 0, yield nothing to preload. A null
        // entry, which is a header row, also yields nothing.
        if (position >= data.size() || position <= 0) return Collections.emptyList();
        UserBasesBean item = data.get(position);
        if (item != null) {
            // Uses the same sized URL as the user card binding, so the preloaded request matches
            // the later load.
            return Collections.singletonList(ImageUrlKt.withDefaultImageSize(item.getHeadImgUrl()));
        }

        return Collections.emptyList();
    }

    @Nullable
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull String item) {
        // Mirrors the placeholder choice in convert: male viewers get the women image.
        int holderImage = R.mipmap.zentetec_ic_loading_women;
        if (!UserInfo.getInstance().isMan()) {
            holderImage = R.mipmap.zentetec_ic_loading_man;
        }
        return GlideImageLoader.createRoundedRequest(item, holderImage);
    }

    public void initRecycler(RecyclerView recyclerView){
        // The inflater is set before preloading starts. The views preloaded are the regular user
        // card layout.
        getHelper().setInflater(AsyncViewInflater.getInstance());
        getHelper().preloadAsync(recyclerView,R.layout.item_nearby);
    }

    /**
     * Passed to the image loader for user card avatars.
     */
    public Fragment fragment;

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        return LoadMoreModule.super.addLoadMoreModule(adapter);
    }

    @Override
    public int getDefItemViewType(int position) {
        return super.getDefItemViewType(position);
    }

    /**
     *
     * @param sortType  2 为距离排序
     */
    public void setSortType(int sortType){
        // Only rows bound after this call pick up the new label choice. Rows already on screen
        // keep theirs until they are rebound.
        this.sortType = sortType;
    }
}

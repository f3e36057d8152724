/*
 * Shows one-step overlay guides built with SmartGuideBuilder. Each guide either points at an
 * anchor view or is placed by screen position, and its sizes are given in dp converted to pixels
 * through AutoSizeUtils. getInstance hands out one shared object. It has no fields, so each method
 * depends only on its arguments and on the screen. Activity and Fragment variants build the same
 * kind of guide from different hosts. In every listener created here, both MlmmM and MlmlMml call
 * smartGuide.lMl11(). In showGuideWithNext they also open a second guide through showViewGuide,
 * which chains two steps.
 */
package com.zy.gamapp.helper;

import aiven.guide.view.SmartGuide;
import aiven.guide.view.layer.GuidView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zy.gamapp.App;
import com.zy.gamapp.R;

import app.guide.SmartGuideBuilder;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class GuideHelper {
    /**
     * volatile makes the unlocked read in getInstance see a fully built object, which
     * double-checked locking needs.
     */
    public volatile static GuideHelper instance;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, keeps two racing threads from both constructing an instance.
     */
    public static GuideHelper getInstance() {
        if (instance == null) {
            synchronized (GuideHelper.class) {
                if (instance == null) {
                    instance = new GuideHelper();
                }
            }
        }
        return instance;
    }

    public void showViewGuide(Activity activity, View anchorView, int contentLayoutId, String label) {
        // The guide is anchored to anchorView in a 274x152 dp box with 5 dp padding, shifted -28
        // dp in x and 10 dp in y. At density 3 that is 822x456 px, shifted -84 and 30 px.
        // radius(20) is passed raw, not converted from dp.
        new SmartGuideBuilder.Builder(activity)
                .anchorView(anchorView)
                .layoutRes(contentLayoutId)
                .text(label)
                .padding(AutoSizeUtils.dp2px(activity, 5))
                .radius(20)
                .alignY(SmartGuide.AlignY.ALIGN_TOP)
                .alignX(SmartGuide.AlignX.ALIGN_LEFT)
                .width(AutoSizeUtils.dp2px(activity, 274))
                .height(AutoSizeUtils.dp2px(activity, 152))
                .offsetX(AutoSizeUtils.dp2px(activity, -28))
                .offsetY(AutoSizeUtils.dp2px(activity, 10))
                .listener(new SmartGuide.lMl11_2() {
                    // Both callbacks run the same call, so either one ends the guide the same way.
                    // lMl11 below always returns true.
                    @Override
                    public void MlmmM(SmartGuide smartGuide, GuidView guidView, String label) {

                        smartGuide.lMl11();
                    }

                    @Override
                    public void MlmlMml(SmartGuide smartGuide, GuidView guidView, String label) {

                        smartGuide.lMl11();
                    }

                    @Override
                    public boolean lMl11(SmartGuide smartGuide) {

                        return true;
                    }
                })
                .build().showAtEnd();
    }

    public void showGuide(Activity activity, View anchorView, int contentLayoutId, String label, SmartGuide.lMl11_2 onClickListener) {
        // Uses the same geometry as showViewGuide, but the caller supplies the listener, so its
        // code alone decides what MlmmM, MlmlMml and lMl11 do.
        new SmartGuideBuilder.Builder(activity)
                .anchorView(anchorView)
                .layoutRes(contentLayoutId)
                .text(label)
                .padding(AutoSizeUtils.dp2px(activity, 5))
                .radius(20)
                .width(AutoSizeUtils.dp2px(activity, 274))
                .height(AutoSizeUtils.dp2px(activity, 152))
                .alignY(SmartGuide.AlignY.ALIGN_TOP)
                .alignX(SmartGuide.AlignX.ALIGN_LEFT)
                .offsetX(AutoSizeUtils.dp2px(activity, -28))
                .offsetY(AutoSizeUtils.dp2px(activity, 10))
                .listener(onClickListener)
                .build().showAtEnd();

    }

    /*
    fragment相关
     */
    public void showFragmentCornerGuide(Fragment fragment, int contentLayoutId, String label) {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while the fragment is attached.
        Context context = fragment.requireContext();
        // Box of 205x212 dp, computed once and passed to width and height.
        int w = AutoSizeUtils.dp2px(context, 205);
        int h = AutoSizeUtils.dp2px(context, 212);
        new SmartGuideBuilder.Builder(fragment)
                .layoutRes(contentLayoutId)
                .text(label)
                .anchorAlignX(SmartGuide.AlignX.ALIGN_RIGHT)
                .anchorAlignY(SmartGuide.AlignY.ALIGN_TOP)
                .radius(100)
                .marginBottom(ImmersionBar.getStatusBarHeight(fragment.requireActivity()) + AutoSizeUtils.dp2px(context, 5))
                .marginTop(AutoSizeUtils.dp2px(context, 7))
                .alignX(SmartGuide.AlignX.ALIGN_LEFT)
                .alignY(SmartGuide.AlignY.ALIGN_BOTTOM)
                .marginRight(AutoSizeUtils.dp2px(context, 40))
                .marginLeft(AutoSizeUtils.dp2px(context, 40))
                .width(w)
                .height(h)
                .offsetX(AutoSizeUtils.dp2px(context, -5))
                .offsetY(0)
                .listener(new SmartGuide.lMl11_2() {
                    @Override
                    public void MlmmM(SmartGuide smartGuide, GuidView guidView, String label) {
                        smartGuide.lMl11();
                    }

                    @Override
                    public void MlmlMml(SmartGuide smartGuide, GuidView guidView, String label) {

                        smartGuide.lMl11();
                    }

                    @Override
                    public boolean lMl11(SmartGuide smartGuide) {

                        return true;
                    }
                })
                .build().show();

    }

    public void showFragmentCenterGuide(Fragment fragment, int contentLayoutId, String label) {
        Context context = fragment.requireContext();
        // Uses the app-area screen size from ScreenUtils to center the box. For example, width
        // 1080 with w = 292 dp at density 3 (876 px) gives offsetX (1080 - 876) / 2 = 102.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        int w = AutoSizeUtils.dp2px(context, 292);
        int h = AutoSizeUtils.dp2px(context, 241);
        new SmartGuideBuilder.Builder(fragment)
                .layoutRes(contentLayoutId)
                .text(label)
                .offsetY(ImmersionBar.getStatusBarHeight(fragment))
                .anchorAlignX(SmartGuide.AlignX.ALIGN_LEFT)
                .anchorAlignY(SmartGuide.AlignY.ALIGN_TOP)
                .alignX(SmartGuide.AlignX.ALIGN_RIGHT)
                .alignY(SmartGuide.AlignY.ALIGN_BOTTOM)
                .width(w).height(h)
                .offsetX((screenWidth - w) / 2)
                .offsetY((screenHeight - h) / 2)
                .listener(new SmartGuide.lMl11_2() {
                    @Override
                    public void MlmmM(SmartGuide smartGuide, GuidView guidView, String label) {
                        smartGuide.lMl11();
                    }

                    @Override
                    public void MlmlMml(SmartGuide smartGuide, GuidView guidView, String label) {

                        smartGuide.lMl11();
                    }

                    @Override
                    public boolean lMl11(SmartGuide smartGuide) {

                        return true;
                    }
                })
                .build().show();

    }

    public void showFragmentViewGuide(Fragment fragment, View anchorView, int contentLayoutId, String label) {
        Context context = fragment.requireContext();
        // The integer division runs before the value widens to float, so an odd difference loses
        // its half. At density 2, (186 - 82) / 2 = 52.
        float h = (AutoSizeUtils.dp2px(fragment.requireContext(), 93) - AutoSizeUtils.dp2px(fragment.requireContext(), 41)) / 2;
        int w = AutoSizeUtils.dp2px(fragment.requireContext(), 42);
        // Screen width minus 14 dp minus the 42 dp width. At 1080 px and density 3: 1080 - 42 -
        // 126 = 912.
        float x = ScreenUtils.getAppScreenWidth() - AutoSizeUtils.dp2px(fragment.requireContext(), 14) - w;

        new SmartGuideBuilder.Builder(fragment)
                .anchorView(anchorView)
                .layoutRes(contentLayoutId)
                .text(label)
                .imageRes(R.mipmap.ic_bg_chat_pri)
                .padding(AutoSizeUtils.dp2px(context, 10))
                .radius(100)
                .marginLeft(AutoSizeUtils.dp2px(context, 40))
                .marginRight(AutoSizeUtils.dp2px(context, 40))
                .marginTop(x)
                .marginBottom(h)
                .alignX(SmartGuide.AlignX.ALIGN_LEFT)
                .alignY(SmartGuide.AlignY.ALIGN_BOTTOM)
                .width(AutoSizeUtils.dp2px(context, 251))
                .height(AutoSizeUtils.dp2px(context, 121))
                .offsetX(AutoSizeUtils.dp2px(context, -30))
                .offsetY(AutoSizeUtils.dp2px(context, -60))
                .listener(new SmartGuide.lMl11_2() {
                    @Override
                    public void MlmmM(SmartGuide smartGuide, GuidView guidView, String label) {

                        smartGuide.lMl11();
                    }

                    @Override
                    public void MlmlMml(SmartGuide smartGuide, GuidView guidView, String label) {

                        smartGuide.lMl11();
                    }

                    @Override
                    public boolean lMl11(SmartGuide smartGuide) {

                        return true;
                    }
                })
                .build().showAtStart();
    }

    public void showMaskedViewGuide(Activity activity, View anchorView, int contentLayoutId, String label) {
        // Box of 279x233 dp. The radius and offsets below are converted with the application
        // instance from App, not the activity.
        int w = AutoSizeUtils.dp2px(activity, 279);
        int h = AutoSizeUtils.dp2px(activity, 233);

        int[] scr = new int[2];
        // Fills scr with the anchor's x and y position on screen, in pixels.
        anchorView.getLocationOnScreen(scr);

        new SmartGuideBuilder.Builder(activity)
                .anchorView(anchorView)
                .layoutRes(contentLayoutId)
                .text(label)
                .radius(AutoSizeUtils.dp2px(App.getApplicationInstance(), 30))
                .color(Color.parseColor("#B3000000"))
                .alignX(SmartGuide.AlignX.ALIGN_LEFT)
                .alignY(SmartGuide.AlignY.ALIGN_TOP)
                .width(w)
                .height(h)
                .offsetX(AutoSizeUtils.dp2px(App.getApplicationInstance(), -280))
                .offsetY(AutoSizeUtils.dp2px(App.getApplicationInstance(), 45))
                .listener(new SmartGuide.lMl11_2() {
                    @Override
                    public void MlmmM(SmartGuide smartGuide, GuidView guidView, String label) {

                        smartGuide.lMl11();
                    }

                    @Override
                    public void MlmlMml(SmartGuide smartGuide, GuidView guidView, String label) {

                        smartGuide.lMl11();
                    }

                    @Override
                    public boolean lMl11(SmartGuide smartGuide) {

                        return true;
                    }
                })
                .build().showAtEnd();

    }

    public void showCenterGuide(Activity activity, int contentLayoutId, String label) {
        // Uses the full screen size, not the app area used by showFragmentCenterGuide. For
        // example, 1080 - 1035 (345 dp at density 3) = 45, and 45 / 2 truncates to 22.
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        int w = AutoSizeUtils.dp2px(activity, 345);
        int h = AutoSizeUtils.dp2px(activity, 413);
        new SmartGuideBuilder.Builder(activity)
                .layoutRes(contentLayoutId)
                .text(label)
                .offsetY(ImmersionBar.getStatusBarHeight(activity))
                .anchorAlignX(SmartGuide.AlignX.ALIGN_LEFT)
                .anchorAlignY(SmartGuide.AlignY.ALIGN_TOP)
                .alignX(SmartGuide.AlignX.ALIGN_RIGHT)
                .alignY(SmartGuide.AlignY.ALIGN_BOTTOM)
                .width(w).height(h)
                .offsetX((screenWidth - w) / 2)
                .offsetY((screenHeight - h) / 2)
                .listener(new SmartGuide.lMl11_2() {
                    @Override
                    public void MlmmM(SmartGuide smartGuide, GuidView guidView, String label) {

                        smartGuide.lMl11();
                    }

                    @Override
                    public void MlmlMml(SmartGuide smartGuide, GuidView guidView, String label) {

                        smartGuide.lMl11();
                    }

                    @Override
                    public boolean lMl11(SmartGuide smartGuide) {

                        return true;
                    }
                })
                .build().show();

    }

    public void showGuideWithNext(Activity activity, View anchorView, int contentLayoutId, String label) {
        // Box of 198x195 dp, shifted -100 dp in x so it sits further left of the anchor than in
        // showViewGuide.
        int w = AutoSizeUtils.dp2px(activity, 198);
        int h = AutoSizeUtils.dp2px(activity, 195);
        new SmartGuideBuilder.Builder(activity)
                .anchorView(anchorView)
                .layoutRes(contentLayoutId)
                .text(label)
                .padding(AutoSizeUtils.dp2px(activity, 5))
                .radius(20)
                .alignY(SmartGuide.AlignY.ALIGN_TOP)
                .alignX(SmartGuide.AlignX.ALIGN_LEFT)
                .width(w)
                .height(h)
                .offsetX(AutoSizeUtils.dp2px(activity, -100))
                .offsetY(AutoSizeUtils.dp2px(activity, 10))
                .listener(new SmartGuide.lMl11_2() {
                    @Override
                    public void MlmmM(SmartGuide smartGuide, GuidView guidView, String label) {
                        smartGuide.lMl11();
                        // Starts the second step: a showViewGuide anchored on the activity's
                        // R.id.tvFollow, with the zentetec_ic_beginner_guide2 layout and label
                        // "toChat". Both callbacks do this, so either one leads to the next guide.
                        GuideHelper.getInstance().showViewGuide(activity, activity.findViewById(R.id.tvFollow), R.mipmap.zentetec_ic_beginner_guide2, "toChat");
                    }

                    @Override
                    public void MlmlMml(SmartGuide smartGuide, GuidView guidView, String label) {
                        smartGuide.lMl11();
                        GuideHelper.getInstance().showViewGuide(activity, activity.findViewById(R.id.tvFollow), R.mipmap.zentetec_ic_beginner_guide2, "toChat");
                    }

                    @Override
                    public boolean lMl11(SmartGuide smartGuide) {

                        // Returns false, while every other listener created in this file returns
                        // true.
                        return false;
                    }
                })
                .build().showAtEnd();
    }
}

/*
 * Centred popup that pages through a list of announcements in an auto-looping banner with a circle
 * indicator and an alpha transition. setList and setPagePosition are expected before the popup is
 * created, because onCreate builds the adapter from announcements and pagePosition feeds the pop
 * name and the reports. Whenever a page is shown, markNoticeRead sends a read report through
 * NetUtils and reportPopupShow records a tab_popup_show event with PointReporter, each at most
 * once per id. The lifecycle owner for the network call comes from observeLifecycle or
 * setLifecycleOwner.
 */
package com.zy.gamapp.ui.home.announcement;

import banner.OnPageChangeListener;

import android.content.Context;
import android.graphics.Color;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.zy.banner.Banner;
import com.zy.banner.indicator.CircleIndicator;
import com.zy.banner.transformer.AlphaPageTransformer;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.AnnouncementResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamlib.base.popmanager.BaseCenterPopDialog;
import com.zy.gamlib.base.popmanager.PopPriority;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementDialog extends BaseCenterPopDialog {
    public LifecycleOwner lifecycleOwner;

    public AnnouncementAdapter adapter;
    public List<AnnouncementResponse.Announcement> announcements;
    public Banner banner;
    public ImageView closeButton;

    public String pagePosition; //弹窗位置

    /**
     * An id is added here when its read report is sent and removed if the report fails, so a failed
     * read report is sent again the next time its page is selected.
     */
    public List<Integer> readIds = new ArrayList<>();

    /**
     * Holds the ids already sent as tab_popup_show. Unlike readIds, nothing removes them, so each
     * announcement is recorded at most once per dialog instance.
     */
    public List<Integer> reportedIds = new ArrayList<>();

    public AnnouncementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void observeLifecycle(@NonNull LifecycleOwner owner) {
        this.lifecycleOwner = owner;
        super.observeLifecycle(owner);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_announcement;
    }

    @Override
    public int getMaxWidth() {
        // The popup is capped at 80% of the screen width, e.g. 864 px on a 1080 px wide screen.
        return (int) (ScreenUtils.getScreenWidth()  * 0.8);
    }

    @Override
    public int getPriority() {
        return super.getPriority();
    }

    @NonNull
    @Override
    public String getPopName() {
        // pagePosition makes the name distinct per placement, e.g. "home" gives
        // AnnouncementDialog_home; before setPagePosition is called the name reads
        // AnnouncementDialog_null.
        return "AnnouncementDialog" + "_" + pagePosition;
    }

    @Override
    public void setPriority(int priority) {
        // The argument is ignored, so the priority is always PopPriority.PRIORITY_TOP.
        super.setPriority(PopPriority.PRIORITY_TOP);
    }

    public void setList(List<AnnouncementResponse.Announcement> list) {
        this.announcements = list;
    }

    public void setPagePosition(String pagePosition) {
        this.pagePosition = pagePosition;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onDismissed() {
        super.onDismissed();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 准备数据
        adapter = new AnnouncementAdapter(getContext(), announcements);

        banner = findViewById(R.id.banner);
        closeButton = findViewById(R.id.iv_close);

        banner.setAdapter(adapter, false);
        banner.setAutoLoop(true);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setPageTransformer(new AlphaPageTransformer());
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repeat selections of the same page are filtered by readIds and reportedIds
                // inside the two calls.
                int id = announcements.get(position).getId();
                markNoticeRead(id);
                //上报首页弹窗显示
                reportPopupShow(announcements.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first announcement is reported as soon as the dialog is created, and a later
        // selection of that page is then deduplicated by the id lists.
        if (!announcements.isEmpty()) {
            markNoticeRead(announcements.get(0).getId());
            //上报首页弹窗显示
            reportPopupShow(announcements.get(0));
        }

        closeButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void showPop() {
        new XPopup.Builder(getContext()).mMlM1(Color.BLACK).asCustom(this).show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /*
     * 上报弹窗进入详情
     **/
    public final void markNoticeRead(int noticeId) {
        if (readIds.contains(noticeId)) {
            return;
        }
        // The id is recorded before the request, so selecting the page again while the report is
        // in flight does not send a second report.
        readIds.add(noticeId);
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("userId", UserInfo.getInstance().getUserId());
        map.put("noticeId", noticeId);
        map.put("popupPosition", pagePosition);
        // The request is bound to lifecycleOwner, which stays null unless observeLifecycle or
        // setLifecycleOwner ran first.
        NetUtils.requestLiveResponse(lifecycleOwner, 87, "systemNoticePopupDetail", map, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                AppLogger.log(AnnouncementDialog.class.getSimpleName() + "/" + "公告上报" + "/" + "onSuccess" + "/" + GsonUtils.toJson(response));
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                AppLogger.log(AnnouncementDialog.class.getSimpleName() + "/" + "公告上报" + "/" + "onFailure" + "/" + errorMessage);
                readIds.remove(Integer.valueOf(noticeId));

            }
        });
    }

    public final void reportPopupShow(AnnouncementResponse.Announcement announcement) {
        if (reportedIds.contains(announcement.getId())) {
            return;
        }
        // The id is marked before recordEvent runs; the event carries the title as activityName
        // and the current source page from PointReporter.
        reportedIds.add(announcement.getId());
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("activityId", announcement.getId());
        map.put("activityName", announcement.getTitle());
        map.put("source", PointReporter.INSTANCE.getSourcePage());
        PointReporter.INSTANCE.recordEvent("tab_popup_show", map);
    }
}

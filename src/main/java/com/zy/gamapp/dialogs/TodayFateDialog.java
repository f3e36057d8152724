/*
 * Shows a centered popup with a grid of users, lets the user tick some of them, and passes the
 * chosen user IDs to the click callback. setUserFates stores the list and calls tryShow, which
 * hands the popup to the pop manager under "HomeActivity" at most once per instance. setMatch has
 * to be called before the popup is created, because match selects both the layout and the adapter.
 * Each UserFate item carries its own selection flag: item clicks toggle it, and confirmSelection
 * reads it back.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.UserFateResponse;
import com.zy.gamapp.ui.adapter.TodayFateAdapter;
import com.zy.gamapp.ui.adapter.TodayMatcherAdapter;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamlib.base.popmanager.BaseCenterPopDialog;
import com.zy.gamlib.base.popmanager.PopManager;
import com.zy.gamlib.base.popmanager.PopPriority;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TodayFateDialog extends BaseCenterPopDialog<List<String>> {

    /**
     * Stays null until setUserFates is called. While it is null, tryShow returns early and
     * onCreate leaves the adapter empty. The adapter holds these same item objects, so a toggled
     * flag is visible through the adapter's data.
     */
    public List<UserFateResponse.UserFate> userFates;
    public List<String> selectedUserIds = new ArrayList<>();
    /**
     * Set before the sign-in date check, so a call blocked on a day the sign-in popup already
     * showed is not retried by this instance.
     */
    public boolean shown;
    /**
     * When true, the popup uses the matcher layout and a 3-column grid; otherwise it uses the fate
     * layout and a 2-column grid.
     */
    public boolean match;

    public TodayFateDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Ignores the argument, so this popup always uses PRIORITY_HIGH.
     */
    @Override
    public void setPriority(int priority) {
        super.setPriority(PopPriority.PRIORITY_HIGH);
    }

    public void setUserFates(List<UserFateResponse.UserFate> userFates) {
        this.userFates = userFates;
        tryShow();
    }

    /**
     * Returns without action when it already ran, when there is no data, or when the popup is
     * already visible. It queues the popup only if the list is non-empty and the stored sign-in
     * time is -1 or falls on a day other than today.
     */
    public final void tryShow() {
        if (shown || userFates == null) {
            return;
        }
        if (isShow()) {
            return;
        }
        shown = true;
        // The preference store is keyed by the current user ID, so each account has its own
        // sign-in timestamp.
        SPUtils instance = SPUtils.getInstance(UserInfo.getInstance().getUserId());
        long showTime = instance.getLong("sp_sign_in_show");
        // Only queued on days the sign-in popup has not been shown yet.
        if (showTime == -1 || !TimeUtils.isToday(showTime)) {
            if (userFates.size() > 0 && !isShow()) {
                PopManager.Companion.getInstance()
                        .addPop("HomeActivity", this);
            }
        }
    }

    /**
     * Collects the IDs of selected items in adapter order. For example, if the second and third of
     * three items are ticked, the callback receives those two IDs. With nothing selected, a toast
     * appears and the popup stays open. Fast double taps and a missing callback do nothing.
     */
    private void confirmSelection(RecyclerView recyclerView,View view) {
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        if (getClickCallBack() != null) {
            // The raw cast works for both branches, because onCreate installs one of the two
            // adapters and this reads its shared getData list.
            List<UserFateResponse.UserFate> data = ((BaseQuickAdapter) recyclerView.getAdapter()).getData();
            List<String> selectedUserIds = new ArrayList<>();
            for (UserFateResponse.UserFate userFate : data) {
                if (userFate.isSelect()) {
                    selectedUserIds.add(userFate.getUserId());
                }
            }
            if (selectedUserIds.size() == 0) {
                ToastUtil.toastShortMessage("请选择搭讪对象~");
                return;
            }
            getClickCallBack().onResult(selectedUserIds);

            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvSendMsg = findViewById(R.id.tv_send_msg);
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (match) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(manager);
            TodayMatcherAdapter adapter = new TodayMatcherAdapter();
            recyclerView.setAdapter(adapter);
            if (userFates != null) {
                adapter.setList(userFates);
            }
            // Flips the flag on the item object itself and redraws the whole grid, so the flag
            // confirmSelection reads matches what is shown.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                UserFateResponse.UserFate chose = adapter.getData().get(position);
                chose.setSelect(!chose.isSelect());
                adapter.notifyDataSetChanged();
            });
        } else {
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(manager);
            TodayFateAdapter adapter = new TodayFateAdapter();
            recyclerView.setAdapter(adapter);
            if (userFates != null) {
                adapter.setList(userFates);
            }
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                UserFateResponse.UserFate chose = adapter.getData().get(position);
                chose.setSelect(!chose.isSelect());
                adapter.notifyDataSetChanged();
            });
        }
        tvSendMsg.setOnClickListener(v -> {
            confirmSelection(recyclerView,v);
        });
        // Runs each time the popup content is created, recording one show event.
        PointReporter.INSTANCE.recordSimpleEvent("todayfate_popup_show");
    }

    @Override
    public void showPop() {
        new XPopup.Builder(getContext())
                .mMlM1(Color.BLACK)
                .asCustom(this)
                .show();
    }

    @Override
    public int getImplLayoutId() {
        if (match) {
            return R.layout.dialogs_matcher_fate;
        }
        return R.layout.dialogs_today_fate;
    }

    @Override
    public int getMaxWidth() {
        // Caps the width at 304 dp, converted to pixels for the device's density.
        return AutoSizeUtils.dp2px(getContext(), 304f);
    }

    @NonNull
    @Override
    public String getPopName() {
        return "TodayFateDialog";
    }

    public void setMatch(boolean match) {
        this.match = match;
    }
}

/*
 * Shows a popup attached to a view that offers four conversation sort options. Tapping an option
 * reports its code, 1 to 4, to the FilterSelectListener and dismisses. Callers set the current
 * sortType before showing. onCreate then colors that option's label and tints its icon with the
 * selected color, while the other icons take the normal text color. A code outside 1 to 4 leaves
 * every option unselected.
 */
package com.zy.gamapp.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lxj.xpopup.core.AttachPopupView;
import com.zy.gamapp.R;

public class ConversationFilterDialog extends AttachPopupView {
    public int sortType = 1; //1:时间  2:密切程度  3:最后回复-自己  4:最后回复-对方
    /**
     * These hold the icon and label of the current option, chosen in onCreate. They stay null when
     * sortType matches no option.
     */
    public Drawable selectedIcon = null;
    public TextView selectedView = null;

    public FilterSelectListener listener;
    public TextView closeNumView, unrepliedSelfView, timeView, unrepliedView;
    public int selectedColor, textColor;

    public ConversationFilterDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_conversation_filter;
    }

    public ConversationFilterDialog setListener(FilterSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public ConversationFilterDialog setSortType(int sortType) {
        this.sortType = sortType;

        return this;
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables, unlike the
     * intrinsic-bounds variant, uses the bounds already on the drawable. A null icon is skipped.
     */
    public final void applyDrawable(Drawable icon, TextView view, int color) {
        if (icon == null) return;
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        DrawableCompat.setTint(icon, color);
        view.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * This must run after onCreate, which assigns the four views. It sets the code to 1 and
     * recolors the labels so only the time option looks selected, and it leaves the icon tints
     * unchanged.
     */
    public void resetColors() {
        sortType = 1;
        timeView.setTextColor(selectedColor);
        closeNumView.setTextColor(textColor);
        unrepliedSelfView.setTextColor(textColor);
        unrepliedView.setTextColor(textColor);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCreate() {
        super.onCreate();
        timeView = findViewById(R.id.tv_time);
        closeNumView = findViewById(R.id.tv_close_num);
        unrepliedSelfView = findViewById(R.id.tv_unReply_self);
        unrepliedView = findViewById(R.id.tv_unReply);

        // The selected and normal colors are read once here and reused by applyDrawable and
        // resetColors.
        selectedColor = getResources().getColor(R.color.red_74);
        textColor = getResources().getColor(R.color.black);
        Drawable timeIcon = getResources().getDrawable(R.drawable.zentetec_ic_sort_time);
        Drawable closeIcon = getResources().getDrawable(R.drawable.zentetec_ic_sort_close);
        Drawable friendsIcon = getResources().getDrawable(R.drawable.zentetec_ic_sort_friends);
        Drawable selfIcon = getResources().getDrawable(R.drawable.zentetec_ic_sort_self);

        if (sortType == 1) {
            selectedIcon = timeIcon;
            timeView.setTextColor(selectedColor);
            selectedView = timeView;
        } else if (sortType == 2) {
            selectedIcon = closeIcon;
            closeNumView.setTextColor(selectedColor);
            selectedView = closeNumView;
        } else if (sortType == 3) {
            selectedIcon = friendsIcon;
            unrepliedSelfView.setTextColor(selectedColor);
            selectedView = unrepliedSelfView;
        } else if (sortType == 4) {
            selectedIcon = selfIcon;
            unrepliedView.setTextColor(selectedColor);
            selectedView = unrepliedView;
        }

        // All four icons are first tinted with the normal color, and then the selected icon is
        // tinted again with selectedColor. selectedIcon is one of those same four drawables, so
        // this order lets its last tint win.
        applyDrawable(timeIcon, timeView, textColor);
        applyDrawable(closeIcon, closeNumView, textColor);
        applyDrawable(friendsIcon, unrepliedSelfView, textColor);
        applyDrawable(selfIcon, unrepliedView, textColor);
        applyDrawable(selectedIcon, selectedView, selectedColor);

        // Each tap reports a fixed code without updating sortType, so the caller decides whether
        // to pass it back before the next showing.
        timeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(1);
            }
            dismiss();
        });

        closeNumView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(2);
            }
            dismiss();
        });

        unrepliedSelfView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(3);
            }
            dismiss();
        });

        unrepliedView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(4);
            }
            dismiss();
        });
    }

    public interface FilterSelectListener {
        void onSelect(int sortType);
    }
}

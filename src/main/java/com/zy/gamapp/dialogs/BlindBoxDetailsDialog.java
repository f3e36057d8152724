/*
 * A dialog that shows one note record: the receiver's avatar, name and description, the note text,
 * a four-column grid of its pictures, and a button that opens the note's web page. setData must be
 * called before the dialog is created, because onCreate binds nothing when noteRecord is null, not
 * even the close button. The dialog is built on a context whose resources are rescaled to a
 * 375-wide design.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.BlindBoxDetailsDataBing;
import com.zy.gamapp.model.responseBean.NoteRecordResponse;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.utils.GlideImageLoader;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class BlindBoxDetailsDialog extends BaseCenterPopWindow<BlindBoxDetailsDataBing, String> {

    public NoteRecordResponse noteRecord;

    /**
     * Each item is a picture URL, loaded into ivPic with 6 dp rounded corners.
     */
    public static class BlindBoxDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public BlindBoxDetailsAdapter() {
            super(R.layout.item_blind_box_details);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, String item) {
            GlideImageLoader.loadRoundedWithPlaceholder(helper.itemView, item, ((ImageView) helper.getView(R.id.ivPic)), AutoSizeUtils.dp2px(getContext(), 6));
        }
    }

    public BlindBoxDetailsDialog(@NonNull Context context) {
        super(createScaledContext(context));
    }

    /**
     * Wraps the context with a separate Resources built from the base assets, display metrics and
     * configuration. Every getResources call re-applies the width-based density conversion against
     * 375, so views inflated through this context are sized for that design width.
     */
    public static Context createScaledContext(Context context) {
        return new ContextWrapper(context) {
            public Resources scaledResources;
            {
                Resources resources = super.getResources();
                scaledResources = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
            }

            @Override
            public Resources getResources() {
                AutoSizeCompat.autoConvertDensityBaseOnWidth(scaledResources, 375.0F);
                return scaledResources;
            }
        };
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bling_box_details;
    }

    @Override
    public int getMaxWidth() {
        // Leaves 40 dp of the screen width unused, for example 1080 − 120 = 960 px at a density of
        // 3.
        return ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(getContext(), 40);
    }

    public void setData(NoteRecordResponse noteRecord) {
        this.noteRecord = noteRecord;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (dataBinding != null && noteRecord != null) {
            dataBinding.ivClose.setOnClickListener(v -> {
                dismiss();
            });

            GlideImageLoader.loadCircleAvatar(getContext(), dataBinding.ivHead, noteRecord.getNoteRecord().getToUserHeadImg());
            dataBinding.tvName.setText(noteRecord.getNoteRecord().getToUserNickName());
            dataBinding.tvContent.setText(noteRecord.getNoteRecord().getContent());
            dataBinding.tvDescribe.setText(noteRecord.getNoteRecord().getToUserDesc());


            dataBinding.tvGotoWeb.setOnClickListener(view -> {
                // The dialog is dismissed before the web page opens with the note URL and a fixed
                // title.
                dismiss();
                WebActivity.start(getContext(), noteRecord.getNoteUrl(), "心动纸条");
            });

            // A null or empty picture list hides the grid instead of showing an empty one.
            if (noteRecord.getNoteRecord().getUrl() != null && noteRecord.getNoteRecord().getUrl().size() > 0) {
                dataBinding.rcvPic.setLayoutManager(new GridLayoutManager(getContext(), 4));
                BaseQuickAdapter<String, BaseViewHolder> adapter = new BlindBoxDetailsAdapter();
                dataBinding.rcvPic.setAdapter(adapter);
                adapter.setList(noteRecord.getNoteRecord().getUrl());
            }else {
                dataBinding.rcvPic.setVisibility(View.GONE);
            }


        }
    }
}

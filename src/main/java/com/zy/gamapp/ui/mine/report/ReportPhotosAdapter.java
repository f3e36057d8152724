/*
 * Grid adapter for picked photos in which a null entry stands for the add-image tile. The type
 * delegate maps null to ITEM_TYPE_EMPTY and any Photo to ITEM_TYPE_PHOTO, and each type has its
 * own layout. Taps on the delete button and on the two add views reach the item-child click
 * listener that the hosting activity sets.
 */
package com.zy.gamapp.ui.mine.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zy.gamapp.R;
import com.zy.gamapp.utils.GlideImageLoader;

import java.util.List;

import annotations.NonNull2;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

public class ReportPhotosAdapter extends BaseDelegateMultiAdapter<Photo, BaseViewHolder> {
    public static int ITEM_TYPE_EMPTY = 0;
    public static int ITEM_TYPE_PHOTO = 1;

    public ReportPhotosAdapter() {

        // null 项显示为添加图片的占位
        setMultiTypeDelegate(new BaseMultiTypeDelegate<Photo>() {
            @Override
            public int getItemType(@NonNull2 List<? extends Photo> data, int position) {
                if (data.get(position) == null) {
                    return ITEM_TYPE_EMPTY;
                } else {
                    return ITEM_TYPE_PHOTO;
                }
            }
        });

        getMultiTypeDelegate().addItemType(ITEM_TYPE_EMPTY, R.layout.item_empty_report)
                .addItemType(ITEM_TYPE_PHOTO, R.layout.item_report_photo);

        // These ids must be registered, or the activities' setOnItemChildClickListener never
        // receives taps on them.
        addChildClickViewIds(R.id.iv_delete, R.id.add_img, R.id.add_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Photo itemResult) {
        // Placeholder rows and photos with an empty path are left unbound; the others load
        // center-cropped with corner radius 8.
        if (null != itemResult && !TextUtils.isEmpty(itemResult.path)) {
            GlideImageLoader.loadCenterCropRounded(getContext(),
                    itemResult.path,
                    holder.getView(R.id.photo_img),
                    8);
        }
    }
}

package com.zy.gamapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Concrete binding for activity_dynamic_publish: view lookup only, no variables. */
public class DynamicPublishDataBindingImpl extends DynamicPublishDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photoCl, 1);
        sViewsWithIds.put(R.id.faceFl, 2);
        sViewsWithIds.put(R.id.keyboardFl, 3);
        sViewsWithIds.put(R.id.topicRcv, 4);
        sViewsWithIds.put(R.id.bgView, 5);
        sViewsWithIds.put(R.id.tvAlbumItems, 6);
        sViewsWithIds.put(R.id.tvDone, 7);
        sViewsWithIds.put(R.id.upIv, 8);
        sViewsWithIds.put(R.id.contentEt, 9);
        sViewsWithIds.put(R.id.toolbarTvPublish, 10);
        sViewsWithIds.put(R.id.toolbar_back_all, 11);
        sViewsWithIds.put(R.id.calibrationRcv, 12);
        sViewsWithIds.put(R.id.rvPhotos, 13);
        sViewsWithIds.put(R.id.rvVideos, 14);
        sViewsWithIds.put(R.id.rvAlbumItems, 15);
        sViewsWithIds.put(R.id.behaviorTopView, 16);
        sViewsWithIds.put(R.id.locationIv, 17);
        sViewsWithIds.put(R.id.locationLl, 18);
        sViewsWithIds.put(R.id.locationTv, 19);
        sViewsWithIds.put(R.id.selectPhotoRcv, 20);
        sViewsWithIds.put(R.id.videoLayout, 21);
        sViewsWithIds.put(R.id.rootViewAlbumItems, 22);
        sViewsWithIds.put(R.id.rlPermissionsView, 23);
        sViewsWithIds.put(R.id.statusBarView, 24);
        sViewsWithIds.put(R.id.commentPermissionTv, 25);
        sViewsWithIds.put(R.id.topView, 26);
        sViewsWithIds.put(R.id.videoPlayer, 27);
        sViewsWithIds.put(R.id.emojiIv, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DynamicPublishDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private DynamicPublishDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (android.view.View) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.widget.ImageView) bindings[28]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

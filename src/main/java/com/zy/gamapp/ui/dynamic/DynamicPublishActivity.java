/*
 * Lets a signed-in user compose and publish a moment made of up to 200 characters of text, picked
 * photos or one video, hot topics, an optional location and a comment mode. Photos and videos are
 * chosen in a bottom sheet holding album grids, and the picks live in the static
 * SelectedPhotoList, which refreshSelectedPhotoUi and updateVideoSelection copy into pickedPhotos
 * and the selected grid. The keyboard, the emoji panel and the sheet take turns at the bottom of
 * the screen; adjustTopViewHeight, the keyboardFl spacer and pendingSheetExpand decide which one
 * shows. Publishing compresses and uploads the media, then publishDynamic builds the parameter map
 * for the presenter, and onPublishSuccess sets RESULT_OK and closes. onCreate has to create the
 * loaders, the adapters and the topic dialog before loadTopics, because showTags writes into both
 * the strip adapter and the dialog.
 */
package com.zy.gamapp.ui.dynamic;

import media.MediaScannerHelper;
import media.EventBusHelper;

import album.AlbumBuilderFactory;
import app.album.Album;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.PreviewActivity;
import com.huantansheng.easyphotos.ui.adapter.AlbumItemsAdapter;
import com.huantansheng.easyphotos.ui.adapter.PhotosAdapter;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.databinding.DynamicPublishDataBinding;
import com.zy.gamapp.dialogs.DynamicPublishCommentDialog;
import com.zy.gamapp.dialogs.TalkTagDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.TalkTagResponse;
import com.zy.gamapp.ui.adapter.DynamicPublishPhotoAdapter;
import com.zy.gamapp.ui.adapter.TalkTagAdapter;
import com.zy.gamapp.ui.dynamic.dynamic.VideoDetailsActivity;
import com.zy.gamapp.ui.home.editprofile.MyPhotoDetailPop;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.KeyboardHelper;
import com.zy.gamapp.utils.LoginUtils;
import com.zy.gamapp.utils.NavigationUtils;
import com.zy.gamapp.utils.ImageCompressor;
import com.zy.gamapp.utils.GlideImageLoader;
import com.zy.gamapp.utils.PermissionHelper;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamapp.utils.CommonUtils;
import com.zy.gamapp.widgets.CustomBottomSheetBehavior;
import com.zy.gamapp.widgets.RoundedCornersTransformation;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.moment.mvp.TalkTagView;
import app.moment.mvp.PublishPresenter;

import engine.ImageLoader;

import setting.ImageLoaderConfig;

import app.analytics.CosUploader;
import app.analytics.LocationHelper;

import album.AlbumRepository;
import imaging.PhotoSizeUtils;
import provider.UriUtils;
import album.SelectedPhotoList;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 发布动态
 */
public class DynamicPublishActivity extends BaseActivity<DynamicPublishDataBinding, PublishPresenter> implements TalkTagView, CustomAdapt {

    public static final String TAG = "DynamicPublishActivity";
    /**
     * Topic handed over by startWithTopic. showTags looks for a server topic with the same title,
     * marks it selected and moves it to the front of the list.
     */
    public TopicBean topic;
    /**
     * Comment mode sent with the post. A value of 1 shows the private label and any other value
     * the public one. It is read from the intent with a default of 0 and changed later by the
     * comment dialog.
     */
    public int commentType;

    /**
     * Like every launcher below, this returns without starting the screen when
     * LoginUtils.checkLogin fails. This variant lets the caller receive RESULT_OK after a
     * successful publish.
     */
    public static void startForResult(Activity activity, int requestCode) {
        if (!LoginUtils.checkLogin(activity)) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, DynamicPublishActivity.class), requestCode);
    }

    public static void startWithCommentType(Context context, int commentType) {
        if (!LoginUtils.checkLogin(context)) {
            return;
        }
        Intent intent = new Intent(context, DynamicPublishActivity.class);
        // onCreate reads this int extra back with a default of 0, so a caller that leaves it out
        // gets the public label.
        intent.putExtra("commentType", commentType);
        context.startActivity(intent);
    }

    public static void startWithTopic(Context context, TopicBean topic) {
        if (!LoginUtils.checkLogin(context)) {
            return;
        }
        Intent intent = new Intent(context, DynamicPublishActivity.class);
        // The topic travels as a Serializable extra and is read back with getSerializableExtra in
        // onCreate.
        intent.putExtra("topic", topic);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        if (!LoginUtils.checkLogin(context)) {
            return;
        }
        context.startActivity(new Intent(context, DynamicPublishActivity.class));
    }

    /**
     * Wires keyboard tracking, the bottom sheet, the camera button, the three recyclers, the emoji
     * panel and the click ids. The order matters: setupBottomSheetCallback attaches listeners to
     * talkTagAdapter and selectPhotoAdapter, so initPhotoRecyclers and initTopicRecycler must run
     * before it. refreshSelectedPhotoUi also needs selectPhotoAdapter to exist.
     */
    public final void initView() {

        KeyboardHelper.of(this).addKeyboardListener(new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                // When the keyboard shows, it takes over the bottom area. The photo sheet and the
                // emoji panel are hidden, the top view grows to the screen height minus the
                // navigation bar, and the keyboardFl spacer is sized to the measured keyboard
                // height. The sheet's peek follows that same height.
                binding.photoCl.setVisibility(View.GONE);
                binding.faceFl.setVisibility(View.GONE);
                adjustTopViewHeight(true);
                updateKeyboardHeight();
                binding.keyboardFl.setVisibility(View.VISIBLE);
                bottomSheetBehavior.setPeekHeight(KeyboardHelper.keyboardHeight, true);
            }

            @Override
            public void onKeyboardHidden() {
                binding.keyboardFl.setVisibility(View.GONE);
                // pendingSheetExpand is set by the photo button, the video button and the add tile
                // when they ask for the sheet. The expand waits until the keyboard has gone.
                if (pendingSheetExpand) {
                    // 3: 展开
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        // The sheet starts with a peek height equal to the last measured keyboard height. Because
        // it is not hideable, collapsing it always leaves it at that peek rather than off screen.
        bottomSheetBehavior = CustomBottomSheetBehavior.from(binding.photoCl);
        bottomSheetBehavior.setPeekHeight(KeyboardHelper.keyboardHeight, true);
        bottomSheetBehavior.setHideable(false);

        fabCamera = findViewById(R.id.fab_camera);
        // The floating camera button appears only when the camera is enabled and configured as a
        // floating button. In the other camera mode, initPhotoRecyclers puts a null camera tile
        // into the grid instead.
        if (ImageLoaderConfig.showCamera && ImageLoaderConfig.isFabCamera()) {
            fabCamera.setVisibility(View.VISIBLE);
        }
        // Passing false keeps the keyboard height free at the bottom for the collapsed sheet.
        adjustTopViewHeight(false);
        initPhotoRecyclers();
        initTopicRecycler();
        initAlbumList();
        refreshSelectedPhotoUi();
        setupBottomSheetCallback();
        showEmojiPanel();
        // Every id in this array is dispatched to onClick at the end of the class.
        setClickIds(new int[]{R.id.tv_album_items, R.id.root_view_album_items, R.id.toolbar_back_all, R.id.tv_done,
                R.id.rl_permissions_view, R.id.photo_iv, R.id.video_iv, R.id.emoji_iv, R.id.location_iv,
                R.id.comment_permission_tv, R.id.delete_video_btn, R.id.toolbar_tv_publish,
                R.id.location_delete_iv, R.id.video_layout});
    }

    /**
     * Builds a horizontal strip of hot topics with an add-topic header in front. Because the
     * header takes adapter position 0, onTopicItemClick notifies position + 1 when it redraws a
     * topic.
     */
    public final void initTopicRecycler() {
        talkTagAdapter = new TalkTagAdapter(R.layout.item_select_talktag);


        View header = LayoutInflater.from(this).inflate(R.layout.item_add_talktag, null, false);
        // Adds the header at index -1, which appends it, with orientation 0, which is
        // LinearLayout.HORIZONTAL, so it lines up with the strip.
        talkTagAdapter.addHeaderView(header, -1, 0);
        binding.topicRcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.topicRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every child after the header gets a 7dp left gap, and the header stays flush
                // with the edge.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = AutoSizeUtils.dp2px(App.getSdkContext(), 7);
                }
            }
        });
        header.setOnClickListener(this::onTopicAddClick);
        binding.topicRcv.setAdapter(talkTagAdapter);
    }

    /**
     * Reuses an existing presenter and attaches this activity as its view. loadTopics,
     * locateAndLoadCity and publishMoment all go through this presenter.
     */
    @Override
    public void initPresenter() {
        //创建Presenter对象和Activity进行绑定
        if (presenter == null) {
            presenter = new PublishPresenter();
        }
        presenter.onAttach(this);
    }

    private void onTopicAddClick(View view) {
        showTopicDialog();
    }

    /**
     * Installs the sheet's slide and state callbacks, the topic and selected-photo listeners, the
     * 200-character limit, and scroll listeners on the three grids. Dragging is turned off when
     * the sheet collapses. It comes back on only when an expanded grid is idle at its top, so a
     * downward swipe inside a list scrolls the list instead of pulling the sheet.
     */
    public final void setupBottomSheetCallback() {
        bottomSheetBehavior.addBottomSheetCallback(new CustomBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Clamps the offset to 0..1 before it drives alpha and sizes. For example, an
                // offset of 0.5 gives a black background alpha of (int)(255 * 0.5) = 127, a
                // half-opaque album title and done button, and half their full heights.
                if (slideOffset <= 0) {
                    slideOffset = 0;
                }
                if (slideOffset >= 1) {
                    slideOffset = 1;
                }
                int topBgAlpha = (int) (255 * slideOffset);
                binding.bgView.setBackgroundColor(Color.argb(topBgAlpha, 0, 0, 0));
                binding.tvAlbumItems.setAlpha(slideOffset);
                binding.tvDone.setAlpha(slideOffset);

                adjustAlbumHeight(slideOffset);
                adjustBehaviorTopView(slideOffset);
                // The arrow icon flips once the sheet is more than halfway open.
                if (slideOffset > 0.5) {
                    binding.upIv.setImageResource(R.mipmap.zentetec_ic_publish_dynamic_down);
                } else {
                    binding.upIv.setImageResource(R.mipmap.zentetec_ic_publish_dynamic_up);
                }
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // 3: 展开, 4: 收起
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {

                    // When the sheet is expanded, the editor stops taking focus so a tap cannot
                    // raise the keyboard over the grid. The publish and back actions and the topic
                    // strip are hidden.
                    adjustTopViewHeight(false);
                    binding.contentEt.setFocusable(false);
                    binding.contentEt.setFocusableInTouchMode(false);
                    binding.toolbarTvPublish.setVisibility(View.GONE);
                    binding.toolbarBackAll.setVisibility(View.GONE);
                    binding.calibrationRcv.setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // When the sheet collapses, editing and the toolbar come back and dragging is
                    // locked again. Clearing pendingSheetExpand stops a later keyboard hide from
                    // reopening the sheet.
                    binding.contentEt.setFocusable(true);
                    binding.contentEt.setFocusableInTouchMode(true);
                    binding.toolbarTvPublish.setVisibility(View.VISIBLE);
                    binding.toolbarBackAll.setVisibility(View.VISIBLE);
                    binding.calibrationRcv.setVisibility(View.VISIBLE);
                    bottomSheetBehavior.setDragEnabled(false);
                    pendingSheetExpand = false;

                }
            }
        });

        // 话题点击监听
        talkTagAdapter.setOnItemClickListener(this::onTopicItemClick);

        // 已选照片点击监听
        selectPhotoAdapter.setOnItemChildClickListener(this::onPhotoItemChildClick);
        selectPhotoAdapter.setOnItemClickListener(this::onPhotoItemClick);

        // 内容编辑监听
        binding.contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        binding.contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The publish label turns black when there is any text and translucent black when
                // the field is empty.
                if (!TextUtils.isEmpty(s)) {
                    binding.toolbarTvPublish.setTextColor(Color.BLACK);
                } else {
                    binding.toolbarTvPublish.setTextColor(Color.parseColor("#99000000"));
                }
                if (s.toString().length() >= 200) {
                    ToastUtil.toastShortMessage("最多200字");
                }
            }
        });

        // photo滑动监听
        binding.rvPhotos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging is re-enabled only when all three conditions hold: the grid is idle, it
                // cannot scroll further up (direction -1 means upward), and the sheet is expanded.
                // The video and album lists below use the same rule.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1) && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setDragEnabled(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.rvVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1) && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setDragEnabled(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // 相册滑动监听
        binding.rvAlbumItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1) && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setDragEnabled(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Grows the spacer above the sheet content with the slide. At an offset of 0 it is 1px tall,
     * and at an offset of 1 it is dp2px(35) + 1.
     */
    public void adjustBehaviorTopView(float slideOffset) {
        ConstraintLayout.LayoutParams helpDFParams = (ConstraintLayout.LayoutParams) binding.behaviorTopView.getLayoutParams();
        int height = (int) (AutoSizeUtils.dp2px(this, 35) * slideOffset);
        helpDFParams.height = height + 1;
        binding.behaviorTopView.requestLayout();
    }

    /**
     * The album title and the done button share one height that scales from 0 to 26dp with the
     * slide. onSlide fades the same two views.
     */
    public void adjustAlbumHeight(float slideOffset) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvAlbumItems.getLayoutParams();
        int height = (int) (AutoSizeUtils.dp2px(this, 26) * slideOffset);
        layoutParams.height = height;
        ConstraintLayout.LayoutParams countParams = (ConstraintLayout.LayoutParams) binding.tvDone.getLayoutParams();
        countParams.height = height;
        binding.tvAlbumItems.requestLayout();
        binding.tvDone.requestLayout();
    }

    /**
     * Handles the delete badge and the add tile in the selected grid. Delete first removes the
     * photo from the shared SelectedPhotoList and calls photoAdapter.l1lll. It then drops the
     * photo from the display list and appends the null add tile again when fewer than nine entries
     * remain and no tile is present. For example, nine photos with no tile become eight photos
     * plus a tile.
     */
    private void onPhotoItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.delete_iv) {
            Photo item = selectPhotoAdapter.getData().get(position);
            SelectedPhotoList.removePhoto(item);
            photoAdapter.l1lll();

            selectPhotoAdapter.getData().remove(selectPhotoAdapter.getData().get(position));
            if (selectPhotoAdapter.getData().size() < 9 && !selectPhotoAdapter.getData().contains(null)) {
                selectPhotoAdapter.getData().add(null);
            }
            selectPhotoAdapter.notifyDataSetChanged();
            pickedPhotos.clear();
            // pickedPhotos is what the pickers receive as the current selection, so it is resynced
            // from the shared list after every removal.
            pickedPhotos.addAll(SelectedPhotoList.photos);
            // The counter here is formatted against a fixed 9.
            binding.tvDone.setText(String.format("(%s/9)完成", SelectedPhotoList.photos.size()));
        } else if (view.getId() == R.id.add_iv) {
            // A tap that comes within 1000 ms of the previous tap on the add tile is ignored.
            if (DoubleClickUtils.isFastDoubleClick(R.id.add_iv, 1000)) {
                return;
            }

            // A chosen video blocks adding photos, because a moment carries only one kind of
            // media.
            if (videoFile != null) {
                ToastUtil.toastShortMessage("暂不支持同时上传图片和视频");
                return;
            }
            // Applies the image picker settings and requests camera and storage access; when
            // access is granted, loadAlbums refills the photo grid. The keyboard is then hidden.
            launchImagePicker();
            requestCameraPermission();
            KeyboardUtils.hideSoftInput(binding.contentEt);
            // The sheet expands at once only when KeyboardHelper.keyState is below 10.
            // pendingSheetExpand is set in every case, so onKeyboardHidden can expand the sheet
            // later.
            if (KeyboardHelper.keyState < 10) {
                // 3: 展开
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            pendingSheetExpand = true;
        }
    }

    private void showKeyboard() {
        KeyboardUtils.showSoftInput(binding.contentEt);
    }

    /**
     * Toggles a hot topic. TopicBean's deleted flag is used as the selected mark, and
     * selectedTopics holds the chosen ids. A new pick is refused once two are chosen, while an
     * existing pick is always removed. The flag is flipped both on the adapter item and on the
     * matching entry in topics, so the dialog list agrees with the strip.
     */
    private void onTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
        String id = talkTagAdapter.getData().get(position).getId();
        boolean deleted = talkTagAdapter.getData().get(position).isDeleted();
        if (selectedTopics.get(id) == null && selectedTopics.size() >= 2) {
            ToastUtil.toastShortMessage("最多选两个话题");
            return;
        }
        if (selectedTopics.get(id) != null) {
            selectedTopics.remove(id);
        } else {
            // A new pick stores true as its value, because deleted was false for an unselected
            // topic.
            selectedTopics.put(id, !deleted);
        }
        talkTagAdapter.getData().get(position).setDeleted(!deleted);
        setTopicDeleted(id, !deleted);
        talkTagAdapter.notifyItemChanged(position + 1, "select");
    }

    private void onPhotoItemClick(BaseQuickAdapter adapter, View view, int position) {
        previewPhoto(view, position);
    }

    /**
     * Builds a list of paths from the selected grid, without the add tile, and opens it in a
     * full-screen popup anchored at the tapped thumbnail. The popup's delete callback works on the
     * same filtered list.
     */
    public final void previewPhoto(View view, int position) {

        List<Photo> mediaItems = new ArrayList<>(selectPhotoAdapter.getData());

        // Removes a single null. That is enough, since every path that builds the display list
        // adds at most one trailing add tile.
        mediaItems.remove(null);

        List<Object> path = new ArrayList<>();
        for (int i = 0; i < mediaItems.size(); i++) {
            path.add(mediaItems.get(i).path);
        }
        ImageView image = view.findViewById(R.id.iv_photo);
        MyPhotoDetailPop detailPop = new MyPhotoDetailPop(this);
        detailPop.setPhotos(path);
        detailPop.setSourceView(image, position);
        detailPop.setImageLoader(new com.zy.gamapp.helper.ImageLoader());
        detailPop.setSaveVisible(false);
        detailPop.setShareVisible(false);
        detailPop.setCounterVisible(true);
        detailPop.setDeleteVisible(false);
        // The popup reports a position among the photos only. The add tile sits at the end of the
        // adapter list, so that position points at the same photo there.
        detailPop.setOnDeleteCallback(poss -> removeSelectedPhoto(mediaItems, poss));

        new XPopup.Builder(this)
                .Mmmm(false)
                .lmmm1Mm1(false)
                .mMlM1(Color.BLACK)
                .asCustom(detailPop)
                .show();
        KeyboardUtils.hideSoftInput(binding.contentEt);
    }

    /**
     * Shows an explanation dialog and then requests location access. On grant, the location row
     * shows a loading text and the presenter locates the user, with the answer arriving in
     * onTagSelected. When the user is sent to settings, a dialog names the location permission; a
     * plain denial does nothing.
     */
    public final void requestLocationPermission() {
        DialogHelper.getInstance().showPermissionDesDialog(this, "位置信息权限说明", "需要开启定位权限，以保证您能正常的获得您的位置信息。", PermissionHelper.locationPermissions);
        PermissionUtils2.request(this, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {

                // 获取位置
                binding.locationIv.setVisibility(View.GONE);
                binding.locationLl.setVisibility(View.VISIBLE);
                binding.locationTv.setText("获取中...");
                presenter.locateAndLoadCity();
            }

            @Override
            public void onRequestFail() {

            }

            @Override
            public void onExplainResult(List<String> permissionError) {

            }

            @Override
            public void onForwardToSettings(List<String> permissionError) {
                DialogHelper.getInstance().showPermissionDialog(DynamicPublishActivity.this, "位置");
            }
        }, PermissionHelper.locationPermissions);
    }

    /**
     * Receives the located place text. Empty text brings back the location button, and any other
     * text is shown in the row and later sent with the post.
     */
    @Override
    public void onTagSelected(String location) {
        this.location = location;
        binding.locationTv.setText(location);
        if (!TextUtils.isEmpty(location)) {
            binding.locationIv.setVisibility(View.GONE);
            binding.locationLl.setVisibility(View.VISIBLE);
        } else {
            binding.locationIv.setVisibility(View.VISIBLE);
            binding.locationLl.setVisibility(View.GONE);
        }

    }

    /**
     * Adds a fresh camera shot to the album model and to the selection. The file is scanned into
     * media storage, then inserted at the top of the all-photos album and of an album keyed by the
     * last segment of its parent directory. After that, the album list is rebuilt, the selection
     * is updated and the list scrolls back to its first entry.
     */
    public final void addPhotoToSelection(Photo photo) {
        MediaScannerHelper.scanPath(this, photo.path);
        photo.selectedOriginal = ImageLoaderConfig.selectedOriginal;

        String albumraw = albumManager.getAllAlbumName(this);

        // getAllAlbumName returns the name of the album that holds every photo, so the new shot
        // shows first there.
        albumManager.album.findAlbum(albumraw).insertPhoto(0, photo);
        File file = new File(photo.path);
        String newDirPath = file.getParentFile().getAbsolutePath();
        String key = Album.getLastPathSegment(newDirPath);
        albumManager.album.createAlbum(key, newDirPath, photo.path, photo.uri);
        albumManager.album.findAlbum(key).insertPhoto(0, photo);

        albumItems.clear();
        albumItems.addAll(albumManager.getAlbumItems());
        if (ImageLoaderConfig.hasAlbumItemsAd()) {
            // The album ad goes in at index 2, or at size - 1 when fewer than three albums exist.
            // For example, 2 albums give index 1, placing the ad between them, and 5 albums give
            // index 2.
            int index = albumItems.size() < 3 ? albumItems.size() - 1 : 2;
            albumItems.add(index, ImageLoaderConfig.albumItemsAd);
        }
        albumItemsAdapter.notifyDataSetChanged();

        //选择中的图片数量+1，则完成按钮后的数量变化
        if (ImageLoaderConfig.count == 1) {
            // With a single-pick limit, the new photo replaces whatever was selected.
            // showMaxSelectToast ignores any value other than null, -1 and -2, so an ordinary
            // successful add shows no toast.
            SelectedPhotoList.removeAll();
            showMaxSelectToast(SelectedPhotoList.addPhoto(photo));
        } else if (SelectedPhotoList.count() >= ImageLoaderConfig.count) {
            // 当选择数据量大于预设值，则报告超出最大可选规定值
            showMaxSelectToast(null);
        } else {
            // 当少于预设值时，则报告是否重复选择
            showMaxSelectToast(SelectedPhotoList.addPhoto(photo));
        }

        // Scrolls the album list to its top and calls albumItemsAdapter.Mm11lml with index 0,
        // which matches the album the photo was just inserted into first.
        binding.rvAlbumItems.scrollToPosition(0);
        albumItemsAdapter.Mm11lml(0);
        refreshSelectedPhotoUi();
    }

    /**
     * Place text from onTagSelected, sent as it stands with the post. The location delete button
     * resets it to an empty string.
     */
    public String location;
    /**
     * Backing list of the photo grid. Besides Photo entries, it may hold a photos ad at index 0
     * and a null camera tile.
     */
    public ArrayList<Object> photoItems = new ArrayList<>();
    /**
     * Backing list of the video grid. selectFirstValidVideo casts every entry to Photo.
     */
    public ArrayList<Object> videoItems = new ArrayList<>();
    /**
     * Set when a button asked for the sheet while the keyboard might be up. onKeyboardHidden
     * expands the sheet when it is true, and a collapse clears it.
     */
    public boolean pendingSheetExpand = false;


    /**
     * Capture target on Android P and below. It is renamed to a timestamped name after capture and
     * deleted when the capture is cancelled.
     */
    public File cameraTempFile;


    /**
     * Rows of the album chooser, copied from albumManager, with an optional ad object mixed in.
     */
    public ArrayList<Object> albumItems = new ArrayList<>();
    public AlbumItemsAdapter albumItemsAdapter;
    /**
     * MediaStore row created for a capture on Android Q and above. A cancelled capture deletes it
     * and sets the field back to null.
     */
    public Uri cameraUri = null;
    /**
     * Album currently shown in the photo grid, set by loadAlbum. Both preview launches use this
     * field rather than the index the adapter passes in.
     */
    public int albumIndex = 0;

    public CustomBottomSheetBehavior bottomSheetBehavior;


    public PhotosAdapter photoAdapter;
    public PhotosAdapter videoAdapter;
    public DynamicPublishPhotoAdapter selectPhotoAdapter;
    public TalkTagAdapter talkTagAdapter;
    public TalkTagDialog talkTagDialog;
    public DynamicPublishCommentDialog commentDialog;

    public AlbumRepository albumManager;

    public AnimatorSet showAlbumAnimator;
    public AnimatorSet hideAlbumAnimator;

    /**
     * loadAlbumCallback refreshes the photo grid after a query, and albumReloadCallback fills the
     * video grid. Both are created only inside loadAlbums and reused afterwards.
     */
    public AlbumRepository.LoadCallback loadAlbumCallback;
    public AlbumRepository.LoadCallback albumReloadCallback;

    /**
     * Loader handed to the album pickers; it delegates to GlideImageLoader.loadPlaceholderImage.
     */
    public ImageLoader photoLoader;
    /**
     * Installed as ImageLoaderConfig.imageEngine in onCreate. It draws center-cropped thumbnails
     * with rounded corners.
     */
    public ImageLoader glidePhotoLoader;
    public GridLayoutManager photoLayoutManager;


    /**
     * Finished selection copied by onSelectionDone. The camera-only paths also append to it to
     * build a result intent.
     */
    public ArrayList<Photo> resultPhotos = new ArrayList<>();
    /**
     * Copy of SelectedPhotoList.photos given to the pickers as the preselected items. It is
     * refreshed after every selection change.
     */
    public ArrayList<Photo> pickedPhotos = new ArrayList<Photo>();
    /**
     * Rows of the selected grid: the current selection plus a trailing null add tile while fewer
     * than nine are picked.
     */
    public ArrayList<Photo> doneDisplayPhotos = new ArrayList<Photo>();

    /**
     * Full topic list from the server or from the dialog. Hot-strip toggles are mirrored into it
     * through setTopicDeleted.
     */
    public List<TopicBean> topics = new ArrayList<>();
    /**
     * Chosen topics keyed by id. publishDynamic sends only the keys; the values are true or, for
     * the topic given at launch, the TopicBean itself.
     */
    public Map<String, Object> selectedTopics = new HashMap<>();
    /**
     * URLs of uploaded photos in selection order. The list is filled only once every upload of a
     * round has succeeded.
     */
    public List<String> uploadedImageUrls = new ArrayList<>();
    /**
     * The photo list the stored URLs belong to. A later publish with an equal list reuses the URLs
     * instead of uploading again.
     */
    private final List<Photo> uploadedPhotos = new ArrayList<>();
    public ImageView fabCamera;
    /**
     * Remote address of the uploaded video. publishDynamic sends it as the only media entry of a
     * video post.
     */
    public String uploadedVideoUrl;
    /**
     * Either "photo" or "video", recording which grid the sheet last showed. onClick expands the
     * sheet at once only when the same type is picked again.
     */
    public String mediaType = "photo";
    /**
     * When this is non-null, the post is a video post: photo picking is blocked and publishing
     * takes the video upload path.
     */
    public File videoFile;

    /**
     * Builds both animator sets together. toggleAlbum checks only showAlbumAnimator, so the two
     * must be created at the same time.
     */
    public final void initAlbumAnimations() {
        hideAlbumAnimation();
        showAlbumAnimation();
    }

    /**
     * Sets up the selected grid with 3 columns and the photo and video grids with 4 columns each.
     * Both album grids use PhotosAdapter with a similar listener. An over-limit pick shows a
     * toast, a selection change refreshes the selected grid (photos) or shows the player (video),
     * a tap opens a preview, and the camera tile opens the camera.
     */
    public final void initPhotoRecyclers() {
        // 初始化已选照片
        selectPhotoAdapter = new DynamicPublishPhotoAdapter();
        binding.selectPhotoRcv.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        binding.selectPhotoRcv.setAdapter(selectPhotoAdapter);
        ((SimpleItemAnimator) binding.rvPhotos.getItemAnimator()).setSupportsChangeAnimations(false);

        //在Album中，如果需要显示拍照项数据源中添加null--防止数据重复，因为这个null应该是控件性质的
        if (ImageLoaderConfig.showCamera && !ImageLoaderConfig.isFabCamera()) {
            photoItems.add(0, null);
        }

        // In PhotosAdapter's listener, Mmm11 receives the over-limit value, mm111m fires on a
        // selection change, M1Mm1 receives album and item indexes, and mmlll fires for the camera
        // tile. Each of these is logged or routed as written below.
        photoAdapter = new PhotosAdapter(this, photoItems, new PhotosAdapter.mlMlMlmml_2() {
            @Override
            public void Mmm11(@Nullable Integer currentPickedCount) {
                LogUtils.v("DynamicActivity", "onSelectorOutOfMax");
                showMaxSelectToast(currentPickedCount);
            }

            @Override
            public void mm111m() {
                LogUtils.v("DynamicActivity", "onSelectorChanged");
                refreshSelectedPhotoUi();
            }

            @Override
            public void M1Mm1(int albumIndex, int photoIndex) {

                onPhotoPreview(albumIndex, photoIndex);
            }

            @Override
            public void mmlll() {
                onCameraClick();
            }
        });
        // The photo grid's layout manager is kept in a field, while the video grid's is local.
        photoLayoutManager = new GridLayoutManager(this, 4);
        binding.rvPhotos.setLayoutManager(photoLayoutManager);
        binding.rvPhotos.setAdapter(photoAdapter);
        videoAdapter = new PhotosAdapter(this, videoItems, new PhotosAdapter.mlMlMlmml_2() {
            @Override
            public void Mmm11(@Nullable Integer currentPickedCount) {
                LogUtils.v("DynamicActivity", "onSelectorOutOfMax");
                showMaxSelectToast(currentPickedCount);
            }

            @Override
            public void mm111m() {
                LogUtils.v("DynamicActivity", "onSelectorChanged");
                updateVideoSelection();
            }

            @Override
            public void M1Mm1(int albumIndex, int photoIndex) {

                onVideoPreview(albumIndex, photoIndex);
            }

            @Override
            public void mmlll() {
                onCameraClick();
            }
        });

        GridLayoutManager videoLayoutManager = new GridLayoutManager(this, 4);
        binding.rvVideos.setLayoutManager(videoLayoutManager);
        // The video adapter receives 15000L and 6000L, the same values as the duration window in
        // selectFirstValidVideo and in onVideoPreview.
        videoAdapter.MM1MlllM(15000L);
        videoAdapter.l1mM(6000L);
        binding.rvVideos.setAdapter(videoAdapter);
    }

    /**
     * Builds the album chooser list, which starts at album 0.
     */
    public final void initAlbumList() {
        albumItemsAdapter = new AlbumItemsAdapter(this, albumItems, 0, new AlbumItemsAdapter.mM1Mm_2() {
            @Override
            public void mM1M1l11(int currentAlbumIndex, int lastAlbumIndex) {
                // The adapter reports (current, last), and onAlbumSelected takes (last, current),
                // so the arguments are swapped here to match.
                onAlbumSelected(lastAlbumIndex, currentAlbumIndex);
            }
        });
        binding.rvAlbumItems.setLayoutManager(new LinearLayoutManager(this));
        binding.rvAlbumItems.setAdapter(albumItemsAdapter);
    }

    // 选中第一个时长在6到15秒之间的视频
    public final void selectFirstValidVideo() {
        // Does nothing when a video is already chosen. Otherwise it picks the first video whose
        // duration lies in 6000..15000 inclusive, adds it to the shared selection, redraws the
        // grid through mMlm and shows the video, then stops after that one. For example, durations
        // of 5000, 16000 and 9000 select the third video.
        if (videoFile != null) {
            return;
        }
        for (int i = 0; i < videoItems.size(); i++) {
            Photo photo = (Photo) videoItems.get(i);
            long duration = photo.duration;
            if (duration < 6000L || duration > 15000L) {
                continue;
            }
            photo.selected = true;
            SelectedPhotoList.photos.add(photo);
            videoItems.set(i, photo);
            videoAdapter.mMlm();
            updateVideoSelection();
            break;
        }
    }

    public final void updateVideoSelection() {
        // In video mode the done button shows a plain label with no count.
        binding.tvDone.setText("完成");
        binding.tvDone.setTextColor(Color.parseColor("#FB517A"));


        // The first entry of SelectedPhotoList.photos is taken as the video. An empty selection
        // clears videoFile and shows the photo grid again.
        pickedPhotos.clear();
        pickedPhotos.addAll(SelectedPhotoList.photos);
        // 如果没有选中的视频文件，则隐藏视频播放器

        if (SelectedPhotoList.photos == null || SelectedPhotoList.photos.isEmpty()) {
            videoFile = null;
            binding.videoLayout.setVisibility(View.GONE);
            binding.selectPhotoRcv.setVisibility(View.VISIBLE);
        } else {
            // 否则显示视频播放器并更新选中的视频文件
            showVideo(SelectedPhotoList.photos.get(0));
        }
    }


    /**
     * Rebuilds the selected grid from SelectedPhotoList. For example, 3 picks give 4 rows (three
     * photos and the add tile), while 9 picks give 9 rows with no tile. The done label formats the
     * string resource with the current count and ImageLoaderConfig.count.
     */
    public final void refreshSelectedPhotoUi() {
        binding.tvDone.setText(getString(R.string.selector_action_done_easy_photos, SelectedPhotoList.count(), ImageLoaderConfig.count));
        binding.tvDone.setTextColor(Color.parseColor("#FB517A"));


        doneDisplayPhotos.clear();
        doneDisplayPhotos.addAll(SelectedPhotoList.photos);
        // The add tile is a null row, which the adapter draws as the add button. It is left out at
        // nine because nine is the picker's limit.
        if (doneDisplayPhotos.size() < 9) {
            doneDisplayPhotos.add(null);
        }
        pickedPhotos.clear();
        pickedPhotos.addAll(SelectedPhotoList.photos);
        selectPhotoAdapter.setList(doneDisplayPhotos);

    }

    /**
     * A null value means the overall limit was reached, and the message depends on the mode: video
     * only, video allowed, or images only. A value of -1 or -2 is a per-type limit that uses
     * pictureCount or videoCount. Any other value produces no toast.
     */
    public void showMaxSelectToast(@Nullable Integer currentPickedCount) {
        if (currentPickedCount == null) {
            if (ImageLoaderConfig.isOnlyVideo()) {
                Toast.makeText(getApplication(), getString(R.string.selector_reach_max_video_hint_easy_photos, ImageLoaderConfig.count), Toast.LENGTH_SHORT).show();
            } else {
                if (ImageLoaderConfig.showVideo) {
                    Toast.makeText(getApplication(), getString(R.string.selector_reach_max_hint_easy_photos, ImageLoaderConfig.count), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplication(), getString(R.string.selector_reach_max_image_hint_easy_photos, ImageLoaderConfig.count), Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
        switch (currentPickedCount) {
            case -1:
                Toast.makeText(getApplication(), getString(R.string.selector_reach_max_image_hint_easy_photos, ImageLoaderConfig.pictureCount), Toast.LENGTH_SHORT).show();
                break;
            case -2:
                Toast.makeText(getApplication(), getString(R.string.selector_reach_max_video_hint_easy_photos, ImageLoaderConfig.videoCount), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPublishSuccess() {
        // 发布动态成功
        ToastUtil.toastShortMessage("发布成功");
        // Callers that used startForResult receive RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Handles a capture on Android P and below. The temp file is renamed to IMG_ followed by a
     * yyyyMMdd_HH_mm_ss timestamp and .jpg, in the same folder, unless that name already exists.
     * If the rename fails, the temp name is kept. Only the image bounds are decoded, which fills
     * the width, height and mime type without loading pixels, and the file is scanned into media
     * storage.
     */
    public final void onCameraResult() {
        String fileName = String.format("IMG_%s.jpg", new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault()).format(new Date()));
        File newFile = new File(cameraTempFile.getParentFile(), fileName);
        if (!newFile.exists()) {
            if (cameraTempFile.renameTo(newFile)) {
                this.cameraTempFile = newFile;
            }
        }
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth,
        // outHeight and outMimeType.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cameraTempFile.getAbsolutePath(), options);
        MediaScannerHelper.scanFile(this, cameraTempFile);
        // When albums are loaded and the screen is not in camera-only mode, the shot joins the
        // selection. Otherwise it is wrapped into resultPhotos and an intent with the picker's
        // result keys.
        if (!ImageLoaderConfig.onlyStartCamera && !albumManager.getAlbumItems().isEmpty()) {
            Uri cameraUri = UriUtils.getUri(this, cameraTempFile);
            // lastModified is in milliseconds, and dividing by 1000 gives the seconds value the
            // Photo constructor takes here.
            Photo photo = new Photo(cameraTempFile.getName(), cameraUri, cameraTempFile.getAbsolutePath()
                    , cameraTempFile.lastModified() / 1000, options.outWidth, options.outHeight, cameraTempFile.length()
                    , EventBusHelper.getDuration(cameraTempFile.getAbsolutePath()), options.outMimeType);
            addPhotoToSelection(photo);
        } else {
            Intent intent = new Intent();
            Uri cameraUri = UriUtils.getUri(this, cameraTempFile);
            Photo photo = new Photo(cameraTempFile.getName(), cameraUri, cameraTempFile.getAbsolutePath()
                    , cameraTempFile.lastModified() / 1000, options.outWidth, options.outHeight, cameraTempFile.length()
                    , EventBusHelper.getDuration(cameraTempFile.getAbsolutePath()), options.outMimeType);
            photo.selectedOriginal = ImageLoaderConfig.selectedOriginal;
            resultPhotos.add(photo);
            intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resultPhotos);
            intent.putExtra("keyOfEasyPhotosResultSelectedOriginal", ImageLoaderConfig.selectedOriginal);
        }
    }

    /**
     * Handles a capture on Android Q and above by reading back the MediaStore row the camera wrote
     * into cameraUri. When the row is missing or unreadable, the method only logs.
     */
    public final void onCameraResultQ() {
        Photo photo = getPhotoFromUri(cameraUri);
        if (photo != null) {
            MediaScannerHelper.scanFile(this, new File(photo.path));
            if (!ImageLoaderConfig.onlyStartCamera && !albumManager.getAlbumItems().isEmpty()) {
                addPhotoToSelection(photo);
            } else {
                Intent intent = new Intent();
                resultPhotos.add(photo);
                intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resultPhotos);
                intent.putExtra("keyOfEasyPhotosResultSelectedOriginal", ImageLoaderConfig.selectedOriginal);
                // In camera-only mode the shot is handed back as an activity result under the
                // picker's result keys.
                setResult(RESULT_OK, intent);
            }
        } else {
            Log.e("easyPhotos", "onCameraResultForQ() -》photo = null");
        }
    }

    /**
     * Reads the first row's path, name, modification time, mime type, size and dimensions, and
     * sets the duration to 0 because the row is an image. It returns null for a null uri, a null
     * cursor or an empty result, and closes the cursor before returning. The lint suppression
     * covers getColumnIndex, which can return -1.
     */
    @SuppressLint("Range")
    public final Photo getPhotoFromUri(Uri photoUri) {
        if (photoUri == null) return null;
        Cursor cursor = getContentResolver().query(photoUri, null, null, null, null);
        if (cursor == null) {
            return null;
        }

        Photo photo = null;
        if (cursor.moveToFirst()) {
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            long dateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
            String type = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
            photo = new Photo(name, photoUri, path, dateTime, width, height, size, 0, type);
        }
        cursor.close();
        return photo;
    }

    public void onVideoPreview(int albumIndex, int photoIndex) {
        // Passes the album index kept by loadAlbum, not the argument, together with the same 6000L
        // and 15000L values given to the video adapter.
        PreviewActivity.ll111lMm(this, this.albumIndex, photoIndex, 6000L, 15000L);
    }

    public void onPhotoPreview(int albumIndex, int photoIndex) {
        PreviewActivity.MlM1M(this, this.albumIndex, photoIndex);
    }


    /**
     * Loads the tapped album into the photo grid, closes the chooser and titles it. Only
     * photoItems changes; the video grid keeps album 0 from loadAlbumsFrom.
     */
    public void onAlbumSelected(int lastAlbumIndex, int currentAlbumIndex) {
        loadAlbum(currentAlbumIndex);
        toggleAlbum(false);
        binding.tvAlbumItems.setText(albumManager.getAlbumItems().get(currentAlbumIndex).name);
    }

    public final void toggleAlbum(boolean shouldShow) {
        // The animators are built on first use.
        if (showAlbumAnimator == null) {
            initAlbumAnimations();
        }
        if (shouldShow) {
            binding.rootViewAlbumItems.setVisibility(View.VISIBLE);
            showAlbumAnimator.start();
        } else {
            hideAlbumAnimator.start();
        }
    }

    /**
     * translationY runs from 0 to 0, so only the overlay's alpha change from 0 to 1 is visible.
     * The 300 ms duration is set on translationY, while alpha keeps the animator's default.
     */
    public final void showAlbumAnimation() {

        ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.rvAlbumItems, "translationY", 0, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.rootViewAlbumItems, "alpha", 0, 1);  // 透明度变化
        translationY.setDuration(300);
        showAlbumAnimator = new AnimatorSet();
        showAlbumAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        showAlbumAnimator.play(translationY).with(alpha);
    }

    /**
     * Fade-out counterpart of showAlbumAnimation. translationY again runs from 0 to 0, with 200 ms
     * set on it.
     */
    public final void hideAlbumAnimation() {

        ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.rvAlbumItems, "translationY", 0, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.rootViewAlbumItems, "alpha", 1, 0);  // 透明度变化
        translationY.setDuration(200);
        //动画结束后再隐藏View
        hideAlbumAnimator = new AnimatorSet();
        // The overlay becomes GONE only when the animation ends, so the fade can be seen first.
        // onBackPressed and the album title check for exactly this VISIBLE/GONE state.
        hideAlbumAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.rootViewAlbumItems.setVisibility(View.GONE);
            }
        });
        hideAlbumAnimator.setInterpolator(new AccelerateInterpolator());
        hideAlbumAnimator.play(translationY).with(alpha);
    }

    /**
     * Opens the default camera and reads back its parameters. Any exception, including the one
     * that follows a null from Camera.open, yields false. A camera that was opened is released
     * before the method returns.
     */
    public boolean hasCamera() {
        boolean hasCamera = true;
        Camera camera = null;
        try {
            camera = Camera.open();
            if (camera == null) {
                hasCamera = false;
            }
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);
        } catch (Exception e) {
            hasCamera = false;
        }
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return hasCamera;
            }
        }
        return hasCamera;
    }

    /**
     * Hides the permission prompt and queries albums. The callback hops to the UI thread to hide
     * the loading view and refill the photo grid. The callbacks are created once and reused by
     * later calls.
     */
    public final void loadAlbums() {

        binding.rlPermissionsView.setVisibility(View.GONE);
        if (loadAlbumCallback == null) {
            loadAlbumCallback = new AlbumRepository.LoadCallback() {
                @Override
                public void onLoaded() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            refreshAlbumPhotos();
                        }
                    });
                }
            };
        }

        if (albumReloadCallback == null) {
            albumReloadCallback = new AlbumRepository.LoadCallback() {
                @Override
                public void onLoaded() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadAlbumsFrom();
                        }
                    });
                }
            };
        }

        // Only loadAlbumCallback is used here; albumReloadCallback is set up for
        // requestVideoPermission.
        albumManager.query(this, loadAlbumCallback);

    }

    /**
     * Video-grid counterpart of refreshAlbumPhotos. It fills videoItems from album 0 without the
     * bubble filter, the ad or the camera tile, and refreshes the album list.
     */
    public final void loadAlbumsFrom() {
        if (albumManager.getAlbumItems() == null || albumManager.getAlbumItems().isEmpty()) {
            binding.tvAlbumItems.setText("相册无资源");
        } else {
            binding.tvAlbumItems.setText(albumManager.getAlbumItems().get(0).name);
            videoItems.clear();
            videoItems.addAll(albumManager.getPhotos(0));
            videoAdapter.notifyDataSetChanged();

            albumItems.clear();
            albumItems.addAll(albumManager.getAlbumItems());
            albumItemsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Fills the photo grid from album 0 after filterBubbleImages. The ad and the camera tile are
     * added even when no album exists, so with no albums the grid can still hold just those
     * entries.
     */
    public final void refreshAlbumPhotos() {
        if (albumManager.getAlbumItems() == null || albumManager.getAlbumItems().isEmpty()) {
            binding.tvAlbumItems.setText("相册无资源");
            photoItems.clear();
        } else {
            binding.tvAlbumItems.setText(albumManager.getAlbumItems().get(0).name);
            photoItems.clear();
            photoItems.addAll(filterBubbleImages(albumManager.getPhotos(0)));
            albumItems.clear();
            albumItems.addAll(albumManager.getAlbumItems());
            albumItemsAdapter.notifyDataSetChanged();
        }
        if (ImageLoaderConfig.hasPhotosAd()) {
            photoItems.add(0, ImageLoaderConfig.photosAd);
        }
        // The camera tile goes after the ad when there is one. For example, with both present, the
        // grid becomes [ad, null, photos...]; with no ad it becomes [null, photos...].
        if (ImageLoaderConfig.showCamera && !ImageLoaderConfig.isFabCamera()) {
            int index = ImageLoaderConfig.hasPhotosAd() ? 1 : 0;
            photoItems.add(index, null);
        }
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // Request code 11 is the capture started by onCameraClick. Request 13 is answered
                // with a keyOfPreviewClickDone extra.
                if (requestCode == 11) {
                    // Above P, the capture went into cameraUri; at P and below it went into
                    // cameraTempFile.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        onCameraResultQ();
                    } else {
                        if (cameraTempFile != null && cameraTempFile.exists()) {
                            onCameraResult();
                        } else {
                            Toast.makeText(this, "拍照保存的图片不存在,请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (requestCode == 13) {
                    // Only the grid that is currently visible is refreshed, together with its own
                    // selection UI.
                    if (photoAdapter != null && binding.rvPhotos.getVisibility() == View.VISIBLE) {
                        photoAdapter.l1lll();
                        refreshSelectedPhotoUi();
                    } else if (videoAdapter != null && binding.rvVideos.getVisibility() == View.VISIBLE) {
                        videoAdapter.l1lll();
                        updateVideoSelection();
                    }
                    // A true keyOfPreviewClickDone finishes the selection as if the done button
                    // had been tapped.
                    boolean isOriginal = data.getBooleanExtra("keyOfPreviewClickDone", false);
                    if (isOriginal) {
                        onSelectionDone();
                    }
                }
                break;
            case RESULT_CANCELED:
                // A cancelled capture deletes the temp file or the empty MediaStore row. In
                // onlyStartCamera mode the screen closes.
                if (11 == requestCode) {
                    // The cancelled capture's MediaStore row exists only on the Q+ path, where
                    // openCamera created it.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && cameraUri != null) {
                        getContentResolver().delete(cameraUri, null, null);
                        cameraUri = null;
                    }
                    if (cameraTempFile != null && cameraTempFile.exists()) {
                        cameraTempFile.delete();
                        cameraTempFile = null;
                    }
                    if (ImageLoaderConfig.onlyStartCamera) {
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Fills in missing sizes and swaps width and height for photos that PhotoSizeUtils reports as
     * rotated. For example, 4000x3000 flagged as rotated becomes 3000x4000. An IOException leaves
     * that photo as it is and the loop goes on.
     */
    public final void onSelectionDone() {
        for (Photo photo : SelectedPhotoList.photos) {
            try {
                if (photo.width == 0 || photo.height == 0) {
                    PhotoSizeUtils.fillSize(this, photo);
                }
                if (PhotoSizeUtils.isRotated(this, photo)) {
                    int width = photo.width;
                    photo.width = photo.height;
                    photo.height = width;
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }

        // The selection is processed before it is copied, so resultPhotos holds the processed
        // list.
        SelectedPhotoList.processSelection();
        resultPhotos.clear();
        resultPhotos.addAll(SelectedPhotoList.photos);

        // With a non-empty result, the sheet collapses and hides and the keyboard comes back. The
        // 100 ms delay lets the collapse start before the editor asks for the keyboard.
        if (!resultPhotos.isEmpty()) {
            adjustTopViewHeight(true);
            // 4: 收起
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            binding.photoCl.setVisibility(View.GONE);
            ThreadUtils.runOnUiThreadDelayed(() -> showKeyboard(), 100);
        }
    }

    /**
     * Compresses the video and uploads the output. A compression failure only hides the loading
     * view, and the multi-file callback is not used.
     */
    public final void compressAndUploadVideo(File file) {
        ImageCompressor.compressVideo(file, new ImageCompressor.CompressListener() {
            @Override
            public void OnDone(File outputFile) {
                uploadVideo(outputFile);
            }

            @Override
            public void OnDone(List<File> outputFiles) {

            }

            @Override
            public void OnFail() {
                hideLoading();
            }
        });
    }

    /**
     * Uploads one video. On success it stores the URL and publishes right from the callback.
     * Failure handling is posted to the UI thread before it touches views.
     */
    public void uploadVideo(File videoFile) {
        if (videoFile == null || !videoFile.exists()) {
            ToastUtil.toastShortMessage("视频文件错误或不存在");
            return;
        }
        CosUploader.getInstance().upload(videoFile, new CosUploader.UploadCallback() {
            @Override
            public void cosUploadSuccess(List<String> url) {

            }

            @Override
            public void cosUploadSuccess(String url) {
                AppLogger.log("发布视频动态，上传cos成功：" + url);
                uploadedVideoUrl = url;
                publishDynamic();
            }

            @Override
            public void cosUploadFail() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.log("发布视频动态，上传cos失败");
                        hideLoading();
                        showMessage("视频上传失败，请换个试试");
                        onError("");
                    }
                });
            }
        });
    }

    public final void uploadPhotos(ArrayList<Photo> photos) {
        showLoading("图片上传中");
        // If the URL list already holds one entry per photo of this same selection, those uploads
        // are reused and the post is published without uploading again. With an empty list both
        // sizes are 0, so publishing starts at once.
        if (uploadedImageUrls.size() == photos.size() && uploadedPhotos.equals(photos)) {
            publishDynamic();
            return;
        }
        // Uploads start fresh. The URL list is cleared so that it can only be filled again once
        // the whole round has succeeded.
        uploadedImageUrls.clear();
        uploadedPhotos.clear();
        uploadedPhotos.addAll(photos);
        int uploads = 0;
        // Counts only photos whose file exists. Each such photo gets exactly one slot in urls, and
        // photos without a file get none, so the array is full exactly when every started upload
        // has answered.
        for (Photo photo : photos) if (!TextUtils.isEmpty(photo.path) && new File(photo.path).exists()) uploads++;
        // Each upload's URL goes to its photo's place, so the moment keeps the picked order.
        final String[] urls = new String[uploads];
        int slot = 0;
        for (int i = 0; i < photos.size(); i++) {
            Photo photo = photos.get(i);
            if (!TextUtils.isEmpty(photo.path)) {
                File imageFile = new File(photo.path);
                if (imageFile.exists()) {
                    final int at = slot++;
                    // 上传到cos
                    boolean isLast = i == photos.size() - 1;
                    ImageCompressor.compressImageLow(this, imageFile, new ImageCompressor.CompressListener() {
                        @Override
                        public void OnDone(File outputFile) {
                            // A size of 0 or less falls back to 300. For example, a 1080x1920
                            // photo gets #1080_1920 appended to its URL, and one with unknown size
                            // gets #300_300.
                            int width = photo.width > 0 ? photo.width : 300;
                            int height = photo.height > 0 ? photo.height : 300;
                            String imageSize = "#" + width + "_" + height;
                            // The compressed file is uploaded into the slot reserved by the
                            // counter.
                            uploadImage(outputFile, imageSize, urls, at);
                        }

                        @Override
                        public void OnFail() {
                            ThreadUtils.runOnUiThread(() -> {
                                hideLoading();
                            });
                        }

                        @Override
                        public void OnDone(List<File> outputFiles) {

                        }
                    });
                }
            }
        }
    }

    public final void uploadImage(File imageFile, String imageSize, String[] urls, int at) {
        CosUploader.getInstance().upload(imageFile, new CosUploader.UploadCallback() {
            @Override
            public void cosUploadSuccess(List<String> url) {

            }

            @Override
            public void cosUploadSuccess(String url) {
                // The size suffix is appended to the returned URL, and the combined string is what
                // the moment sends.
                String finalUrl = url + imageSize;
                // The post is published once every photo's upload has answered with its URL. The
                // uploads answer on their own threads: one at a time fills its place and looks, so exactly one publishes.
                boolean all;
                synchronized (uploadedImageUrls) {
                    urls[at] = finalUrl;
                    all = !Arrays.asList(urls).contains(null);
                    if (all) uploadedImageUrls.addAll(Arrays.asList(urls));
                }
                if (all) {
                    publishDynamic();
                }
            }

            // A failed upload leaves its slot null, so this round never publishes.
            // uploadedImageUrls stays empty, and the next publish therefore uploads every photo
            // again.
            @Override
            public void cosUploadFail() {
                ThreadUtils.runOnUiThread(() -> {
                    hideLoading();
                    showMessage("图片上传失败，请重试");
                });
            }
        });
    }

    /**
     * Sends the post. It is called directly for text-only posts and from the upload callbacks once
     * the media URLs are known.
     */
    public final void publishDynamic() {
        List<String> media = new ArrayList<>();
        // 0：纯文本；1：图片；2：视频
        int momentType = 0;
        // momentType is 2 when a video exists, using uploadedVideoUrl; 1 when image URLs exist;
        // and 0 otherwise. A video takes precedence even if image URLs were stored earlier.
        if (videoFile != null) {
            momentType = 2;
            media.add(uploadedVideoUrl);
        } else if (videoFile == null && !uploadedImageUrls.isEmpty()) {
            momentType = 1;
            media.addAll(uploadedImageUrls);
        }
        String content = binding.contentEt.getText().toString();
        // Line and paragraph separators (U+2028, U+2029) become newlines. The byte order mark and
        // the zero-width characters U+200B to U+200D are removed before the length check.
        content = content.replaceAll("\u2028", "\n").replaceAll("\u2029", "\n");
        content = content.replaceAll("\ufeff", "").replaceAll("[\\u200B-\\u200D]", "");
        // Text-only posts need at least 10 characters after the cleanup. For example, nine letters
        // plus two zero-width spaces count as 9 and are rejected.
        if (momentType == 0 && content.length() < 10) {
            ToastUtil.toastShortMessage("文字不足10个");
            hideLoading();
            return;
        }
        // Joins the selected topic ids with commas and drops the trailing comma. For example, ids
        // a and b give "a,b". The order follows HashMap iteration, not the order in which the
        // topics were picked.
        StringBuilder topicIds = new StringBuilder();
        for (Map.Entry<String, Object> entry : selectedTopics.entrySet()) {
            topicIds.append(entry.getKey()).append(",");
        }
        if (topicIds.length() > 0) {
            topicIds = new StringBuilder(topicIds.substring(0, topicIds.length() - 1));
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("description", content);
        params.put("urls", media);
        params.put("momentType", momentType);
        params.put("commentType", commentType);
        params.put("topicIds", topicIds.toString());
        params.put("location", location);
        // Latitude and longitude are sent only when LocationHelper holds a location.
        if (LocationHelper.getLocation() != null) {
            params.put("latitude", LocationHelper.getLocation().getLatitude());
            params.put("longitude", LocationHelper.getLocation().getLongitude());
        }
        presenter.publishMoment(this, params);
    }

    /**
     * AutoSize design width: layouts scale as if the screen were 375dp wide, measured on width
     * because isBaseOnWidth returns true.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * Every time resources are read on the main thread, this reapplies the 375dp width density,
     * both globally and to this activity's resources. Off the main thread it returns them
     * unchanged.
     */
    @Override
    public Resources getResources() {
        if (com.zy.gamapp.utils.ThreadUtils.isMainThread()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);

        }
        return super.getResources();
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_publish;
    }

    /**
     * Replaces topics with the server list; a null or empty response leaves everything as before.
     * The strip then shows the first four topics, and the dialog receives the full list.
     */
    @Override
    public void showTags(TalkTagResponse talkTagsResponse) {
        if (talkTagsResponse == null || talkTagsResponse.getTopics().isEmpty()) {
            return;
        }
        topics.clear();
        topics.addAll(talkTagsResponse.getTopics());
        // The topic given at launch is matched by title, marked selected, and stored under the
        // server topic's id with the launch TopicBean as the value.
        if (topic != null) {
            // 选中指定的话题
            int index = -1;
            for (int i = 0; i < topics.size(); i++) {
                TopicBean tag = topics.get(i);
                if (topic.getTitle().equals(tag.getTitle())) {
                    index = i;
                    topics.get(i).setDeleted(true);
                    selectedTopics.put(tag.getId(), topic);
                    break;
                }
            }
            if (index != -1) {
                // The match is moved to the front so that it lands among the four hot topics. For
                // example, a match at index 6 swaps places with index 0.
                Collections.swap(topics, index, 0);
            }
        }
        List<TopicBean> hotTopics = topics.subList(0, Math.min(4, topics.size()));
        talkTagAdapter.setList(hotTopics);
        talkTagDialog.setList(topics);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window draws behind the system bars with a transparent status bar, and statusBarView
        // stands in for the status bar's space.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        ImmersionBar.with(this).statusBarColor(R.color.transparent).keyboardEnable(true).fitsSystemWindows(false).init();
        ImmersionBar.setStatusBarView(this, binding.statusBarView);

        // The launch extras decide the preselected topic and the initial comment label.
        topic = (TopicBean) getIntent().getSerializableExtra("topic");
        commentType = getIntent().getIntExtra("commentType", 0);
        if (commentType == 1) {
            binding.commentPermissionTv.setText("私密评论");
        } else {
            binding.commentPermissionTv.setText("公开评论");
        }

        initLoaders();
        // The rounded Glide loader becomes the album engine, so initLoaders must run before this
        // line.
        ImageLoaderConfig.imageEngine = glidePhotoLoader;

        // The image picker builder is applied before any album query or user action.
        launchImagePicker();

        albumManager = AlbumRepository.getInstance();
//        检测是否拥有读取图片权限，如果有直接进行初始化。
        if (PermissionUtils2.isGranted(this, PermissionUtils2.cameraStorage)) {
            // loadAlbums starts the query and the loading view goes up; loadAlbumCallback hides
            // it. Without the permission, the prompt view covers the grid, and tapping it requests
            // access.
            loadAlbums();
            showLoading();
        } else {
            binding.rlPermissionsView.setVisibility(View.VISIBLE);
        }


        // initView comes after loadAlbums has started and before initTalkTagDialog. The topic
        // request goes out last, once the strip adapter and the dialog exist.
        initView();
        initTalkTagDialog();
        // 加载话题标签
        presenter.loadTopics(DynamicPublishActivity.this);
    }

    /**
     * The dialog hands back the full list with the deleted flag as the selected mark, and
     * applyTopicSelection rebuilds the strip and selectedTopics from it.
     */
    public final void initTalkTagDialog() {
        talkTagDialog = new TalkTagDialog(this);
        talkTagDialog.setCallback(list -> applyTopicSelection(list));
    }

    /**
     * Rebuilds the strip from the dialog's list: selected topics first, then unselected ones until
     * four are shown. For example, 1 selected and 10 others show 1 + 3, and 4 selected show just
     * those 4. selectedTopics is rebuilt from scratch with true as every value.
     */
    private void applyTopicSelection(List<TopicBean> list) {
        List<TopicBean> hotTopics = new ArrayList<>();
        List<TopicBean> nonHotTopics = new ArrayList<>();
        selectedTopics.clear();

        for (int i = 0; i < list.size(); i++) {
            TopicBean topic = list.get(i);
            if (topic.isDeleted()) {
                hotTopics.add(topic);
                selectedTopics.put(topic.getId(), true);
            } else {
                nonHotTopics.add(topic);
            }
        }

        if (!nonHotTopics.isEmpty()) {
            hotTopics.addAll(nonHotTopics.subList(0, Math.min(4 - hotTopics.size(), nonHotTopics.size())));
        }

        // The dialog's list becomes the new topic list, so later toggles and dialog openings work
        // on it.
        this.topics = list;
        talkTagAdapter.setList(hotTopics);
    }

    /**
     * Copies a strip toggle onto the entry with the same id in topics, so that the dialog shows
     * the same selection. Only the first match is changed.
     */
    public final void setTopicDeleted(String id, boolean deleted) {
        for (int i = 0; i < topics.size(); i++) {
            if (topics.get(i).getId().equals(id)) {
                topics.get(i).setDeleted(deleted);
                break;
            }
        }
    }

    /**
     * true sizes the top view to the screen minus the navigation bar, for when the keyboard, the
     * emoji panel or a collapsed sheet uses the bottom space. false also subtracts
     * KeyboardHelper.keyboardHeight to leave room for the sheet's peek.
     */
    public final void adjustTopViewHeight(boolean isPhoto) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.topView.getLayoutParams();
        // The local keyboardHeight holds the navigation bar height, or 0 when hasNavigationBar
        // reports none.
        int keyboardHeight = NavigationUtils.getInstance().hasNavigationBar(DynamicPublishActivity.this) ? NavigationUtils.getInstance().getNavigationBarHeight(DynamicPublishActivity.this) : 0;
        if (isPhoto) {
            // With gesture navigation and a bar shorter than 50px, the bar's own height is
            // subtracted even if hasNavigationBar reports none. For example, a 2340px screen with
            // a 132px classic bar gives 2208 for true, and 2340 - 800 - 132 = 1408 for false with
            // an 800px keyboard.
            if (NavigationUtils.getInstance().isGestureNavigationEnabled(this) && NavigationUtils.getInstance().getNavigationBarHeight(this) < 50) {
                layoutParams.height = ScreenUtils.getScreenHeight() - NavigationUtils.getInstance().getNavigationBarHeight(this);
            } else {
                layoutParams.height = ScreenUtils.getScreenHeight() - keyboardHeight;
            }
        } else {
            layoutParams.height = ScreenUtils.getScreenHeight() - KeyboardHelper.keyboardHeight - keyboardHeight;
        }
        binding.topView.requestLayout();
    }

    public final void updateKeyboardHeight() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.keyboardFl.getLayoutParams();
        int navigationBarHeight = NavigationUtils.getInstance().hasNavigationBar(this) ? NavigationUtils.getInstance().getNavigationBarHeight(this) : 0;
        // The spacer is the keyboard height minus the navigation bar. For example, 800 and 132
        // give 668.
        layoutParams.height = KeyboardHelper.keyboardHeight - navigationBarHeight;
        binding.keyboardFl.requestLayout();
    }


    /**
     * Checks the file and its thumbnail, then stores the file as videoFile. Once
     * CommonUtils.fitSize, called with the video's size and 220, calls back, the player shows
     * muted and looping in place of the selected grid. When either check fails, only a toast shows
     * and videoFile is left unchanged.
     */
    public final void showVideo(Photo videoFile) {

        if (videoFile == null) {
            this.videoFile = null;
            binding.videoLayout.setVisibility(View.GONE);
            binding.selectPhotoRcv.setVisibility(View.VISIBLE);
        }
        File file = new File(videoFile.path);
        if (!file.exists()) {
            ToastUtils.showShort("获取视频失败，您可以重试一次,或者换个视频哦！");
            return;
        }
        if (CommonUtils.createVideoThumbnail(videoFile.path) == null) {
            ToastUtils.showShort("获取视频失败，您可以重试一次,或者换个视频哦！");
            return;
        }
        // Assigning videoFile here switches publishing to the video path and blocks photo picking
        // from this point on.
        this.videoFile = file;
        CommonUtils.fitSize(this, videoFile.width, videoFile.height, 220, new CommonUtils.OnSizeResolvedListener() {
            @Override
            public void onSizeResolved(int mDisplayedVideoWidth, int mDisplayedVideoHeight) {
                binding.videoLayout.setVisibility(View.VISIBLE);
                binding.selectPhotoRcv.setVisibility(View.GONE);
                // The player starts in onPrepared, with the volume set to 0 on both channels and
                // looping turned on.
                binding.videoPlayer.setOnPreparedListener(mp -> {
                    mp.setVolume(0, 0);
                    mp.start();
                    mp.setLooping(true);
                });
                binding.videoPlayer.setVideoPath(videoFile.path);
            }
        });
    }

    /**
     * Video-only picker with a single pick and the current selection preset, no GIFs, no recording
     * and no puzzle.
     */
    public final void launchVideoPicker() {
        AlbumBuilderFactory.create(this, true, photoLoader)
                .setGif(false)
                .setVideo(true)
                .setVideoRecord(false)
                .setShowPuzzle(false)
                .setSelectedPhotos(pickedPhotos)
                .setFileProviderAuthority(getPackageName() + ".fileprovider").onlyVideo()
                .setCount(1)
                .apply();
    }

    /**
     * Image picker with nine picks, no videos, no GIFs and the current selection preset. Both
     * pickers pass the same file provider authority, which checkPermissionAndOpenCamera requires
     * to be set.
     */
    public final void launchImagePicker() {
        AlbumBuilderFactory.create(this, true, photoLoader)
                .setGif(false)
                .setVideoCount(0)
                .setVideoRecord(false)
                .setShowPuzzle(false)
                .setSelectedPhotos(pickedPhotos)
                .setFileProviderAuthority(getPackageName() + ".fileprovider")
                .setCount(9)
                .apply();
    }

    /**
     * Returns if the comment dialog is already showing. Otherwise a new dialog starts at the
     * current mode and reports the chosen mode to setCommentPermission.
     */
    public final void showCommentPermissionDialog() {
        if (commentDialog != null && commentDialog.isShow()) {
            return;
        }
        commentDialog = new DynamicPublishCommentDialog(this);
        commentDialog.setCommentType(commentType);
        commentDialog.setCallback(type -> setCommentPermission(type));
        new XPopup.Builder(this)
                .lmmm1Mm1(false)
                .mMlM1(Color.BLACK)
                .asCustom(commentDialog)
                .show();
    }

    /**
     * Stores the chosen mode for publishDynamic and updates the label with the same
     * 1-means-private rule that onCreate uses.
     */
    private void setCommentPermission(int type) {
        commentType = type;
        if (commentType == 1) {
            binding.commentPermissionTv.setText("私密评论");
        } else {
            binding.commentPermissionTv.setText("公开评论");
        }
    }

    /**
     * Gives the dialog the full list and the live selectedTopics map before showing it, and
     * returns if it is already open. talkTagDialog must already be created by initTalkTagDialog.
     */
    public final void showTopicDialog() {
        if (talkTagDialog != null && talkTagDialog.isShow()) {
            return;
        }
        talkTagDialog.setList(topics);
        talkTagDialog.setTopicIdsMap(selectedTopics);
        new XPopup.Builder(this)
                .lmmm1Mm1(false)
                .Mmmm(false)
                .mMlM1(Color.BLACK)
                .asCustom(talkTagDialog)
                .show();
        KeyboardUtils.hideSoftInput(binding.contentEt);

    }

    /**
     * Back steps out one layer at a time: it closes the album chooser first, then collapses an
     * expanded sheet, and only then stops the album query and finishes.
     */
    @Override
    public void onBackPressed() {
        if (binding.rootViewAlbumItems != null && binding.rootViewAlbumItems.getVisibility() == View.VISIBLE) {
            toggleAlbum(false);
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            // 展开时先收起
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            if (albumManager != null) {
                albumManager.stopQuery();
            }
            finish();
        }
    }

    /**
     * Puts a FaceFragment into face_fl and gives the editor focus. An emoji click inserts its code
     * at the cursor and re-renders the whole text through FaceManager.
     */
    public final void showEmojiPanel() {
        FaceFragment faceFragment = new FaceFragment();
        binding.contentEt.requestFocus();

        faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(Emoji emoji) {
                // The code is inserted at the selection start, so the cursor position decides
                // where it lands. The LengthFilter still applies to the insert.
                int index = binding.contentEt.getSelectionStart();
                Editable editable = binding.contentEt.getText();
                editable.insert(index, emoji.getFilter());
                FaceManager.handlerEmojiText(binding.contentEt, editable.toString(), true);

            }

            @Override
            public void onCustomFaceClick(int id, Emoji emoji) {

            }

            @Override
            public void onEmojiDelete() {
                int index = binding.contentEt.getSelectionStart();
                Editable editable = binding.contentEt.getText();
                // A delete with the cursor at position 0 has nothing before it and does nothing.
                if (index <= 0) {
                    return;
                }
                // When the character before the cursor is ']', the text back to the nearest '[' is
                // tested as a face code and removed as a whole if it is one. For example, with
                // "hi[x]|" where "[x]" is a known face, "[x]" is removed. If the nearest bracket
                // block is not a face, or the character is not ']', only one character is deleted.
                if (editable.charAt(index - 1) == ']') {
                    for (int i = index - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            String faceStr = editable.subSequence(i, index).toString();
                            if (FaceManager.isFaceChar(faceStr)) {
                                editable.delete(i, index);
                                return;
                            }
                            break;
                        }
                    }
                }
                editable.delete(index - 1, index);
            }

            @Override
            public void onGifEmojiClick() {

            }
        });

        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved, in which case the change can be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.face_fl, faceFragment).commitAllowingStateLoss();
    }

    /**
     * Builds both image loaders. photoLoader delegates every load to
     * GlideImageLoader.loadPlaceholderImage, while glidePhotoLoader draws rounded thumbnails.
     * getCacheBitmap returns null in both.
     */
    public final void initLoaders() {
        photoLoader = new ImageLoader() {
            @Override
            public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
                GlideImageLoader.loadPlaceholderImage(this, imageView, uri);
            }

            @Override
            public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
                GlideImageLoader.loadPlaceholderImage(this, imageView, uri);
            }

            @Override
            public void loadGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
                GlideImageLoader.loadPlaceholderImage(this, imageView, uri);
            }

            @Override
            public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri uri, int i, int i1) {
                return null;
            }
        };

        glidePhotoLoader = new ImageLoader() {
            @Override
            public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
                loadRoundedImage(context, uri, imageView);
            }

            @Override
            public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
                loadRoundedImage(context, uri, imageView);
            }

            @Override
            public void loadGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
                loadRoundedImage(context, uri, imageView);
            }

            @Override
            public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri uri, int i, int i1) {
                return null;
            }
        };

    }

    /**
     * Center-crops and then rounds the corners by 8dp. RGB_565 uses half the memory of ARGB_8888
     * per pixel, and ALL caches both the source and the transformed image on disk. A null context
     * loads nothing.
     */
    public static void loadRoundedImage(Context context, Uri uri, ImageView imageView) {
        if (context != null) {
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(AutoSizeUtils.dp2px(context, 8), 0);
            MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation);
            Glide.with(context)
                    .load(uri)
                    .placeholder(R.drawable.img_load_image)
                    .error(R.drawable.img_load_image)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .apply(RequestOptions.bitmapTransform(multiTransformation))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    // 过滤掉聊天气泡图片
    public List<Photo> filterBubbleImages(List<Photo> list) {
        // Removes chat-bubble images by file name from the given list in place and returns that
        // same list. Null entries are kept. The last name is compared as written, in its encoded
        // form.
        try {
            Iterator<Photo> iterator = list.iterator();
            while (iterator.hasNext()) {
                Photo photo = iterator.next();
                if (photo != null && !TextUtils.isEmpty(photo.name) && (photo.name.contains("qip_ao1right.png")
                        || photo.name.contains("youqianyoushi_qipao_right.png")
                        || photo.name.contains("youqianyoushi_qipao_right_xh.png")
                        || photo.name.contains("youqianyoushi_qipao_left_xh.png")
                        || photo.name.contains("youqianyoushi_qipao_left.png")
                        || photo.name.contains("qipao1_right_xh.png") || photo.name.contains("qipao1_left_xh.png")
                        || photo.name.contains("qipao1_left.png") || photo.name.contains("qipao_left_xh.png")
                        || photo.name.contains("qipao_left.png") || photo.name.contains("qipao_right_xh.png")
                        || photo.name.contains("qipao_right.png")
                        || photo.name.contains("%E9%BB%98%E8%AE%A4%E6%B0%94%E6%B3%A1.png"))) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            // An exception stops the scan; the list is returned as it was filtered up to that
            // point.
            e.printStackTrace();
        }
        return list;
    }

    public void onCameraClick() {
        // Request code 11 is the one onActivityResult treats as a capture.
        checkPermissionAndOpenCamera(11);
    }

    public final void checkPermissionAndOpenCamera(int requestCode) {
        // Without a file provider authority this throws, naming the builder setting that has to be
        // called.
        if (TextUtils.isEmpty(ImageLoaderConfig.fileProviderAuthority)) {
            throw new RuntimeException("AlbumBuilder : 请执行 setFileProviderAuthority()方法");
        }
        // With camera and storage granted the camera opens at once. Otherwise access is requested,
        // and a grant only reloads the albums, so the user has to tap again.
        if (PermissionUtils2.isGranted(this, PermissionUtils2.cameraStorage)) {
            openCamera(requestCode);
        } else {
            requestCameraPermission();
        }
    }

    /**
     * Opens the system camera. On Q and above it writes into a new MediaStore row and gets write
     * access to it. Below that it writes into a temp file exposed through UriUtils with read
     * access. When no camera app can handle the intent, a toast is shown.
     */
    public final void openCamera(int requestCode) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                cameraUri = createCameraUri();
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(cameraIntent, requestCode);
            } else {
                // A temp file is created before the capture starts. A null or missing file shows
                // the temp-file error toast instead of opening the camera.
                createTempImageFile();
                if (cameraTempFile != null && cameraTempFile.exists()) {
                    Uri cameraUri = UriUtils.getUri(this, cameraTempFile);
                    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(cameraIntent, requestCode);
                } else {
                    Toast.makeText(getApplication(), R.string.camera_temp_file_error_easy_photos, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(getApplication(), R.string.msg_no_camera_easy_photos, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inserts an empty image row into external storage when it is mounted, and into internal
     * storage otherwise. The camera fills the row, and onCameraResultQ reads it back.
     */
    public final Uri createCameraUri() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * Picks the folder for the capture: the public Pictures folder, or DCIM/Camera when that is
     * null. If the chosen folder is missing and cannot be made, it falls back to the app's
     * external files folder, then its files folder, then a cache path under /data/data/<package>.
     */
    public final void createTempImageFile() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(Environment.getExternalStorageDirectory(), File.separator + "DCIM" + File.separator + "Camera" + File.separator);
        }
        if ((!dir.exists() || !dir.isDirectory()) && !dir.mkdirs()) {
            File filesDir = getExternalFilesDir(null);
            if (filesDir != null && filesDir.exists()) {
                dir = filesDir;
            } else {
                filesDir = getFilesDir();
                if (filesDir != null && filesDir.exists()) {
                    dir = filesDir;
                } else {
                    dir = new File(File.separator + "data" + File.separator + "data" + File.separator + getPackageName() + File.separator + "cache" + File.separator);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }
            }
        }
        try {
            // createTempFile gives a name of the form IMG followed by a generated part and .jpg.
            // On failure the field becomes null, which openCamera reports with a toast.
            cameraTempFile = File.createTempFile("IMG", ".jpg", dir);
        } catch (IOException e) {
            e.printStackTrace();
            cameraTempFile = null;
        }
    }

    /**
     * Same layout as refreshAlbumPhotos, but for any album. It remembers the index in albumIndex
     * for the preview launches, refreshes through photoAdapter.l1lll and scrolls back to the top.
     */
    public final void loadAlbum(int currentAlbumIndex) {
        this.albumIndex = currentAlbumIndex;
        photoItems.clear();
        photoItems.addAll(filterBubbleImages(albumManager.getPhotos(currentAlbumIndex)));
        if (ImageLoaderConfig.hasPhotosAd()) {
            photoItems.add(0, ImageLoaderConfig.photosAd);
        }
        if (ImageLoaderConfig.showCamera && !ImageLoaderConfig.isFabCamera()) {
            // 拍照项在照片之前
            int index = ImageLoaderConfig.hasPhotosAd() ? 1 : 0;
            photoItems.add(index, null);
        }
        // The grid is refreshed only after the ad and the camera tile are in place, so the adapter
        // sees the final order.
        photoAdapter.l1lll();
        binding.rvPhotos.scrollToPosition(0);
    }

    /**
     * Shows an explanation and requests camera and storage access. A grant reloads the albums into
     * the photo grid.
     */
    public final void requestCameraPermission() {
        DialogHelper.getInstance().showPermissionDesDialog(this, "存储，相机权限说明", "需要开启存储和相机权限，以保证您能正常的拍照和获取相册图片。", PermissionUtils2.cameraStorage);
        PermissionUtils2.request(this, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                loadAlbums();
            }

            @Override
            public void onRequestFail() {

            }

            @Override
            public void onExplainResult(List<String> permissionError) {

            }

            @Override
            public void onForwardToSettings(List<String> permissionError) {
                // Builds the list of blocked permissions for the settings dialog. For example,
                // with both denied the text goes from " 相机 存储 " to "相机 存储" after trim, and then to
                // "相机、存储".
                String permission = " ";
                for (String permissions : permissionError) {
                    if (permissions.equals(Manifest.permission.CAMERA)) {
                        permission = permission + "相机 ";
                    }
                    if (permissions.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permission = permission + "存储 ";
                    }
                }
                permission = permission.trim();
                if (permission.contains(" ")) {
                    permission = permission.replaceAll(" ", "、");

                }
                DialogHelper.getInstance().showPermissionDialog(DynamicPublishActivity.this, permission);
            }
        }, PermissionUtils2.cameraStorage);
    }

    /**
     * Same prompt and settings text as requestCameraPermission, but a grant requeries with
     * albumReloadCallback, so the video grid is filled through loadAlbumsFrom.
     */
    public final void requestVideoPermission() {
        DialogHelper.getInstance().showPermissionDesDialog(this, "存储，相机权限说明", "需要开启存储和相机权限，以保证您能正常的拍照和获取相册图片。", PermissionUtils2.cameraStorage);
        PermissionUtils2.request(this, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {

                // albumReloadCallback is created only in loadAlbums.
                albumManager.query(DynamicPublishActivity.this, albumReloadCallback);
            }

            @Override
            public void onRequestFail() {

            }

            @Override
            public void onExplainResult(List<String> permissionError) {

            }

            @Override
            public void onForwardToSettings(List<String> permissionError) {
                String permission = " ";
                for (String permissions : permissionError) {
                    if (permissions.equals(Manifest.permission.CAMERA)) {
                        permission = permission + "相机 ";
                    }
                    if (permissions.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permission = permission + "存储 ";
                    }
                }
                permission = permission.trim();
                if (permission.contains(" ")) {
                    permission = permission.replaceAll(" ", "、");

                }
                DialogHelper.getInstance().showPermissionDialog(DynamicPublishActivity.this, permission);
            }
        }, PermissionUtils2.cameraStorage);
    }


    /**
     * Popup-delete counterpart of the delete badge. The position is checked against the preview
     * list, which has the add tile removed, and then applied to the adapter list, where the photos
     * come first.
     */
    private void removeSelectedPhoto(List<Photo> mediaItems, int position) {
        // Remove photo from selection
        if (mediaItems != null && mediaItems.size() > position) {
            Photo item = selectPhotoAdapter.getData().get(position);
            SelectedPhotoList.removePhoto(item);
            photoAdapter.l1lll();
            selectPhotoAdapter.getData().remove(selectPhotoAdapter.getData().get(position));
            if (selectPhotoAdapter.getData().size() < 9 && !selectPhotoAdapter.getData().contains(null)) {
                selectPhotoAdapter.getData().add(null);
            }
            selectPhotoAdapter.notifyDataSetChanged();
            pickedPhotos.clear();
            pickedPhotos.addAll(SelectedPhotoList.photos);
            binding.tvDone.setText(String.format("(%s/9)完成", SelectedPhotoList.photos.size()));
        }
    }

    /**
     * Cleanup runs only when the screen is finishing: the album query stops, photoLoader is
     * dropped and SoftKeyBoardUtil's root view is cleared.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.isFinishing()) {
            if (albumManager != null) {
                albumManager.stopQuery();
            }
            photoLoader = null;
            SoftKeyBoardUtil.getInstance().cleanRootView();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Removing the video clears the whole shared selection and refreshes the video grid
            // through l1lll. It also brings back the selected grid, so photos can be added again.
            case R.id.delete_video_btn:
                videoFile = null;
                binding.videoLayout.setVisibility(View.GONE);
                SelectedPhotoList.photos.clear();
                videoAdapter.l1lll();
                binding.selectPhotoRcv.setVisibility(View.VISIBLE);
                break;

            case R.id.root_view_album_items:
                toggleAlbum(false);
                break;

            case R.id.tv_done:
                // 完成选择
                onSelectionDone();
                break;

            case R.id.rl_permissions_view:
                requestCameraPermission();
                break;
            case R.id.tv_album_items:
                // The album title opens the chooser when it is hidden and closes it otherwise.
                toggleAlbum(binding.rootViewAlbumItems.getVisibility() == View.GONE);
                break;
            case R.id.comment_permission_tv:
                // 评论权限
                KeyboardUtils.hideSoftInput(binding.contentEt);
                showCommentPermissionDialog();
                break;

            case R.id.emoji_iv:
                // 表情
                adjustTopViewHeight(true);
                // The emoji button toggles between the face panel and the keyboard. Unlike GONE,
                // INVISIBLE keeps the panel's layout space when it is hidden.
                if (binding.faceFl.getVisibility() == View.VISIBLE) {
                    binding.faceFl.setVisibility(View.INVISIBLE);
                    binding.emojiIv.setImageResource(R.mipmap.zentetec_ic_publish_dynamic_emoj);
                    KeyboardUtils.showSoftInput(binding.contentEt);
                } else {
                    binding.faceFl.setVisibility(View.VISIBLE);
                    binding.emojiIv.setImageResource(R.mipmap.zentetec_ic_emoj_keyboard);
                    binding.photoCl.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(binding.contentEt);
                }
                break;
            case R.id.location_iv:
                // 位置
                requestLocationPermission();
                break;
            case R.id.photo_iv:
                // 图片
                if (DoubleClickUtils.isFastDoubleClick(R.id.photo_iv, 300)) {
                    return;
                }
                // A chosen video blocks the photo picker; the 300 ms guard above drops double
                // taps.
                if (videoFile != null) {
                    ToastUtil.toastShortMessage("暂不支持同时上传图片和视频");
                    return;
                }
                pickedPhotos.clear();
                pickedPhotos.addAll(SelectedPhotoList.photos);
                KeyboardUtils.hideSoftInput(binding.contentEt);
                launchImagePicker();
                requestCameraPermission();
                binding.rvVideos.setVisibility(View.GONE);
                binding.rvPhotos.setVisibility(View.VISIBLE);
                binding.videoLayout.setVisibility(View.GONE);

                binding.photoCl.setVisibility(View.VISIBLE);
                binding.faceFl.setVisibility(View.GONE);
                // The sheet expands at once only if the photo grid was already the last one shown
                // and KeyboardHelper.keyState is below 10. In the other cases pendingSheetExpand
                // leaves the expand to onKeyboardHidden.
                if (KeyboardHelper.keyState < 10 && mediaType.equals("photo")) {
                    // 3: 展开
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

                mediaType = "photo";
                pendingSheetExpand = true;
                binding.emojiIv.setImageResource(R.mipmap.zentetec_ic_publish_dynamic_emoj);
                adjustTopViewHeight(false);
                break;
            case R.id.video_iv:
                // 视频
                if (DoubleClickUtils.isFastDoubleClick(R.id.video_iv, 300)) {
                    return;
                }
                // A video is allowed only while the selected grid holds at most one row. That is
                // the lone add tile when nothing is picked, so any picked photo blocks this.
                if (selectPhotoAdapter == null || selectPhotoAdapter.getData().size() <= 1) {
                    pickedPhotos.clear();
                    pickedPhotos.addAll(SelectedPhotoList.photos);
                    KeyboardUtils.hideSoftInput(binding.contentEt);

                    launchVideoPicker();
                    binding.tvDone.setText("完成");
                    binding.rvVideos.setVisibility(View.VISIBLE);
                    binding.rvPhotos.setVisibility(View.GONE);

                    binding.photoCl.setVisibility(View.GONE);
                    requestVideoPermission();
                    binding.photoCl.setVisibility(View.VISIBLE);
                    binding.faceFl.setVisibility(View.GONE);
                    // As with photos, the sheet expands at once only when the video grid was the
                    // last one shown.
                    if (KeyboardHelper.keyState < 10 && mediaType.equals("video")) {
                        // 3: 展开
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                    mediaType = "video";
                    pendingSheetExpand = true;
                    binding.emojiIv.setImageResource(R.mipmap.zentetec_ic_publish_dynamic_emoj);
                    adjustTopViewHeight(false);
                } else {
                    ToastUtil.toastShortMessage("暂不支持同时上传图片和视频");
                }
                break;
            case R.id.location_delete_iv:
                binding.locationIv.setVisibility(View.VISIBLE);
                binding.locationLl.setVisibility(View.GONE);
                // The location is cleared to an empty string rather than null, and publishDynamic
                // sends it like that.
                location = "";
                break;
            case R.id.toolbar_tv_publish:
                // 发布

                KeyboardUtils.hideSoftInput(binding.contentEt);
                // The loading view goes up before any path is chosen. The failure callbacks and
                // the short-text check in publishDynamic hide it again.
                showLoading("发布中");
                // A video is compressed and uploaded, otherwise picked photos are uploaded,
                // otherwise a text-only post is sent. Every path ends in publishDynamic.
                if (videoFile != null) {
                    compressAndUploadVideo(videoFile);
                } else if (videoFile == null && !SelectedPhotoList.photos.isEmpty()) {
                    uploadPhotos(SelectedPhotoList.photos);
                } else {
                    publishDynamic();
                }
                break;
            case R.id.toolbar_back_all:
                onBackPressed();
                break;
            case R.id.video_layout:
                // Tapping the player opens the full video screen for the chosen file's path.
                if (videoFile != null) {
                    VideoDetailsActivity.start(this, videoFile.getPath(), null);
                }
                break;
        }
    }
}

/*
 * Drives the screen for composing a post: text with emoji, either up to nine photos or one video,
 * up to two topics, an optional location and a comment visibility setting. A non-hideable bottom
 * sheet (photoCl) holds an album grid. The grid is backed by the static PhotoPicker.cachedPhotos,
 * and its picks are mirrored into PhotoPicker's static selection, selectedPhotos and a
 * three-column grid of chosen photos; a picked video goes to selectedVideo and a muted inline
 * preview. albumMode switches the sheet between the photo and video albums that initData loads.
 * onCreate must run its init methods in order, and onDestroy clears the shared PhotoPicker state.
 * publish picks a moment type and either sends text through the presenter or queues media on
 * UploadScheduler.
 */
package com.zy.gamapp.ui.photo;

import app.album.Album;

import app.album.AlbumStore;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.databinding.NewDynamicPublishDataBinding;
import com.zy.gamapp.dialogs.DynamicPublishCommentDialog;
import com.zy.gamapp.dialogs.TalkTagDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.ImageLoader;
import com.zy.gamapp.model.responseBean.TalkTagResponse;
import com.zy.gamapp.service.PublishService;
import com.zy.gamapp.ui.adapter.DynamicPublishPhotoAdapter;
import com.zy.gamapp.ui.adapter.TalkTagAdapter;
import com.zy.gamapp.ui.dynamic.dynamic.VideoDetailsActivity;
import com.zy.gamapp.ui.home.editprofile.MyPhotoDetailPop;
import com.zy.gamapp.utils.KeyboardHelper;
import com.zy.gamapp.utils.PreferenceHelper;
import com.zy.gamapp.utils.NavigationUtils;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.utils.PermissionHelper;
import com.zy.gamapp.utils.CommonUtils;
import com.zy.gamapp.utils.CommonUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import photo.PhotoPickerHelper;

import photo.picker.PhotoPicker;

import app.moment.mvp.TalkTagView;
import app.moment.mvp.PublishPresenter;

import app.analytics.UploadScheduler;
import app.analytics.LocationHelper;

import parser.DateParser;

import app.media.PhotoListCallback;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

public class NewDynamicPublishActivity extends BaseActivity<NewDynamicPublishDataBinding, PublishPresenter> implements TalkTagView, CustomAdapt {
    /**
     * Values that albumMode is compared against; PHOTO_ALBUM_TYPE is 0, which is also albumMode's
     * starting value.
     */
    public static int VIDEO_ALBUM_TYPE = 1;
    public static final String TAG = "NewDynamicPublishActivity";
    public static int PHOTO_ALBUM_TYPE = 0;
    /**
     * Four-column album grid on rvPhotos whose list comes from PhotoPicker.cachedPhotos; in photo
     * mode index 0 of that list is a null camera entry, while in video mode it holds only videos.
     */
    public PhotoAdapter photoAdapter;
    public PhotoAlbumItemAdapter albumItemAdapter;
    /**
     * Photos chosen in photo mode, in pick order; the click handlers cap it at nine and keep it in
     * step with PhotoPicker.addPhoto and removePhoto.
     */
    public ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Shows selectedPhotos in three columns, followed by one null add slot whenever fewer than
     * nine are chosen (see refreshPhotoGrid).
     */
    public DynamicPublishPhotoAdapter selectPhotoAdapter;
    /**
     * Created from photoCl in initView, so anything touching it must run after initView.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Current sheet content: PHOTO_ALBUM_TYPE or VIDEO_ALBUM_TYPE; it chooses which store
     * onAlbumItemClick searches and how a preview result is applied.
     */
    public int albumMode = 0;
    /**
     * Snapshot of the text taken in beforeTextChanged, compared in afterTextChanged to see whether
     * the text really changed.
     */
    public String contentText;
    /**
     * Set by onTagSelected and reset to an empty string by the delete button; sent as the
     * "location" parameter.
     */
    public String location;
    public TalkTagAdapter topicAdapter;
    /**
     * Read from the "topic" extra in onCreate; showTags matches it by title to preselect that
     * topic.
     */
    public TopicBean initialTopic;
    /**
     * Replaced either by showTags or by the list the topic dialog returns; the horizontal row only
     * shows up to four of its entries.
     */
    public List<TopicBean> topicList = new ArrayList<>(); //关联的话题
    /**
     * Keys are the ids of the chosen topics; the value is Boolean true or the initial TopicBean
     * depending on the path, and this class only reads the keys and whether an entry exists.
     */
    public Map<String, Object> selectedTopicIds = new HashMap<>();
    /**
     * True once the album sheet was asked to open; onKeyboardHidden expands the sheet when it is
     * set, and collapsing the sheet clears it.
     */
    public boolean isPanelExpanded2 = false;
    /**
     * Set by publish and cleared on an error or when back is released, where it also cancels the
     * "dynamic_publish" tasks.
     */
    public boolean isPublishing;
    public TalkTagDialog topicDialog;
    public DynamicPublishCommentDialog commentDialog;

    /**
     * Album stores filled asynchronously by initData; both stay null until loading finishes, and
     * every caller checks them first.
     */
    public AlbumStore videoAlbumResult;
    public AlbumStore photoAlbumResult;
    public List<Album> albumItems = new ArrayList<>();
    /**
     * The single chosen video; while it is non-null, photo mode is blocked and publish sends a
     * video moment.
     */
    public Photo selectedVideo;
    /**
     * 1 means the private comment label, any other value the public one; it is passed to the
     * comment dialog and sent with the post.
     */
    public int commentType;
    public int albumType = VIDEO_ALBUM_TYPE;
    /**
     * Request code handed to PhotoPreviewActivity; onActivityResult only acts on
     * REQUEST_CODE_PREVIEW_PHOTO.
     */
    public static int REQUEST_CODE_PREVIEW_PHOTO = 1001;
    public static int REQUEST_CODE_PREVIEW_VIDEO = 1002;

    /**
     * Each launcher first asks CommonUtils2.checkCanEnter and does nothing when it refuses; this
     * one passes the topic that onCreate reads back as initialTopic.
     */
    public static void startWithTopic(Context context, TopicBean topic) {
        if (!CommonUtils2.checkCanEnter(context)) return;
        Intent intent = new Intent(context, NewDynamicPublishActivity.class);
        intent.putExtra("topic", topic);
        context.startActivity(intent);
    }

    /**
     * onCreate reads this extra with default 0, so leaving it out gives the public comment label.
     */
    public static void startWithCommentType(Context context, int commentType) {
        if (!CommonUtils2.checkCanEnter(context)) return;
        Intent intent = new Intent(context, NewDynamicPublishActivity.class);
        intent.putExtra("commentType", commentType);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        if (!CommonUtils2.checkCanEnter(context)) return;
        Intent intent = new Intent(context, NewDynamicPublishActivity.class);
        context.startActivity(intent);
    }

    /**
     * Callers get RESULT_OK only from onPublishSuccess, which handles text-only posts; media posts
     * finish without setting a result.
     */
    public static void startForResult(Activity activity, int requestCode) {
        if (!CommonUtils2.checkCanEnter(activity)) return;
        Intent intent = new Intent(activity, NewDynamicPublishActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Keeps an existing presenter; onCreate calls onAttach again later, so the presenter sees
     * attach twice.
     */
    @Override
    public void createPresenter() {
        if (presenter == null)
            presenter = new PublishPresenter();

        presenter.onAttach(this);

    }


    public String getActivityTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_dynamic_publish;
    }

    /**
     * Handles clicks inside album grid cells. The thumbnail opens a full preview, the camera cell
     * asks for camera permission, and the selector toggles a pick under the rules of the current
     * mode.
     */
    private void onSelectPhotoChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_photo) {
            // The result comes back to onActivityResult under REQUEST_CODE_PREVIEW_PHOTO; the
            // numeric values 15_000 and 6 * 1000 = 6000 are passed through unchanged.
            PhotoPreviewActivity.start(this, position, albumMode, 15_000, 6 * 1000, REQUEST_CODE_PREVIEW_PHOTO);
        } else if (id == R.id.fl_camera) {
            requestCameraPermission();
        } else if (id == R.id.v_selector) {
            // Read before any change so that both branches, and the flip at the end, work from the
            // old state.
            boolean selected = photoAdapter.getItem(position).selected;
            if (albumMode == VIDEO_ALBUM_TYPE) {
                // Accepts durations from 1000 * 60 / 100 = 600 ms up to 15_000 ms: a 500 ms clip
                // or a 20_000 ms clip is rejected and keeps its state because of the early return.
                if (photoAdapter.getItem(position).duration > 15_000 || photoAdapter.getItem(position).duration < 1000 * 60 / 100) {
                    ToastUtil.toastShortMessage("视频长度不符合");
                    return;
                } else {
                    // Size is turned to megabytes by PreferenceHelper.bytesToMb; anything above
                    // 100 is refused.
                    if (PreferenceHelper.bytesToMb(photoAdapter.getItem(position).size) > 100) {
                        ToastUtil.toastShortMessage("超出可上传的视频大小100M");
                        return;
                    }

                    // Picking a new video clears the whole PhotoPicker selection and unmarks the
                    // previous video, so only one video is ever marked; previewVideo then sets
                    // selectedVideo if the file checks pass.
                    if (!selected) {
                        PhotoPicker.clearSelected();
                        PhotoPicker.addPhoto(photoAdapter.getItem(position));
                        if (selectedVideo != null) {
                            selectedVideo.selected = false;
                        }
                        previewVideo(photoAdapter.getItem(position));
                    } else {
                        PhotoPicker.removePhoto(photoAdapter.getItem(position));
                        selectedVideo = null;
                        binding.videoLayout.setVisibility(View.GONE);
                        binding.videoPlayer.stopPlayback();
                        binding.tvDone.setAlpha(0.5f);
                    }
                }
            } else {


                // With nine photos picked, only deselecting is allowed; the tenth pick shows a
                // toast and returns before the flag flip.
                if (selectedPhotos.size() == 9 && !selected) {
                    ToastUtil.toastShortMessage("到上限了哦~");
                    return;
                } else {
                    if (!selected) {
                        selectedPhotos.add(photoAdapter.getItem(position));
                        PhotoPicker.addPhoto(photoAdapter.getItem(position));
                    } else {
                        selectedPhotos.remove(photoAdapter.getItem(position));
                        PhotoPicker.removePhoto(photoAdapter.getItem(position));
                    }

                    refreshPhotoGrid();

                }

            }
            // The selected flag flips only on paths that added or removed the item, so the grid
            // mark stays in line with the PhotoPicker selection.
            photoAdapter.getItem(position).selected = !selected;
            photoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Wires the keyboard listener, the bottom sheet, the text field limits and the PublishService
     * callback; it must run before any code that uses bottomSheetBehavior.
     */
    public void initView() {
        KeyboardHelper.of(this).addKeyboardListener(new KeyboardHelper.KeyboardListener() {
            // While the keyboard is up, the sheet and emoji panel are hidden and keyboardFl fills
            // the keyboard area; the peek height is set to the keyboard height so the collapsed
            // sheet lands where the keyboard was.
            @Override
            public void onKeyboardShown() {
                binding.photoCl.setVisibility(View.GONE);
                binding.faceFl.setVisibility(View.GONE);
                setTopViewHeight(true);
                adjustKeyboardHeight();
                binding.keyboardFl.setVisibility(View.VISIBLE);
                bottomSheetBehavior.setPeekHeight(KeyboardHelper.keyboardHeight, true);
            }

            // If the album sheet was requested while the keyboard was showing, it is expanded now
            // that the keyboard is gone.
            @Override
            public void onKeyboardHidden() {
                binding.keyboardFl.setVisibility(View.GONE);
                if (isPanelExpanded2)
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        // Peek height starts at the stored keyboard height, and the sheet cannot be swiped away
        // because it is not hideable.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.photoCl);
        bottomSheetBehavior.setPeekHeight(KeyboardHelper.keyboardHeight, true);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            // Expanded locks the text field and hides the toolbar actions so the sheet takes over;
            // collapsed restores them and clears isPanelExpanded2.
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    setTopViewHeight(false);
                    binding.contentEt.setFocusable(false);
                    binding.contentEt.setFocusableInTouchMode(false);
                    binding.toolbarTvPublish.setVisibility(View.GONE);
                    binding.toolbarBackAll.setVisibility(View.GONE);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.contentEt.setFocusable(true);
                    binding.contentEt.setFocusableInTouchMode(true);
                    binding.toolbarTvPublish.setVisibility(View.VISIBLE);
                    binding.toolbarBackAll.setVisibility(View.VISIBLE);
                    isPanelExpanded2 = false;
                }
            }

            // Drives the sheet header from the slide offset, which is clamped to 0..1 first so
            // values below the peek position count as 0.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                float offset = slideOffset;
                if (offset <= 0) {
                    offset = 0;
                }
                if (offset >= 1) {
                    offset = 1;
                }

                // Example: offset 0.5 gives alpha (int) 127.5 = 127 on the dim layer, half-opaque
                // header labels and half of each animated height.
                int alpha = (int) (255 * offset);
                binding.bgView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                binding.tvAlbumItems.setAlpha(offset);
                binding.tvDone.setAlpha(offset);
                setTitleHeights(offset);
                setBehaviorTopHeight(offset);

                // The arrow icon switches direction once the sheet is more than halfway open.
                if (offset > 0.5) {
                    binding.upIv.setImageResource(R.mipmap.zentetec_ic_publish_dynamic_down);
                } else {
                    binding.upIv.setImageResource(R.mipmap.zentetec_ic_publish_dynamic_up);
                }
            }
        });

        // Caps input at 200 characters; afterTextChanged shows a toast once the length reaches
        // 200.
        binding.contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        binding.contentEt.addTextChangedListener(new TextWatcher() {
            // Stores the text before the edit so afterTextChanged can compare it with the result.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                contentText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emoji rendering only runs when the text differs from the snapshot, so an edit
                // that leaves the text the same causes no re-render.
                if (!TextUtils.equals(contentText, binding.contentEt.getText().toString())) {
                    FaceManager.handlerEmojiText(binding.contentEt, binding.contentEt.getText().toString(), true);
                }

                // The publish label is solid black when there is text and uses a 0x99 alpha when
                // the field is empty.
                if (!TextUtils.isEmpty(s)) {
                    binding.toolbarTvPublish.setTextColor(Color.parseColor("#000000"));
                } else {
                    binding.toolbarTvPublish.setTextColor(Color.parseColor("#99000000"));

                }

                if (s.toString().length() >= 200) {
                    ToastUtil.toastShortMessage("最多200字");
                }

            }
        });

        // Shared PublishService callback: success hides loading, shows a toast, clears
        // isPublishing and closes the screen; an error only shows the message and clears the flag.
        // onDestroy detaches it.
        PublishService.getInstance().setCallback(new PublishService.PublishCallback() {
            @Override
            public void success(String result) {
                hideLoading();
                ToastUtil.toastShortMessage("发布成功");
                isPublishing = false;
                finish();

            }

            @Override
            public void onError(String message) {
                ToastUtil.toastShortMessage(message);
                isPublishing = false;
            }

            @Override
            public void onProgress(List<String> remains) {

            }
        });
    }

    /**
     * Loads photo and video albums. It returns early when PhotoPicker already holds cached items
     * or storage permission is missing; requestStoragePermission calls it again after a grant.
     */
    public void initData() {
        if (!PhotoPicker.cachedPhotos.isEmpty())
            return;

        if (!PermissionHelper.hasAllPermissions(this, PermissionHelper.storage)) {
            return;

        }

        // The first photo album becomes the default view; the grid and album list are updated
        // through ThreadUtils.runOnUiThread because the callback thread is not fixed here.
        DynamicVideoPresenter.getInstance().loadPhotoAlbums(this, new DynamicVideoPresenter.VideoListCallback() {
            @Override
            public void onLoaded(AlbumStore result) {
                if (result != null && result.albums != null && !result.albums.isEmpty()) {
                    Album defaultAlbum = result.albums.get(0);
                    photoAlbumResult = result;
                    ThreadUtils.runOnUiThread(() -> {
                        addAlbumPhotos(defaultAlbum);
                        setAlbumItems(result);
                    });
                }

            }
        });

        // Video albums are only stored here; they reach the grid when the video button is tapped.
        DynamicVideoPresenter.getInstance().loadVideoAlbums(this, new DynamicVideoPresenter.VideoListCallback() {
            @Override
            public void onLoaded(AlbumStore result) {
                Log.d(TAG, "initData: queryVidos end = " + System.currentTimeMillis());
                videoAlbumResult = result;

            }
        });

    }

    /**
     * Sets up the horizontal topic row whose header view is the add-topic button that opens the
     * topic dialog.
     */
    public void initTopicList() {
        topicAdapter = new TalkTagAdapter(R.layout.item_select_talktag);
        View headerView = (LayoutInflater.from(this).inflate(R.layout.item_add_talktag, null, false));
        // Because of this header, adapter position 0 is the button and data index i sits at
        // adapter position i + 1.
        topicAdapter.addHeaderView(headerView, -1, 0);
        binding.topicRcv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Adds a 7 dp left gap to every child except adapter position 0, the header.
        binding.topicRcv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = AutoSizeUtils.dp2px(App.getSdkContext(), 7);
                }
            }
        });
        headerView.setOnClickListener((view) -> onTopicAddClick(view));
        binding.topicRcv.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener((adapter, view, position) -> onTopicItemClick(adapter, view, position));

    }

    /**
     * Toggles one topic in the row. The TopicBean deleted flag serves as the selected mark here,
     * and at most two topics can be selected; example: with two chosen, tapping a third shows a
     * toast and changes nothing, while tapping a chosen one removes it.
     */
    private void onTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
        String topicId = topicAdapter.getData().get(position).getId();
        boolean deleted = topicAdapter.getData().get(position).isDeleted();
        if (selectedTopicIds.get(topicId) == null && selectedTopicIds.size() >= 2) {
            ToastUtil.toastShortMessage("最多选两个话题");
            return;
        }

        if (selectedTopicIds.get(topicId) != null) {
            selectedTopicIds.remove(topicId);
        } else {
            // The stored value is !deleted, which is true on this path because an unselected item
            // has deleted false.
            selectedTopicIds.put(topicId, !deleted);
        }

        // Mirrors the new state into topicList so the dialog sees it, then refreshes only this row
        // with the "select" payload at position + 1 to skip the header.
        topicAdapter.getData().get(position).setDeleted(!deleted);
        setTopicDeleted(topicId, !deleted);
        topicAdapter.notifyItemChanged(position + 1, "select");
    }

    /**
     * Sets the flag on the first topicList entry with a matching id; an id that is not there
     * changes nothing.
     */
    public final void setTopicDeleted(String topicId, boolean b) {
        for (int i = 0; i < topicList.size(); i++) {
            if (topicList.get(i).getId().equals(topicId)) {
                topicList.get(i).setDeleted(b);
                break;
            }
        }
    }

    private void onTopicAddClick(View view) {
        showTopicPopup();

    }

    /**
     * Builds the vertical album-name list; tapping an entry loads that album and hides the list.
     */
    public void initAlbumList() {
        albumItemAdapter = new PhotoAlbumItemAdapter();
        binding.rvAlbumItems.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvAlbumItems.setAdapter(albumItemAdapter);
        albumItemAdapter.setOnItemClickListener((adapter, view, position) -> onAlbumItemClick(adapter, view, position));
    }

    /**
     * The add, delete and thumbnail clicks of the chosen-photo grid all go to onPhotoChildClick.
     */
    public void initSelectPhotoList() {
        selectPhotoAdapter = new DynamicPublishPhotoAdapter();

        binding.selectPhotoRcv.setLayoutManager(new GridLayoutManager(this, 3));
        binding.selectPhotoRcv.setAdapter(selectPhotoAdapter);
        selectPhotoAdapter.setOnItemChildClickListener((adapter, view, position) -> onPhotoChildClick(adapter, view, position));
    }

    /**
     * Presenter callback with the topic list; an empty list leaves everything as it was.
     * initTopicDialog must already have run because the dialog is filled here too.
     */
    @Override
    public void showTags(TalkTagResponse result) {
        if (result != null && !result.getTopics().isEmpty()) {
            topicList.clear();
            topicList.addAll(result.getTopics());
            int position = -1;
            // The initial topic is matched by title, marked, recorded with the TopicBean as its
            // map value and swapped to the front so it is always visible in the row.
            if (initialTopic != null) {
                for (int i = 0; i < topicList.size(); i++) {
                    TopicBean item = topicList.get(i);
                    if (initialTopic.getTitle().equals(item.getTitle())) {
                        position = i;
                        topicList.get(i).setDeleted(true);
                        selectedTopicIds.put(item.getId(), initialTopic);
                        break;
                    }
                }

                if (position != -1)
                    Collections.swap(topicList, position, 0);
            }

            // subList is a view over topicList that shows the first four topics: 7 topics give 4,
            // 2 topics give 2.
            List<TopicBean> list = topicList.subList(0, Math.min(4, topicList.size()));
            topicAdapter.setList(list);
            topicDialog.setList(topicList);
        }
    }

    /**
     * Handles the chosen-photo grid: the add slot opens the album sheet, delete removes a photo,
     * and a thumbnail opens the viewer.
     */
    private void onPhotoChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.add_iv) {
            // Taps on the add slot less than 1000 ms apart are ignored.
            if (DoubleClickUtils.isFastDoubleClick(R.id.add_iv, 1000))
                return;
            KeyboardUtils.hideSoftInput(binding.contentEt);
            binding.rvPhotos.setVisibility(View.VISIBLE);
            binding.videoLayout.setVisibility(View.GONE);
            binding.faceFl.setVisibility(View.GONE);
            binding.photoCl.setVisibility(View.VISIBLE);
            // The sheet is expanded here only when KeyboardHelper.keyState is below 10. Otherwise
            // isPanelExpanded2 lets onKeyboardHidden expand it later.
            if (KeyboardHelper.keyState < 10)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            isPanelExpanded2 = true;
        } else if (id == R.id.delete_iv) {
            selectPhotoAdapter.getItem(position).selected = false;
            selectedPhotos.remove(selectPhotoAdapter.getItem(position));
            PhotoPicker.removePhoto(selectPhotoAdapter.getItem(position));
            photoAdapter.notifyDataSetChanged();
            refreshPhotoGrid();
            binding.tvDone.setText(String.format("(%s/9)完成", selectedPhotos.size()));

        } else if (id == R.id.iv_photo) {
            // Opens the full-screen viewer at the tapped position.
            showPhotoDetail(view, position);

        }
    }

    /**
     * Delete callback from the viewer. The index refers to selectImages, which has the trailing
     * null add slot removed, so it lines up with selectPhotoAdapter indexes because that slot is
     * always last; an index past the end does nothing.
     */
    private void removePhotoAt(List photos, int index) {
        if (photos==null || photos.size()<=index)
            return;

        selectPhotoAdapter.getItem(index).selected = false;
        PhotoPicker.removePhoto(selectPhotoAdapter.getItem(index));
        selectedPhotos.remove(selectPhotoAdapter.getItem(index));
        photoAdapter.notifyDataSetChanged();
        refreshPhotoGrid();
        binding.tvDone.setText(String.format("(%s/9)完成", selectedPhotos.size()));
    }

    /**
     * Collects the paths of the chosen photos, skipping the null add slot, and shows them in
     * MyPhotoDetailPop starting at the tapped cell; example: three photos plus the add slot and a
     * tap on the second cell give position 1 among three paths.
     */
    public final void showPhotoDetail(View view, int position) {
        List selectImages = new ArrayList();
        selectImages.addAll(selectPhotoAdapter.getData());
        // List.remove(null) drops only the first null, which is the trailing add slot; the loop
        // below also skips nulls.
        selectImages.remove(null);
        List<Object> urls = new ArrayList<>();
        for (int i = 0; i < selectImages.size(); i++) {
            if (selectImages.get(i) != null)
                urls.add(((Photo) selectImages.get(i)).path);
        }

        // The tapped cell's image view is the source of the popup's opening animation.
        ImageView imageView = view.findViewById(R.id.iv_photo);
        MyPhotoDetailPop pop = new MyPhotoDetailPop(this);
        pop.setPhotos(urls);
        pop.setSourceView(imageView, position);
        pop.setImageLoader(new ImageLoader());
        pop.setSaveVisible(false);
        pop.setShareVisible(false);
        pop.setCounterVisible(true);
        pop.setDeleteVisible(false);
        // Deleting from the viewer goes through removePhotoAt with the same null-free list.
        pop.setOnDeleteCallback((pos) -> {
            removePhotoAt(selectImages, pos);
        });

        new XPopup.Builder(this)
                .Mmmm(false)
                .lmmm1Mm1(false)
                .mMlM1(Color.BLACK)
                .asCustom(pop)
                .show();
        // The keyboard is closed after the popup starts so it does not cover the viewer.
        KeyboardUtils.hideSoftInput(binding.contentEt);

    }

    /**
     * Puts a FaceFragment into face_fl and routes its emoji clicks and deletes into the text
     * field; commitAllowingStateLoss lets the transaction run even after the state has been saved.
     */
    public final void initEmojiPanel() {
        FaceFragment faceFragment = FaceFragment.Instance(true);
        binding.contentEt.requestFocus();
        faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            // Backspace for the emoji panel: if the character before the cursor is ']', it scans
            // back to the nearest '[' and deletes the whole bracketed span when
            // FaceManager.isFaceChar accepts it. Example: '[' at 2, ']' at 8, cursor at 9 deletes
            // 2..9; otherwise one character goes.
            @Override
            public void onEmojiDelete() {
                int index = binding.contentEt.getSelectionStart();

                Editable editable = binding.contentEt.getText();
                // With the cursor at 0 there is nothing to delete.
                if (index <= 0) {
                    return;
                }

                boolean isFaceDelete = false;
                if (editable.charAt(index - 1) == ']') {
                    for (int i = index - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            if (FaceManager.isFaceChar(editable.subSequence(i, index).toString())) {
                                editable.delete(i, index);
                                isFaceDelete = true;
                            }
                            // The scan stops at the first '[' it finds even when that span is not
                            // an emoji, so text further back is never examined.
                            break;
                        }
                    }
                }

                if (!isFaceDelete) {
                    editable.delete(index - 1, index);
                }

            }

            @Override
            public void onGifEmojiClick() {
            }

            @Override
            public void onCustomFaceClick(int groupIndex, Emoji emoji) {
            }

            // Inserts the emoji's filter text at the cursor, then re-renders the whole field so
            // the new code shows as an image.
            @Override
            public void onEmojiClick(Emoji emoji) {
                int index = binding.contentEt.getSelectionStart();
                Editable editable = binding.contentEt.getText();


                editable.insert(index, emoji.getFilter());
                FaceManager.handlerEmojiText(binding.contentEt, editable.toString(), true);
            }
        });

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.face_fl, faceFragment)
                .commitAllowingStateLoss();

    }


    /**
     * Presenter callback with the resolved location text; an empty result shows the location icon
     * again instead of the label row.
     */
    @Override
    public void onTagSelected(String result) {
        location = result;
        binding.locationTv.setText(result);
        if (!TextUtils.isEmpty(result)) {
            binding.locationIv.setVisibility(View.GONE);
            binding.locationLl.setVisibility(View.VISIBLE);
        } else {
            binding.locationIv.setVisibility(View.VISIBLE);
            binding.locationLl.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the grid to the tapped album by key, searching the store of the current mode; a key
     * that is not found yields null, which both loaders ignore.
     */
    private void onAlbumItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (albumMode == VIDEO_ALBUM_TYPE)
            onVideoAlbumSelected(videoAlbumResult.findAlbum(albumItemAdapter.getItem(position).key));
        else
            addAlbumPhotos(photoAlbumResult.findAlbum(albumItemAdapter.getItem(position).key));

        // Marks the tapped entry as current and closes the album list.
        albumItemAdapter.setSelectedIndex(position);
        binding.rvAlbumItems.setVisibility(View.GONE);

    }


    /**
     * Dispatches every id registered in onCreate through setClickListeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Photo button: refused while a video is chosen or without storage permission or photo
            // albums, and otherwise shows the first photo album. A tap while already in photo mode
            // expands the sheet; a tap from video mode clears PhotoPicker's selection and switches
            // mode with the sheet shown but not expanded.
            case R.id.photo_iv:
                if (selectedVideo != null) {
                    ToastUtil.toastShortMessage("暂不支持同时上传图片和视频");
                    return;
                }
                if (!PermissionHelper.hasAllPermissions(this, PermissionHelper.storage)) {
                    requestStoragePermission();
                    return;
                }

                if (photoAlbumResult == null || photoAlbumResult.albums == null || photoAlbumResult.albums.isEmpty()) {
                    return;
                }

                addAlbumPhotos(photoAlbumResult.albums.get(0));
                setAlbumItems(photoAlbumResult);
                // pickMode 9 in photo mode and 1 in video mode are the values stored in
                // PhotoPicker for each mode.
                PhotoPicker.pickMode = 9;

                KeyboardUtils.hideSoftInput(binding.contentEt);
                binding.rvPhotos.setVisibility(View.VISIBLE);
                binding.videoLayout.setVisibility(View.GONE);
                binding.photoCl.setVisibility(View.VISIBLE);
                binding.faceFl.setVisibility(View.GONE);
                if (albumMode == PHOTO_ALBUM_TYPE) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    isPanelExpanded2 = true;
                }
                if (albumMode != PHOTO_ALBUM_TYPE)
                    PhotoPicker.clearSelected();
                binding.emojiIv.setImageResource(R.mipmap.zentetec_ic_publish_dynamic_emoj);
                albumMode = PHOTO_ALBUM_TYPE;
                setTopViewHeight(false);

                break;
            case R.id.video_iv:
                // The chosen-photo grid always holds at least the null add slot, so a size above 1
                // means at least one photo: empty gives 1 item and is allowed, one photo gives 2
                // and is refused.
                if (selectPhotoAdapter != null && selectPhotoAdapter.getData().size() > 1) {
                    ToastUtil.toastShortMessage("暂不支持同时上传图片和视频");
                    return;
                }
                if (!PermissionHelper.hasAllPermissions(this, PermissionHelper.storage)) {
                    requestStoragePermission();
                    return;
                }
                if (videoAlbumResult == null || videoAlbumResult.albums == null || videoAlbumResult.albums.isEmpty()) {
                    return;
                }
                onVideoAlbumSelected(videoAlbumResult.albums.get(0));
                setAlbumItems(videoAlbumResult);
                PhotoPicker.pickMode = 1;

                KeyboardUtils.hideSoftInput(binding.contentEt);
                binding.tvDone.setText("完成");
                binding.rvPhotos.setVisibility(View.VISIBLE);
                binding.photoCl.setVisibility(View.VISIBLE);
                binding.faceFl.setVisibility(View.GONE);
                // As with photos, only a repeat tap in video mode expands the sheet; switching
                // from photo mode, including the very first tap, clears the selection and only
                // changes mode.
                if (albumMode == VIDEO_ALBUM_TYPE) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    isPanelExpanded2 = true;
                }
                if (albumMode != VIDEO_ALBUM_TYPE)
                    PhotoPicker.clearSelected();
                binding.emojiIv.setImageResource(R.mipmap.zentetec_ic_publish_dynamic_emoj);
                albumMode = VIDEO_ALBUM_TYPE;
                setTopViewHeight(false);
                break;
            case R.id.tv_album_items:
                binding.rvAlbumItems.setVisibility(View.VISIBLE);
                break;
            // Toggles between the emoji panel and the keyboard; the panel is set INVISIBLE rather
            // than GONE on the way out, and the sheet is hidden when the panel opens.
            case R.id.emoji_iv:
                setTopViewHeight(true);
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
                requestLocationPermission();
                break;
            // Clears the stored location and shows the location icon again.
            case R.id.location_delete_iv:
                binding.locationIv.setVisibility(View.VISIBLE);
                binding.locationLl.setVisibility(View.GONE);
                location = "";
                break;
            case R.id.comment_permission_tv:
                KeyboardUtils.hideSoftInput(binding.contentEt);
                showCommentDialog();
                break;
            // Removes the chosen video from the selection and the grid and brings the chosen-photo
            // grid back.
            case R.id.delete_video_btn:
                binding.videoLayout.setVisibility(View.GONE);
                PhotoPicker.removePhoto(selectedVideo);
                if (selectedVideo != null) {
                    selectedVideo.selected = false;
                }
                photoAdapter.notifyDataSetChanged();
                selectedVideo = null;
                binding.selectPhotoRcv.setVisibility(View.VISIBLE);
                break;
            case R.id.toolbar_tv_publish:
                KeyboardUtils.hideSoftInput(binding.contentEt);
                publish();
                break;
            // Opens the chosen video in the detail player; nothing happens when no video is set.
            case R.id.video_layout:
                if (selectedVideo != null) {
                    VideoDetailsActivity.start(this, selectedVideo.path, null);
                }

                break;
            case R.id.toolbar_back_all:
                onBackPressed();
                break;
            // Done button: closes the sheet and returns to typing when something is picked.
            case R.id.tv_done:
                openAlbumPanel();
                break;
            // The permission banner asks for storage access again.
            case R.id.rl_permissions_view:
                requestStoragePermission();
                break;

        }
    }

    /**
     * Fills the grid with one video album. Unlike photo albums there is no leading null camera
     * entry, and the header update runs on the UI thread.
     */
    public void onVideoAlbumSelected(Album album) {
        if (videoAlbumResult == null || videoAlbumResult.albums == null || videoAlbumResult.albums.isEmpty() || album == null) {
            return;
        }
        PhotoPicker.clearCached();
        PhotoPicker.cachedPhotos.addAll(album.photos);
        ThreadUtils.runOnUiThread(() -> refreshAlbumHeader(album));

    }

    /**
     * The done label is dimmed to 0.5 alpha until a video is chosen.
     */
    private void refreshAlbumHeader(Album album) {
        binding.tvAlbumItems.setText(album.key);
        binding.tvDone.setAlpha(selectedVideo == null ? 0.5f : 1f);
        binding.tvDone.setText("完成");
        photoAdapter.setList(PhotoPicker.cachedPhotos);
    }

    /**
     * The done label shows the photo count, for example "(3/9)" before its text with three photos
     * picked.
     */
    private void refreshPhotoAlbumHeader(Album album) {
        photoAdapter.setList(PhotoPicker.cachedPhotos);
        binding.tvAlbumItems.setText(album.key);
        binding.tvDone.setAlpha(1f);
        binding.tvDone.setText(String.format("(%s/9)完成", selectedPhotos.size()));
    }

    /**
     * Shows one photo album: cachedPhotos becomes a null camera entry followed by the album's
     * photos, and the header is refreshed on the UI thread.
     */
    public void addAlbumPhotos(Album album) {
        if (photoAlbumResult == null || photoAlbumResult.albums == null || photoAlbumResult.albums.isEmpty() || album == null) {
            return;
        }
        PhotoPicker.clearCached();
        // the leading null is the camera entry of the grid
        PhotoPicker.cachedPhotos.add(null);
        PhotoPicker.cachedPhotos.addAll(album.photos);
        ThreadUtils.runOnUiThread(() -> refreshPhotoAlbumHeader(album));

    }

    /**
     * Replaces the album-name list with the given store's albums and marks the first one current,
     * matching the first album shown by the callers.
     */
    public void setAlbumItems(AlbumStore result) {
        if (result != null && result.albums != null && !result.albums.isEmpty()) {
            albumItems.clear();
            albumItems.addAll(result.albums);
            albumItemAdapter.setSelectedIndex(0);
            albumItemAdapter.setList(albumItems);

        }
    }

    /**
     * Sets up window and analytics, reads the launch extras, builds all views and starts loading
     * topics and albums.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PointReporter.INSTANCE.recordSimpleEvent("moment_post_page");
        // The translucent navigation flag and ImmersionBar's transparent status bar let the layout
        // draw behind the system bars; keyboardEnable is ImmersionBar's keyboard handling option.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        ImmersionBar.with(this).statusBarColor(R.color.transparent).keyboardEnable(true).fitsSystemWindows(false).init();
        ImmersionBar.setStatusBarView(this, binding.statusBarView);
        // UploadScheduler is initialised here, before publish can queue photo or video uploads.
        UploadScheduler.getInstance().init();
        initialTopic = (TopicBean) getIntent().getSerializableExtra("topic");
        commentType = getIntent().getIntExtra("commentType", 0);
        if (commentType == 1) {
            binding.commentPermissionTv.setText("私密评论");
        } else {
            binding.commentPermissionTv.setText("公开评论");
        }

        // The screen opens in photo mode, so pickMode starts at nine, and the permission banner
        // shows only while storage access is missing.
        PhotoPicker.pickMode = 9;
        if (PermissionHelper.hasAllPermissions(this, PermissionHelper.storage)) {
            binding.rlPermissionsView.setVisibility(View.GONE);
        } else {
            binding.rlPermissionsView.setVisibility(View.VISIBLE);
        }
        // Order matters. initView creates bottomSheetBehavior, the photo adapter must exist before
        // initData's callbacks fill it, and the topic dialog must exist before showTags
        // uses it.
        initView();
        setTopViewHeight(false);
        initPhotoAdapter();
        initAlbumList();
        initSelectPhotoList();
        initTopicList();
        initTopicDialog();
        initEmojiPanel();
        initData();
        // Gives the chosen-photo grid its first null add slot before any selection exists.
        refreshPhotoGrid();
        // Clears any PhotoPicker selection left in the static state by an earlier screen.
        PhotoPicker.clearSelected();
        presenter.onAttach(this);
        // Topics come back through showTags.
        presenter.loadTopics(this);
        setClickListeners(new int[]{R.id.photo_iv,
                R.id.video_iv,
                R.id.tv_album_items,
                R.id.emoji_iv,
                R.id.location_iv,
                R.id.location_delete_iv,
                R.id.comment_permission_tv,
                R.id.delete_video_btn,
                R.id.toolbar_tv_publish,
                R.id.video_layout,
                R.id.toolbar_back_all,
                R.id.tv_done,
                R.id.rl_permissions_view});

    }

    /**
     * With isBaseOnWidth returning true, AutoSize scales this screen against a 375 dp design
     * width, the same value getResources uses.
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
     * Rebuilds the chosen-photo grid from selectedPhotos and updates the done label. Example:
     * three picked give three photos plus the null add slot with "(3/9)"; nine give nine and no
     * slot; none give only the slot and a dimmed label. It returns early while the grid is not yet
     * created.
     */
    public void refreshPhotoGrid() {
        if (selectPhotoAdapter == null)
            return;

        List photos = new ArrayList();
        photos.addAll(selectedPhotos);
        if (photos.size() < 9)
            photos.add(null);
        if (selectedPhotos.size() > 0) {
            binding.tvDone.setAlpha(1f);
            binding.tvDone.setText(String.format("(%s/9)完成", selectedPhotos.size()));
        } else {
            binding.tvDone.setAlpha(0.5f);
            binding.tvDone.setText("完成");
        }
        selectPhotoAdapter.setList(photos);
    }

    /**
     * The dialog's result list replaces the topic state through setTopicList.
     */
    public final void initTopicDialog() {
        topicDialog = new TalkTagDialog(this);
        topicDialog.setLifecycleOwner(this);
        topicDialog.setCallback(list -> setTopicList(list));
    }

    /**
     * Rebuilds the topic row from the dialog's list: selected topics, marked by the deleted flag,
     * come first and unselected ones fill the rest up to four. Example: three selected and five
     * unselected give those three plus one.
     */
    private void setTopicList(List<TopicBean> list) {
        List<TopicBean> outList = new ArrayList<>();
        List<TopicBean> inList = new ArrayList<>();
        // The selection map is rebuilt from the flags, so topics dropped in the dialog leave the
        // map as well.
        selectedTopicIds.clear();
        for (int i = 0; i < list.size(); i++) {
            TopicBean topicBean = list.get(i);
            if (topicBean.isDeleted()) {
                outList.add(topicBean);
                selectedTopicIds.put(topicBean.getId(), true);
            } else {
                inList.add(topicBean);
            }

        }

        if (!inList.isEmpty())
            outList.addAll(inList.subList(0, Math.min(4 - outList.size(), inList.size())));

        // From here on topicList is the dialog's own list, which the next showTopicPopup passes
        // back to it.
        topicList = list;
        topicAdapter.setList(outList);
    }

    /**
     * Opens the topic dialog with the current list and selection map; a second call while it is
     * showing does nothing.
     */
    public final void showTopicPopup() {
        if (topicDialog != null && topicDialog.isShow()) return;

        topicDialog.setList(topicList);
        topicDialog.setTopicIdsMap(selectedTopicIds);

        new XPopup.Builder(this)
                .lmmm1Mm1(false)
                .Mmmm(false)
                .mMlM1(Color.BLACK)
                .asCustom(topicDialog)
                .show();
        KeyboardUtils.hideSoftInput(binding.contentEt);

    }

    /**
     * The spacer above the sheet grows from 1 px at offset 0 to dp2px(35) + 1 px at offset 1.
     */
    public void setBehaviorTopHeight(float offset) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.behaviorTopView.getLayoutParams();
        int maxHeight = AutoSizeUtils.dp2px(this, 35);
        lp.height = (int) (maxHeight * offset) + 1;
        binding.behaviorTopView.requestLayout();
    }

    /**
     * Both header labels share one height that grows from 0 to 26 dp, so they have no height while
     * the sheet is collapsed.
     */
    public void setTitleHeights(float offset) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.tvAlbumItems.getLayoutParams();
        int maxHeight = AutoSizeUtils.dp2px(this, 26);
        lp.height = (int) (maxHeight * offset);
        binding.tvDone.getLayoutParams().height = lp.height;
        binding.tvAlbumItems.requestLayout();
        binding.tvDone.requestLayout();
    }

    /**
     * Height of the area above the sheet. Example: screen 2000 px, navigation bar 100 px and
     * stored keyboard height 800 px give 1900 px when isMax is true and 1100 px when it is false,
     * leaving room for the peeking sheet.
     */
    public final void setTopViewHeight(boolean isMax) {
        CoordinatorLayout.LayoutParams lp = ((CoordinatorLayout.LayoutParams) binding.topView.getLayoutParams());
        int navigationHeight = NavigationUtils.getInstance().hasNavigationBar(this) ? NavigationUtils.getInstance().getNavigationBarHeight(this) : 0;
        if (isMax) {
            lp.height = ScreenUtils.getScreenHeight() - navigationHeight;
        } else {
            lp.height = ScreenUtils.getScreenHeight() - KeyboardHelper.keyboardHeight - navigationHeight;
        }

        binding.topView.requestLayout();
    }

    /**
     * Sizes the keyboard spacer to the stored keyboard height minus the navigation bar height, or
     * the whole keyboard height when there is no navigation bar.
     */
    public final void adjustKeyboardHeight() {
        ConstraintLayout.LayoutParams lp = ((ConstraintLayout.LayoutParams) binding.keyboardFl.getLayoutParams());
        int navigationHeight = NavigationUtils.getInstance().hasNavigationBar(this) ? NavigationUtils.getInstance().getNavigationBarHeight(this) : 0;
        lp.height = KeyboardHelper.keyboardHeight - navigationHeight;
        binding.keyboardFl.requestLayout();

    }

    /**
     * Child clicks in the album grid go to onSelectPhotoChildClick.
     */
    public void initPhotoAdapter() {
        photoAdapter = new PhotoAdapter();
        binding.rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> onSelectPhotoChildClick(adapter, view, position));

    }

    /**
     * Opens the camera when the cameraStorage set is granted; otherwise it shows an explanation
     * dialog and requests the camera permission, and on success opens the camera.
     */
    public final void requestCameraPermission() {

        if (PermissionHelper.hasAllPermissions(this, PermissionHelper.cameraStorage)) {
            openPhotoPicker();
        } else {
            DialogHelper.getInstance().showPermissionDesDialog(this, "相机权限说明", "需要相机权限，以保证您能正常的拍照。", PermissionHelper.camera);
            PermissionHelper.requestPermissionsSafely(this, new PermissionHelper.PermissionCallback() {
                @Override
                public void onExplainResult(List<String> tipsPermissionList) {

                }

                @Override
                public void onRequestSuccess() {
                    openPhotoPicker();
                }

                @Override
                public void onRequestFail() {

                }

                // The permission names are built with a leading and trailing space, trimmed, and
                // then any inner spaces become the "、" separator; with only CAMERA denied the
                // result is a single name.
                @Override
                public void onForwardToSettings(List<String> accessPermissionList) {
                    String tips = " ";
                    for (String ss : accessPermissionList) {
                        if (ss.equals(Manifest.permission.CAMERA)) tips += "相机" + " ";
                    }
                    String permissionName = tips.trim();
                    if (permissionName.contains(" ")) permissionName = permissionName.replaceAll(" ", "、");
                    DialogHelper.getInstance().showPermissionDialog(NewDynamicPublishActivity.this, permissionName);
                }
            }, PermissionHelper.camera);
        }
    }

    /**
     * Checks that the video file exists and that CommonUtils.getVideoInfo can read it before
     * making it selectedVideo; when either check fails a toast is shown and nothing changes.
     */
    public final void previewVideo(Photo photo) {
        if (photo == null) {
            binding.videoLayout.setVisibility(View.GONE);
            binding.selectPhotoRcv.setVisibility(View.VISIBLE);
        }
        if (!new File(photo.path).exists()) {

            ToastUtils.showShort("获取视频失败，您可以重试一次,或者换个视频哦！");
            return;
        }
        if (CommonUtils.getVideoInfo(photo.path) == null) {
            ToastUtils.showShort("获取视频失败，您可以重试一次,或者换个视频哦！");
            return;
        }
        selectedVideo = photo;
        // fitSize works out the preview size with 220 as its size argument; when it is resolved
        // the preview replaces the chosen-photo grid and starts muted and looping once prepared.
        CommonUtils.fitSize(this, photo.width, photo.height, 220, new CommonUtils.OnSizeResolvedListener() {
            @Override
            public void onSizeResolved(int width, int height) {
                binding.videoLayout.setVisibility(View.VISIBLE);
                binding.selectPhotoRcv.setVisibility(View.GONE);
                binding.videoPlayer.setOnPreparedListener(mediaPlayer -> setupPlayer(mediaPlayer));

                binding.videoPlayer.setVideoPath(photo.path);

            }
        });
        // A chosen video enables the done label at full alpha.
        binding.tvDone.setAlpha(1f);
        binding.tvDone.setText("完成");


    }

    // muted, looping preview
    private static void setupPlayer(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0, 0);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
    }

    /**
     * Shows an explanation dialog, then requests storage access; a grant hides the banner and runs
     * initData again, which loads albums only while PhotoPicker's cache is empty.
     */
    public final void requestStoragePermission() {
        DialogHelper.getInstance().showPermissionDesDialog(this, "存储权限说明", "需要开启存储权限，以保证您能正常获取相册图片和视频文件。", PermissionHelper.storagePermissions);
        PermissionHelper.requestPermissionsSafely(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onExplainResult(List<String> tipsPermissionList) {

            }

            @Override
            public void onRequestSuccess() {
                binding.rlPermissionsView.setVisibility(View.GONE);
                initData();
            }

            @Override
            public void onRequestFail() {

            }

            // Only WRITE_EXTERNAL_STORAGE entries add a name, using the same space-to-"、" joining
            // as the camera request.
            @Override
            public void onForwardToSettings(List<String> accessPermissionList) {
                String tips = " ";
                for (String ss : accessPermissionList) {
                    if (ss.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) tips += "存储" + " ";
                }
                String permissionName = tips.trim();
                if (permissionName.contains(" ")) permissionName = permissionName.replaceAll(" ", "、");
                DialogHelper.getInstance().showPermissionDialog(NewDynamicPublishActivity.this, permissionName);
            }
        }, PermissionHelper.storagePermissions);
    }

    /**
     * Shows an explanation dialog and then requests location access; a settings redirect names the
     * location permission directly.
     */
    public final void requestLocationPermission() {
        DialogHelper.getInstance().showPermissionDesDialog(this, "位置信息权限说明", "需要开启定位权限，以保证您能正常的获得您的位置信息,以保证能正常将您的位置显示在您发布的动态中，同时用于统计您的用户行为", PermissionHelper.locationPermissions);
        PermissionHelper.requestPermissionsSafely(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onExplainResult(List<String> tipsPermissionList) {

            }

            // The location row appears at once with a loading label and the icon hidden.
            @Override
            public void onRequestSuccess() {
                binding.locationIv.setVisibility(View.GONE);
                binding.locationLl.setVisibility(View.VISIBLE);
                binding.locationTv.setText("获取中...");
                // The label shows a loading text until onTagSelected replaces it.
                presenter.locateAndLoadCity();
            }

            @Override
            public void onRequestFail() {

            }

            @Override
            public void onForwardToSettings(List<String> accessPermissionList) {
                DialogHelper.getInstance().showPermissionDialog(NewDynamicPublishActivity.this, "位置");
            }
        }, PermissionHelper.locationPermissions);

    }

    /**
     * A new dialog is built for each opening with the current commentType, and a second call while
     * it is visible does nothing.
     */
    public final void showCommentDialog() {
        if (commentDialog != null && commentDialog.isShow())
            return;

        commentDialog = new DynamicPublishCommentDialog(this);
        commentDialog.setCommentType(commentType);
        commentDialog.setCallback((type) -> setCommentPermission(type));
        new XPopup.Builder(this)
                .lmmm1Mm1(false)
                .mMlM1(Color.BLACK)
                .asCustom(commentDialog)
                .show();
    }

    /**
     * Applies the dialog choice: 1 shows the private label, anything else the public one.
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
     * With nine photos already picked the camera is not opened; otherwise only the first photo of
     * the camera result is used.
     */
    public final void openPhotoPicker() {
        if (selectedPhotos.size() == 9) {
            ToastUtil.toastShortMessage("到上限了哦~");
            return;
        }
        PhotoPickerHelper.getInstance().openCameraForResult(this, new PhotoListCallback() {
            @Override
            public void handlePhotos(ArrayList<Photo> photos, boolean resultOk) {
                if (photos != null && !photos.isEmpty()) {
                    Photo photo = photos.get(0);
                    addPhotoToAlbum(photo);
                }

            }
        });

    }

    /**
     * Adds a camera photo, marked selected, to the first photo album and creates an album for the
     * photo's folder through photoAlbumResult.createAlbum keyed by DateParser.generateKey. In
     * photo mode it also inserts the photo into the grid and picks it.
     */
    public final void addPhotoToAlbum(Photo photo) {
        if (photoAlbumResult == null) {
            return;
        }

        // Add photo to default album
        photo.selected = true;
        photoAlbumResult.albums.get(0).photos.add(photo);

        // The folder album is created only when the parent folder exists.
        File dir = new File(photo.path).getParentFile();
        if (dir != null && dir.exists()) {
            String fullPath = dir.getAbsolutePath();
            String key = DateParser.generateKey(fullPath);
            photoAlbumResult.createAlbum(key, fullPath, photo.path, photo.uri);

        }

        // In video mode the photo only goes into the album data and is not picked.
        if (albumMode != PHOTO_ALBUM_TYPE) {
            return;
        }

        // The photo goes right after the null camera entry: [null, a, b] becomes [null, photo, a,
        // b], and a grid holding only the null entry becomes [null, photo].
        if (PhotoPicker.cachedPhotos.size() > 1) {
            PhotoPicker.cachedPhotos.add(1, photo);
            photoAdapter.addData(1, photo);
        } else {
            PhotoPicker.cachedPhotos.add(photo);
            photoAdapter.addData(photo);
        }

        // The photo is picked in both selections and the chosen-photo grid is rebuilt.
        PhotoPicker.addPhoto(photo);
        selectedPhotos.add(photo);
        refreshPhotoGrid();

    }

    /**
     * Does nothing until something is picked. Otherwise it collapses and hides the sheet, gives
     * the top view the full height and opens the keyboard after 100 ms.
     */
    public final void openAlbumPanel() {
        if (PhotoPicker.selectedPhotos.isEmpty())
            return;
        setTopViewHeight(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        binding.photoCl.setVisibility(View.GONE);
        ThreadUtils.postDelayed(() -> showKeyboard(), 100);
    }

    private void showKeyboard() {
        KeyboardUtils.showSoftInput(binding.contentEt);

    }

    /**
     * Builds the post and sends it. momentType is 2 when a video is chosen, 1 when PhotoPicker
     * holds photos, and 0 for text only, which needs at least 10 characters.
     */
    public final void publish() {
        isPublishing = true;
        List<Photo> photos = new ArrayList<>();
        int momentType = 0;
        if (selectedVideo != null) {
            momentType = 2;
        } else if (selectedVideo == null && !PhotoPicker.selectedPhotos.isEmpty()) {
            momentType = 1;
        }


        if (momentType == 0 && binding.contentEt.getText().toString().length() < 10) {
            ToastUtil.toastShortMessage("文字不足10个");
            hideLoading();
            return;
        }

        // Topic ids are joined with commas and the last comma is removed: ids "a" and "b" give
        // "a,b" in HashMap iteration order, and no topics give an empty string.
        String ids = "";
        for (Map.Entry<String, Object> entry : selectedTopicIds.entrySet()) {
            String id = entry.getKey();
            ids += id + ",";
        }

        if (ids.length() > 0)
            ids = ids.substring(0, ids.length() - 1);

        // Latitude and longitude are added only when LocationHelper has a location; the location
        // label is always sent, even when empty or null.
        ArrayMap paramMap = new ArrayMap();
        paramMap.put("userId", UserInfo.getInstance().getUserId());
        paramMap.put("description", binding.contentEt.getText().toString());
        paramMap.put("momentType", momentType);
        paramMap.put("commentType", commentType);
        paramMap.put("topicIds", ids);
        paramMap.put("location", location);
        if (LocationHelper.getLocation() != null) {
            paramMap.put("latitude", LocationHelper.getLocation().getLatitude());
            paramMap.put("longitude", LocationHelper.getLocation().getLongitude());
        }

        // Text posts go through the presenter and finish in onPublishSuccess; photos and video are
        // queued on UploadScheduler and finish follows right after queuing, without waiting for a
        // result.
        if (momentType == 0) {
            presenter.publishMoment(this, paramMap);
            return;
        } else if (momentType == 1) {
            UploadScheduler.getInstance().enqueuePhotos(selectedPhotos, paramMap);
        } else if (momentType == 2) {
            UploadScheduler.getInstance().enqueueFile(new File(selectedVideo.path), paramMap);
        }

        // Media posts close the screen right after queuing, without setting a result.
        finish();


    }

    /**
     * Presenter callback for a text post; RESULT_OK reaches callers that used startForResult.
     */
    @Override
    public void onPublishSuccess() {
        ToastUtil.toastShortMessage("发布成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Presenter error: shows the message and allows another publish attempt.
     */
    @Override
    public void onError(String message) {
        ToastUtil.toastShortMessage(message);
        isPublishing = false;
    }

    /**
     * On the main thread each call first applies AutoSize's density for a 375 dp width, so
     * resources resolve with the adapted density; other threads get the resources unchanged.
     */
    @Override
    public Resources getResources() {
        if (ThreadUtils.isMainThread()) {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
            AutoSizeCompat.autoConvertDensity((super.getResources()), 375, true);
        }

        return super.getResources();
    }

    /**
     * Clears PhotoPicker's static cache and selection so the next screen reloads albums in
     * initData, and detaches and cancels the "dynamic_publish" work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PhotoPicker.cachedPhotos.clear();
        PhotoPicker.clearSelected();
        PublishService.getInstance().setCallback(null);
        PublishService.getInstance().cancelByTag("dynamic_publish");
    }

    /**
     * Releasing the back key during a publish cancels the "dynamic_publish" tasks before the
     * normal back handling runs.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isPublishing) {
            PublishService.getInstance().cancelByTag("dynamic_publish");
            isPublishing = false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Back closes layers in order: first the album-name list, then an expanded sheet, and only
     * then the screen.
     */
    @Override
    public void onBackPressed() {
        if (binding.rvAlbumItems != null && binding.rvAlbumItems.getVisibility() == View.VISIBLE) {
            binding.rvAlbumItems.setVisibility(View.GONE);
            return;
        }
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        finish();

    }

    /**
     * Applies the photo preview's result. In photo mode it puts a null camera entry back at the
     * front of cachedPhotos and rebuilds selectedPhotos from PhotoPicker's selection; in video
     * mode an empty selection drops the video and otherwise its first item is previewed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_PREVIEW_PHOTO)) {
            if (albumMode == PHOTO_ALBUM_TYPE) {
                PhotoPicker.cachedPhotos.add(0, null);
                selectedPhotos.clear();
                selectedPhotos.addAll(PhotoPicker.selectedPhotos);
                refreshPhotoGrid();

            } else {

                if (PhotoPicker.selectedPhotos.isEmpty()) {
                    selectedVideo = null;
                    binding.videoLayout.setVisibility(View.GONE);
                } else {
                    binding.videoLayout.setVisibility(View.VISIBLE);
                    previewVideo(PhotoPicker.selectedPhotos.get(0));
                }
            }
            photoAdapter.notifyDataSetChanged();
        }

    }

}

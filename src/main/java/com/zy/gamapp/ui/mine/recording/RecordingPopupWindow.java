/*
 * Bottom popup that records a short voice greeting, lets the user play it back, name it and upload
 * it. After onCreate binds views and attaches the EventBusHelper presenter, the start button
 * checks permissions and starts an AudioPlayer recording with a 16-second countdown. Tapping the
 * recording layout, or the countdown ending, calls finishRecording, which keeps the clip only if
 * its tracked duration is at least 5 seconds. Submitting uploads the file through CosUploader,
 * then passes the URL, name and seconds to the presenter, whose onSuccess or onError closes the
 * loading dialog. The popup's context must be a FragmentActivity because several calls cast it.
 */
package com.zy.gamapp.ui.mine.recording;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VolumeUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.RecordingPopDataBinding;
import com.zy.gamapp.base.ViewClickListener;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.MediaPlayerHelper;
import com.zy.gamapp.utils.PermissionHelper;
import com.zy.gamapp.utils.PreferenceHelper;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.widgets.BaseCountDownCircleProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import mvp.EventBusHelper;
import mvp.InterviewView;
import loading.LoadingDialog;
import app.analytics.CosUploader;

/**
 * @type popupwindow 录制语音
 */
public class RecordingPopupWindow extends BottomPopupView implements InterviewView {

    public static final String TAG = RecordingPopupWindow.class.getSimpleName();
    /**
     * Static, so every instance shares one debounce timestamp; finishRecording accepts a call only
     * when more than 1000 ms have passed since the last accepted one.
     */
    public static long lastClickTime;
    public DismissListener dismissListener;
    public RecordingPopDataBinding binding;

    /**
     * Music-stream volume captured in initView and written back in finishRecording and
     * startPlayback.
     */
    public int savedVolume;

    public EventBusHelper presenter;

    /**
     * Must be set through setFileName before recording starts; it builds recordedPath and is the
     * upload name when the name field is left empty.
     */
    public String fileName;
    public String recordedPath;
    /**
     * Holds the millisUntilFinished value from the latest recording tick; finishRecording's
     * 5-second check, the playback countdown and the submitted seconds all read it.
     */
    public long recordDuration = 0;
    public LoadingDialog loadingDialog;
    /**
     * Last tick value of the playback countdown, shown again in timeTv when that countdown
     * finishes.
     */
    public long playDuration = 0;

    public RecordingPopupWindow.SubmitListener submitListener;

    /**
     * Filled by onGreetExamplesLoaded and read by pickRandomGreet.
     */
    public List<String> greetExamples = new ArrayList<>();

    public RecordingPopupWindow(@NonNull Context context) {
        super(context);
    }

    /**
     * The InterviewView callbacks here with empty bodies do nothing for this popup.
     */
    @Override
    public void networkError(int errorCode, String errorMessage) {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onGreetExamplesLoaded(List<String> list) {
        // The list is replaced rather than appended to, so repeated loads do not duplicate
        // examples.
        if (!greetExamples.isEmpty())
            greetExamples.clear();
        greetExamples.addAll(list);
        // pickRandomGreet returns an empty string when the list is empty, so an empty result
        // clears the text.
        binding.includeAudioTip.greetExampleTv.setText(pickRandomGreet());
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String... args) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessage(int resId) {

    }

    @Override
    public void showKeyBoard() {

    }

    @Override
    public void hideKeyboard() {

    }

    public void close() {
        dismiss();
    }

    /**
     * Bound to the re-record button: returns every view to the start-recording state and stops any
     * playback and its countdown.
     */
    public void stopPlaying() {
        resetViews();

        MediaPlayerHelper.getInstance(getContext()).stop();
        binding.includeRecord.playProgressView.stopCountDown();
    }

    /**
     * Unlike stopPlaying, this keeps the review controls, only swaps stop back to play, and shows
     * the full recorded duration again.
     */
    public void resetPlayback() {
        // 将播放 / 暂停按钮切换为播放状态
        binding.includeRecord.playImg.setVisibility(View.VISIBLE);
        binding.includeRecord.stopImg.setVisibility(View.INVISIBLE);

        // 停止播放
        MediaPlayerHelper.getInstance(getContext()).stop();
        binding.includeRecord.timeTv.setText(CommonUtils2.formatDuration(TimeUnit.MILLISECONDS.toSeconds(recordDuration)));
        binding.includeRecord.playProgressView.stopCountDown();
    }

    @Override
    public void dismiss() {
        // Closing the popup, including from submitRecording, also stops any recording in progress
        // and any playback.
        super.dismiss();
        AudioPlayer.getInstance().stopRecord();
        MediaPlayerHelper.getInstance(getContext()).stop();
    }

    public void initView() {
        // Read once here, so later restores use the volume from when the popup was created.
        savedVolume = VolumeUtils.getVolume(AudioManager.STREAM_MUSIC);

        // The presenter must be attached first (initPresenter runs before this in onCreate);
        // results arrive in onGreetExamplesLoaded.
        presenter.loadGreetExamples((FragmentActivity) getContext());
        binding.includeRecord.recordProgressView.setHasFlag(true);

        loadingDialog = new LoadingDialog((FragmentActivity) getContext());
        loadingDialog.setMessage("正在上传");

        // Starts in the start-recording state: record button and hint visible, playback and naming
        // controls hidden.
        resetViews();

        binding.includeAudioTip.namedEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only shows a toast once the name reaches 6 characters; the text itself is not
                // trimmed here.
                if (binding.includeAudioTip.namedEt.getText().toString().length() >= 6)
                    ToastUtil.toastShortMessage("最多6个字符");
            }
        });
    }

    /**
     * 结束语音录制
     */
    public void finishRecording() {
        long millis = System.currentTimeMillis();
        // Example: accepted calls at 0 ms and 600 ms give 600 <= 1000, so the second call only
        // restores the volume and returns.
        if (millis - lastClickTime > 1000) {
            lastClickTime = millis;
        } else {
            VolumeUtils.setVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
            return;
        }

        // The UI switches to the review state before the length check; a clip that is too short is
        // reverted by resetViews below.
        binding.includeRecord.startRecordBtn.setVisibility(View.INVISIBLE);
        binding.includeRecord.recordingLayout.setVisibility(View.INVISIBLE);
        binding.includeRecord.recordingLimitTv.setVisibility(View.INVISIBLE);
        binding.includeRecord.playImg.setVisibility(View.VISIBLE);
        binding.includeRecord.playingLayout.setVisibility(View.VISIBLE);
        binding.includeRecord.stopImg.setVisibility(View.INVISIBLE);
        binding.includeRecord.submitRecordingImg.setVisibility(View.VISIBLE);
        binding.includeRecord.reRecordingImg.setVisibility(View.VISIBLE);
        binding.includeRecord.reRecordingTv.setVisibility(View.VISIBLE);
        binding.includeRecord.auditionTv.setVisibility(View.VISIBLE);
        binding.includeAudioTip.namedEt.setVisibility(View.VISIBLE);
        binding.includeAudioTip.audioNameTipTv.setVisibility(View.VISIBLE);
        binding.includeAudioTip.changeOtherRl.setVisibility(View.INVISIBLE);
        binding.includeAudioTip.greetExampleTv.setVisibility(View.INVISIBLE);
        binding.includeRecord.submitRecordingTv.setVisibility(View.VISIBLE);

        // Conversion truncates, so 4999 ms gives 4 and is rejected, while 5000 ms gives 5 and is
        // kept.
        long duration = TimeUnit.MILLISECONDS.toSeconds(recordDuration);

        // The recorder is stopped before the check, so a rejected clip is deleted only after
        // recording has stopped.
        AudioPlayer.getInstance().stopRecord();

        if (duration < 5) {
            resetViews();
            AudioPlayer.getInstance().delete();
            ToastUtil.toastShortMessage("录制时间不足5秒，请重新录制");
        }
        // The short-clip branch does not return, so the countdown is stopped and the volume
        // restored in both cases.
        binding.includeRecord.recordProgressView.stopCountDown();

        VolumeUtils.setVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    public void uploadAudio(String audioUrl) {
        String inputText = binding.includeAudioTip.namedEt.getText().toString();
        String defaultName = this.fileName;
        // Example: an empty field with fileName "a1" submits "a1"; typing "hi" submits "hi".
        String finalName = TextUtils.isEmpty(inputText) ? defaultName : inputText;
        // Requires the context to be a LifecycleOwner; the duration is sent as whole seconds,
        // truncated.
        presenter.submitAudio((LifecycleOwner) getContext(), finalName, audioUrl, (int) TimeUnit.MILLISECONDS.toSeconds(recordDuration));
    }

    /**
     * 显示录制动画
     */
    public final void showRecordCountdown() {
        binding.includeRecord.timeTv.setText(CommonUtils2.formatDuration(TimeUnit.MINUTES.toSeconds(0)));
        // The countdown runs 16 seconds; the user can end it earlier by tapping the recording
        // layout.
        binding.includeRecord.recordProgressView.startCountDown(TimeUnit.SECONDS.toMillis(16), new BaseCountDownCircleProgressView.CountDownListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                // Every tick overwrites recordDuration, so the value in use is whatever the last
                // tick reported before finishRecording.
                recordDuration = millisUntilFinished;
                binding.includeRecord.timeTv.setText(CommonUtils2.formatDuration(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                binding.includeRecord.timeTv.setText(CommonUtils2.formatDuration(TimeUnit.MILLISECONDS.toSeconds(recordDuration)));

                // The automatic end is subject to the same 1-second debounce, so if the user
                // tapped within the last second this call only restores the volume.
                finishRecording();
            }
        });
    }

    /**
     * 重置所有视图
     */
    public void resetViews() {
        // 更新 UI
        binding.includeRecord.startRecordBtn.setVisibility(View.VISIBLE);
        binding.includeRecord.recordingLimitTv.setVisibility(View.VISIBLE);
        binding.includeRecord.recordingLayout.setVisibility(View.INVISIBLE);
        binding.includeRecord.playImg.setVisibility(View.INVISIBLE);
        binding.includeRecord.stopImg.setVisibility(View.INVISIBLE);
        binding.includeRecord.submitRecordingImg.setVisibility(View.INVISIBLE);
        binding.includeRecord.reRecordingImg.setVisibility(View.INVISIBLE);
        binding.includeRecord.playingLayout.setVisibility(View.INVISIBLE);
        binding.includeRecord.reRecordingTv.setVisibility(View.INVISIBLE);
        binding.includeRecord.auditionTv.setVisibility(View.INVISIBLE);
        binding.includeAudioTip.namedEt.setVisibility(View.INVISIBLE);
        binding.includeAudioTip.audioNameTipTv.setVisibility(View.INVISIBLE);
        binding.includeAudioTip.changeOtherRl.setVisibility(View.VISIBLE);
        binding.includeAudioTip.greetExampleTv.setVisibility(View.VISIBLE);
        binding.includeRecord.submitRecordingTv.setVisibility(View.INVISIBLE);

        // Restores the prompt that checkAndStartRecording replaces with the 5~15 second hint.
        binding.includeRecord.recordingLimitTv.setText("点击开始录制");
        binding.includeRecord.timeTv.setText("00:00");
    }

    /**
     * 1. 存储 / 麦克风权限都允许，可以录制
     * 2. 开始录制，显示录制界面
     * 3. 如果拒绝，显示提示
     *
     */

    public void checkAndStartRecording() {
        // The busy-state guards run before any dialog, and each returns without asking for
        // permissions.
        if (CallConfig.isSmallCalling) {
            ToastUtil.toastShortMessage("您正在通话中，请稍后再尝试");
            return;
        }

        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("正在观看直播中，请稍后再尝试");
            return;
        }

        if (Router.INSTANCE.isInTalkLiveRoom()) {
            ToastUtil.toastShortMessage("语音聊天中，无法使用此功能~");
            return;
        }

        String[] neededPermissions = PermissionHelper.storageAudio;

        // The explanation dialog is shown before the request is made, in the same call.
        DialogHelper.getInstance().showPermissionDesDialog(getContext(), "存储，麦克风权限说明",
                "需要开启存储和麦克风权限，以保证您能正常录制，保存以及上传您的语音文件。", neededPermissions);

        PermissionHelper.requestPermissionsSafely((FragmentActivity) getContext(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestSuccess() {

                // The path combines the record directory with fileName, so setFileName must be
                // called first.
                recordedPath = PreferenceHelper.getRecordDir() + fileName + ".mp3";
                binding.includeRecord.startRecordBtn.setVisibility(View.INVISIBLE);
                binding.includeRecord.recordingLayout.setVisibility(View.VISIBLE);
                binding.includeRecord.recordingLimitTv.setText("录制时间在5~15秒内");

                AudioPlayer.getInstance().startRecord(null);
                // The countdown starts right after recording begins, so its ticks track this
                // recording.
                showRecordCountdown();
            }


            @Override
            public void onExplainResult(List<String> permissions) {

            }

            @Override
            public void onForwardToSettings(List<String> permissions) {
                // Builds a readable list, for example both permissions give " 存储 麦克风 ", which is
                // trimmed to "存储 麦克风" and then becomes "存储、麦克风".
                String content = " ";
                for (String permission : permissions) {
                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        content += "存储 ";
                    }
                    if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                        content += "麦克风 ";
                    }
                }
                content = content.trim();
                // With a single matching permission there is no inner space after trimming, so the
                // text is left as one word.
                if (content.contains(" ")) {
                    content = content.replaceAll(" ", "、");
                }
                DialogHelper.getInstance().showPermissionDialog(getContext(), content);
            }

            // Both this and onExplainResult are empty, so a plain denial leaves the start button
            // visible with no message.
            @Override
            public void onRequestFail() {

            }
        }, neededPermissions);
    }

    /**
     * 刷新招呼语
     */
    public void refreshGreetExample() {
        binding.includeAudioTip.greetExampleTv.setText(pickRandomGreet());
    }

    /**
     * 播放录制的的音频
     */
    public void startPlayback() {
        // 将播放 / 暂停按钮切换为暂停状态
        binding.includeRecord.playImg.setVisibility(View.INVISIBLE);
        binding.includeRecord.stopImg.setVisibility(View.VISIBLE);

        // 开始播放录制的音频
        binding.includeRecord.timeTv.setText(CommonUtils2.formatDuration(TimeUnit.MINUTES.toSeconds(0)));
        // The saved volume is applied again before playback starts.
        VolumeUtils.setVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
        // The completion listener only swaps the buttons back; the countdown's onFinish below
        // handles resetting the time display.
        MediaPlayerHelper.getInstance(getContext()).play(AudioPlayer.getInstance().getPath(), false, false, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                binding.includeRecord.playImg.setVisibility(View.VISIBLE);
                binding.includeRecord.stopImg.setVisibility(View.INVISIBLE);
            }
        }, null);

        // The progress countdown runs for recordDuration milliseconds, the same value
        // finishRecording checked.
        binding.includeRecord.playProgressView.startCountDown(this.recordDuration, new BaseCountDownCircleProgressView.CountDownListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                playDuration = millisUntilFinished;
                binding.includeRecord.timeTv.setText(CommonUtils2.formatDuration(TimeUnit.MILLISECONDS.toSeconds(playDuration)));
            }

            @Override
            public void onFinish() {
                binding.includeRecord.timeTv.setText(CommonUtils2.formatDuration(TimeUnit.MILLISECONDS.toSeconds(playDuration)));
                resetPlayback();
            }
        });
    }

    /**
     * 提交录制音频
     */
    public void submitRecording() {
        // Playback is stopped first so the file is not being played while it is uploaded.
        MediaPlayerHelper.getInstance(getContext()).stop();
        File audioFile = new File(AudioPlayer.getInstance().getPath());
        // If the file is missing, nothing happens and the popup stays open.
        if (audioFile.exists()) {
            resetViews();
            // The popup is dismissed before uploading, and the loading dialog stays up until a
            // callback or onSuccess/onError closes it.
            dismiss();
            loadingDialog.show();
            CosUploader.getInstance().upload(audioFile, new CosUploader.UploadCallback() {
                private void handleUploadSuccess(String audioUrl) {
                    // The uploaded URL's duration is compared with 5; below that the upload counts
                    // as failed and the local file is kept.
                    long duration = AudioPlayer.getInstance().getAudioDuration(audioUrl);
                    if (duration < 5) {
                        ToastUtils.showShort("语音上传失败，请重新上传");
                        loadingDialog.dismiss();
                    } else {
                        // The local recording is deleted only after the duration check passes,
                        // then the URL goes to the presenter.
                        AudioPlayer.getInstance().delete();
                        uploadAudio(audioUrl);
                    }
                }

                private void handleUploadFail() {
                    loadingDialog.dismiss();
                    ToastUtil.toastShortMessage("上传录音失败，您可以尝试重新上传");
                }

                @Override
                public void cosUploadSuccess(List<String> list) {

                }

                @Override
                public void cosUploadSuccess(String url) {
                    // Both results are moved to the UI thread because the handlers touch the
                    // loading dialog, toasts and views.
                    ThreadUtils.runOnUiThread(() -> handleUploadSuccess(url));
                }

                @Override
                public void cosUploadFail() {
                    ThreadUtils.runOnUiThread(() -> handleUploadFail());
                }
            });
        }

    }

    public String pickRandomGreet() {
        int size = greetExamples.size();
        // An empty list returns an empty string before nextInt is called, since nextInt(0) would
        // throw.
        if (greetExamples.isEmpty()) {
            return "";
        }
        Random random = new Random();
        // nextInt(size) returns a value from 0 to size - 1, for example 0, 1 or 2 when there are
        // three examples.
        int randomIndex = random.nextInt(size);
        if (randomIndex >= 0 && randomIndex < size) {
            return greetExamples.get(randomIndex);
        } else {
            return "";
        }
    }

    public void initPresenter() {
        // The presenter is created only once, but onAttach runs on every call.
        if (presenter == null)
            presenter = new EventBusHelper();
        presenter.onAttach(this);
    }

    public int savedMode;

    @Override
    public void onCreate() {
        super.onCreate();
        // Listeners are found through findViewById, so they do not need binding; binding must be
        // set before initPresenter and initView, which use it.
        bindClickListeners();
        binding = DataBindingUtil.bind(getRootView().findViewById(R.id.container));
        initPresenter();
        initView();
        // The ringer mode when the popup opens, restored in onDismiss if it has changed.
        savedMode = CommonUtils2.getRingerModeType();
    }

    /**
     * 事件监听
     */
    public final void bindClickListeners() {
        RecordingPopupWindow popup = this;
        findViewById(R.id.change_other_tv).setOnClickListener(new ViewClickListener(popup::onChangeOtherTextClick));
        findViewById(R.id.change_other_image).setOnClickListener(new ViewClickListener(popup::onChangeOtherImageClick));
        findViewById(R.id.re_recording_img).setOnClickListener(new ViewClickListener(popup::onReRecordClick));
        findViewById(R.id.play_img).setOnClickListener(new ViewClickListener(popup::onPlayClick));
        findViewById(R.id.stop_img).setOnClickListener(new ViewClickListener(popup::onStopClick));
        findViewById(R.id.recording_layout).setOnClickListener(new ViewClickListener(popup::onRecordingLayoutClick));
        findViewById(R.id.start_record_btn).setOnClickListener(new ViewClickListener(popup::onStartRecordClick));
        findViewById(R.id.submit_recording_img).setOnClickListener(new ViewClickListener(popup::onSubmitClick));
        findViewById(R.id.close_img).setOnClickListener(new ViewClickListener(popup::onCloseClick));
    }

    private void onCloseClick(View view) {
        close();
    }

    private void onStartRecordClick(View view) {
        checkAndStartRecording();
    }

    private void onSubmitClick(View view) {
        submitRecording();
    }

    private void onStopClick(View view) {
        resetPlayback();
    }

    private void onPlayClick(View view) {
        startPlayback();
    }

    private void onReRecordClick(View view) {
        stopPlaying();
    }

    private void onRecordingLayoutClick(View view) {
        finishRecording();
    }

    private void onChangeOtherTextClick(View view) {
        refreshGreetExample();
    }

    private void onChangeOtherImageClick(View view) {
        refreshGreetExample();
    }

    @Override
    public void onSuccess() {
        // Reached after presenter.submitAudio succeeds; the popup itself was already dismissed in
        // submitRecording.
        loadingDialog.dismiss();
        if (submitListener != null) {
            submitListener.onSubmit();
        }
    }

    @Override
    public void onError(String reason) {
        loadingDialog.dismiss();
        ToastUtil.toastShortMessage("错误：" + reason);
        // On failure the reason is shown as a toast and the popup is dismissed.
        dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_record_audio;
    }

    @Override
    public void onDismiss() {
        // The dismiss listener runs before the ringer-mode check, so it is called whether or not
        // the mode changed.
        if (dismissListener != null)
            dismissListener.dismiss();
        // The ringer mode is written back only when it differs from the value saved in onCreate.
        if (savedMode == CommonUtils2.getRingerModeType()) {
            return;
        }
        CommonUtils2.setRingerMode(savedMode);
    }

    public void setOnDismissListener(DismissListener l) {
        this.dismissListener = l;
    }

    public void setOnSubmitListener(SubmitListener l) {
        this.submitListener = l;
    }

    /**
     * Call before the user starts recording; recordedPath and the default upload name read this
     * value.
     */
    public void setFileName(String name) {
        this.fileName = name;
    }

    public interface DismissListener {

        void dismiss();
    }

    public interface SubmitListener {

        void onSubmit();
    }


}

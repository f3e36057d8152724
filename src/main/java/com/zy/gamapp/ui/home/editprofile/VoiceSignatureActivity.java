/*
 * Runs a screen that records a short voice signature, plays it back and uploads it, then returns
 * the published address and length to the caller. onCreate wires every clickable view into one
 * onClick switch and asks the presenter for a sample phrase and GIF. A tap on the record button
 * asks for microphone permission and starts the recorder and a 16-second ring countdown, and
 * stopping leads to an automatic playback. Submitting uploads the file, then has the presenter
 * publish the address. Timer callbacks, playback and upload share recordElapsedMillis, and
 * RecordStateUtils.currentRecording marks when the microphone or player is busy.
 */
package com.zy.gamapp.ui.home.editprofile;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.VolumeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.utils.RecordStateUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.VoiceSignatureDataViewBinding;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.dialogs.RecorderNoticeDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.MediaPlayerHelper;
import com.zy.gamapp.model.responseBean.VoiceSignSimpleResponse;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.GlideKtxUtils;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamapp.widgets.BaseCountDownCircleProgressView;
import com.zy.gamapp.widgets.CountDownCircleProgressView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.analytics.CosUploader;
import annotations.Nullable2;
import introduce.mvp.VoiceSignPresenter;
import introduce.mvp.VoiceSignView;

/**
 * 设置语音签名页面，设置(更换)语音签名使用。
 */
public class VoiceSignatureActivity extends BaseActivity<VoiceSignatureDataViewBinding, VoiceSignPresenter> implements VoiceSignView {
    /**
     * Extra keys of the result Intent set in onVoiceSignPublished; the status is always sent as
     * the string "0".
     */
    public static final String SIGN_STATUS_KEY = "sign_status";
    public static final String VOICE_DURATION_KEY = "voice_duration";
    public static final String SIGN_URL_KEY = "sign_url";

    public String simpleClassName = VoiceSignatureActivity.class.getSimpleName();

    /**
     * recordElapsedMillis holds the last tick value of the recording ring and is reused as the
     * playback ring's length and the duration sent on publish. playElapsedMillis holds the last
     * tick of the playback ring.
     */
    public long recordElapsedMillis = 0, playElapsedMillis = 0;
    /**
     * Current sample phrase and GIF, compared against each reload so that a refresh picks a
     * different entry. Both start empty, so the first load takes the first non-empty sample.
     */
    public String sampleWords = "", sampleGifUrl = "", voiceSignUrl;
    public TextView recordExampleText, tipText, auditionText;
    public ImageView randomImage, submitRecordingImage, recordTipImage, reRecordingImage, gifImage, playImage, stopImage, timeIcon, startRecordButton;
    public RelativeLayout recordingLayout, playingLayout;
    public TextView recordingLimitText, reRecordingText, recordTipText, submitRecordingText, randomText;
    public ConstraintLayout recordContainer;
    public CountDownCircleProgressView recordProgressView, playProgressView;
    public TextView timeText;
    /**
     * Time of the last accepted stopRecording call, used to drop repeats within one second.
     * Because it starts at 0, the first stop always passes.
     */
    public long lastStopClickMillis = 0;
    public int originalVolume;

    public static Intent createIntent(Context context) {
        return new Intent(context, VoiceSignatureActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_signature;
    }

    /**
     * Builds the presenter only once, so a repeated call reattaches the same instance instead of
     * replacing it.
     */
    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new VoiceSignPresenter();
        }
        presenter.onAttach(this);
    }

    /**
     * The order matters: views must be found before listeners are bound, and before resetViews and
     * the progress-view call touch them.
     */
    @Override
    public void onCreate(@Nullable @Nullable2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        addListener();
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false).init();
        // Loads a sample phrase and GIF; the result arrives in onVoiceSignLoaded, or in onError,
        // which shows a fallback GIF.
        presenter.loadVoiceSign(this);
        recordProgressView.setHasFlag(true);
        resetViews();
        originalVolume = VolumeUtils.getVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * On any presenter error the GIF area falls back to a bundled mask animation instead of
     * staying empty.
     */
    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        GlideKtxUtils.loadGif(this, R.mipmap.zentetec_ic_voice_sign_mask, gifImage);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only cleared when finishing; a plain pause, such as the permission dialog, keeps an
        // active recording marked. A recording still running when the page closes, by either
        // back, is stopped with its countdown.
        if (isFinishing()) {
            RecordStateUtils.currentRecording = false;
            if (recordingLayout.getVisibility() == View.VISIBLE) {
                recordProgressView.stopCountDown();
                AudioPlayer.getInstance().stopRecord();
            }
        }
    }

    /**
     * Single dispatch point: addListener routes every click here, so a view's behaviour is changed
     * by editing its case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                MediaPlayerHelper.getInstance(this).stop();
                finish();
                break;
            case R.id.record_random_iv:
            case R.id.random_txt_tv:
                presenter.loadVoiceSign(this);
                break;
            case R.id.recording_layout:
                stopRecording();
                break;
            case R.id.start_record_btn:
                startRecording();
                break;
            case R.id.play_img:
                startPlayback();
                break;
            case R.id.stop_img:
                stopPlayback();
                break;
            case R.id.re_recording_img:
            case R.id.re_recording_tv:
                showDiscardDialog();
                break;
            case R.id.record_tip_iv:
            case R.id.record_tip_tv:
                showRecorderNotice();
                break;
            case R.id.submit_recording_img:
            case R.id.submit_recording_tv:
                uploadRecording();
                break;
            case R.id.recording_limit_tv:
                // The label reads this text only in the idle state set by resetViews. Once
                // recording starts it becomes the 5–15 s hint, so taps on it no longer restart the
                // recorder.
                if (recordingLimitText.getText().toString().equals("点击开始录制")) {
                    startRecording();
                }
                break;
        }

    }


    /**
     * Refuses to record while a call or a live stream is marked active, because both would compete
     * for the microphone. Otherwise it shows an explanation dialog and requests the permission,
     * and the recording UI switches over only in the success callback.
     */
    public void startRecording() {
        if (CallConfig.isSmallCalling) {
            ToastUtil.toastShortMessage("您正在通话中，请稍后再尝试");
            return;
        }
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("正在观看直播中，请稍后再尝试");
            return;
        }

        tipText.setVisibility(View.GONE);
        DialogHelper.getInstance().showPermissionDesDialog(this, "麦克风权限说明", "需要开启麦克风权限，以保证您能正常的录制和上传语音。", PermissionUtils2.RECORD_AUDIO_PERMISSIONS);
        PermissionUtils2.requestPermissions(this, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                //设置按钮不可见
                startRecordButton.setVisibility(View.INVISIBLE);
                recordingLayout.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                timeIcon.setVisibility(View.VISIBLE);
                recordingLimitText.setText("录制时间在5~15秒内");
                randomImage.setVisibility(View.GONE);
                recordTipImage.setVisibility(View.GONE);
                recordTipText.setVisibility(View.GONE);
                randomText.setVisibility(View.GONE);
                //录音功能
                AudioPlayer.getInstance().startRecord(null);
                //设置录制的限制时间
                startRecordCountdown();
                // Set last, after the recorder and countdown are running; onPause clears it only
                // when the page is finishing.
                RecordStateUtils.currentRecording = true;
            }

            @Override
            public void onRequestFail() {

            }

            @Override
            public void onExplainResult(List<String> permissions) {

            }

            // Builds a readable list of the denied permissions for the settings dialog. Only
            // RECORD_AUDIO adds a label. For example, one RECORD_AUDIO entry gives " 麦克风 ", which
            // trims to "麦克风", and two entries would give "麦克风、麦克风" after the inner space is
            // replaced.
            @Override
            public void onForwardToSettings(List<String> permissions) {
                String s = " ";
                for (String permission : permissions) {
                    if (permission.equals("android.permission.RECORD_AUDIO")) {
                        s += "麦克风 ";
                    }
                }
                s = s.trim();
                if (s.contains(" ")) {
                    s = s.replaceAll(" ", "、");
                }
                DialogHelper.getInstance().showPermissionDialog(VoiceSignatureActivity.this, s);
            }
        }, PermissionUtils2.RECORD_AUDIO_PERMISSIONS);
    }

    /**
     * 开始录制倒计时
     */
    public final void startRecordCountdown() {
        timeText.setText(CommonUtils2.formatDuration(TimeUnit.MINUTES.toSeconds(0)));
        recordProgressView.startCountDown(TimeUnit.SECONDS.toMillis(16), new BaseCountDownCircleProgressView.CountDownListener() {
            @Override
            public void onTick(long tillFinished) {
                recordElapsedMillis = tillFinished;
                timeText.setText(CommonUtils2.formatDuration(TimeUnit.MILLISECONDS.toSeconds(tillFinished)));
            }

            @Override
            public void onFinish() {
                // Shows the last stored tick value rather than the finish time, so the final
                // display matches what stopRecording will measure.
                timeText.setText(CommonUtils2.formatDuration(TimeUnit.MILLISECONDS.toSeconds(recordElapsedMillis)));
                stopRecording();
            }

        });
    }

    /**
     * Plays the local recording and runs the playback ring for recordElapsedMillis, so the ring
     * lasts as long as the recording measured. The flag is set to true during playback as well,
     * marking the audio as busy. The completion listener only swaps the icons, while the ring's
     * onFinish calls stopPlayback for the full reset.
     */
    public void startPlayback() {
        RecordStateUtils.currentRecording = true;
        playImage.setVisibility(View.INVISIBLE);
        stopImage.setVisibility(View.VISIBLE);
        //设置时间归0
        timeText.setText(CommonUtils2.formatDuration(TimeUnit.MINUTES.toSeconds(0)));
        //设置播放功能
        MediaPlayerHelper.getInstance(this).play(AudioPlayer.getInstance().getPath(), false, false,
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playImage.setVisibility(View.VISIBLE);
                        stopImage.setVisibility(View.INVISIBLE);
                    }
                }, null);
        playProgressView.startCountDown(recordElapsedMillis, new BaseCountDownCircleProgressView.CountDownListener() {
            @Override
            public void onTick(long tillFinished) {
                playElapsedMillis = tillFinished;
                timeText.setText(CommonUtils2.formatDuration(TimeUnit.MILLISECONDS.toSeconds(playElapsedMillis)));
            }

            @Override
            public void onFinish() {
                timeText.setText(CommonUtils2.formatDuration(TimeUnit.MILLISECONDS.toSeconds(playElapsedMillis)));
                stopPlayback();
            }

        });
    }

    /**
     * Returns playback to idle: it clears the busy flag, stops the player and empties the ring. It
     * is safe to call again after completion, because it only resets state.
     */
    public void stopPlayback() {
        RecordStateUtils.currentRecording = false;
        playImage.setVisibility(View.VISIBLE);
        stopImage.setVisibility(View.INVISIBLE);
        //停止播放功能
        MediaPlayerHelper.getInstance(this).stop();
        //设置播放时间归零
        timeText.setText(CommonUtils2.formatDuration(TimeUnit.MILLISECONDS.toSeconds(0)));
        playProgressView.stopCountDown();
        playProgressView.setProgress(0);
    }

    /**
     * Ends a recording from a tap on the recording layout or from the ring finishing. Calls within
     * 1000 ms of the last accepted one are ignored, so a tap that lands as the timer expires does
     * not run the stop twice. For example, an accepted stop at 10000 ms makes a call at 10600 ms
     * do nothing.
     */
    public void stopRecording() {
        final long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastStopClickMillis > 1000) {
            RecordStateUtils.currentRecording = false;
            //保存最后一次停止录制的时间
            lastStopClickMillis = currentTimeMillis;
            //设置录制界面不可见
            startRecordButton.setVisibility(View.INVISIBLE);
            recordingLayout.setVisibility(View.INVISIBLE);
            recordingLimitText.setVisibility(View.INVISIBLE);
            //播放图片可见
            playImage.setVisibility(View.VISIBLE);
            stopImage.setVisibility(View.INVISIBLE);
            //提交图片可见
            submitRecordingImage.setVisibility(View.VISIBLE);
            //设置重新录制的图片可见
            reRecordingImage.setVisibility(View.VISIBLE);
            reRecordingText.setVisibility(View.VISIBLE);
            auditionText.setVisibility(View.VISIBLE);
            submitRecordingText.setVisibility(View.VISIBLE);
            //保存最后录制时间
            final long l = TimeUnit.MILLISECONDS.toSeconds(recordElapsedMillis);
            //停止录制功能
            AudioPlayer.getInstance().stopRecord();
            //录音结束进度停止
            recordProgressView.stopCountDown();
            //录音控件出现
            playingLayout.setVisibility(View.VISIBLE);
            //设置进度为满
            playProgressView.setProgress(100);
            //判断时间是否在标准范围内
            if (l < 5) {
                resetViews();
                AudioPlayer.getInstance().delete();
                ToastUtil.toastShortMessage("录制时间不足5秒，请重新录制");
            } else {//在范围内
                // After 500 ms it clicks the play image, which goes through the listener and
                // onClick into startPlayback, so the user hears the take without tapping.
                playImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playImage.performClick();
                        ToastUtil.toastShortMessage("已录制，正在试听");
                    }
                }, 500);
            }
        }
    }

    /**
     * Uploads only when the recorded file still exists. Playback is stopped first so the file is
     * not being read. The screen is reset and a loading state shown until one of the upload
     * callbacks runs.
     */
    public void uploadRecording() {
        MediaPlayerHelper.getInstance(this).stop();
        File file = new File(AudioPlayer.getInstance().getPath());
        if (file.exists()) {
            //设置其他页面不可见，加载框可见
            resetViews();
            showLoading();
            CosUploader.getInstance().uploadFile(file, new CosUploader.UploadCallback() {
                @Override
                public void cosUploadSuccess(String url) {
                    // Upload callbacks are moved onto the UI thread before touching views or the
                    // presenter.
                    ThreadUtils.runOnUiThread(() -> {
                        // The remote file's length is checked again after upload. A value below 5
                        // aborts the publish but keeps the local file.
                        long duration = AudioPlayer.getInstance().getAudioDuration(url);
                        if (duration < 5) {
                            ToastUtils.showShort("语音上传失败，请重新上传");
                            hideLoading();
                            return;
                        }
                        // The local file is deleted only once the upload has passed the length
                        // check. The publish request carries the remote address and the measured
                        // recording length in whole seconds.
                        AudioPlayer.getInstance().delete();
                        Map<String, Object> params = new HashMap<>();
                        params.put("voiceSignUrl", url);
                        params.put("voiceDuration", TimeUnit.MILLISECONDS.toSeconds(recordElapsedMillis));
                        presenter.publishVoiceSign(VoiceSignatureActivity.this, params);
                    });
                }

                @Override
                public void cosUploadSuccess(List<String> multiUrl) {

                }

                @Override
                public void cosUploadFail() {
                    ThreadUtils.runOnUiThread(() -> {
                        hideLoading();
                        ToastUtil.toastShortMessage("上传录音失败，您可以尝试重新录制上传");
                    });
                }
            });
        } else {
            ToastUtils.showShort("语音文件不存在，请重新录制");
        }
    }

    /**
     * Runs only from the discard dialog's confirm callback. It returns to idle and stops any
     * playback and its ring.
     */
    private void discardRecording() {
        resetViews();
        MediaPlayerHelper.getInstance(this).stop();
        playProgressView.stopCountDown();
    }

    /**
     * 初始化
     */
    public void resetViews() {
        //设置"点击开始录制"按钮控件可见
        startRecordButton.setVisibility(View.VISIBLE);
        //设置提示信息可见
        recordingLimitText.setVisibility(View.VISIBLE);
        //设置录制圖片不可见
        recordingLayout.setVisibility(View.INVISIBLE);
        //设置播放圖片不可见
        playImage.setVisibility(View.INVISIBLE);
        //设置停止播放不可见
        stopImage.setVisibility(View.INVISIBLE);
        //设置提交圖片不可见
        submitRecordingImage.setVisibility(View.INVISIBLE);
        //设置重新录制圖片不可见
        reRecordingImage.setVisibility(View.INVISIBLE);
        //设置播放进度条不可见
        playingLayout.setVisibility(View.INVISIBLE);
        reRecordingText.setVisibility(View.INVISIBLE);
        auditionText.setVisibility(View.INVISIBLE);
        //设置语音示例可见
        recordExampleText.setVisibility(View.VISIBLE);
        submitRecordingText.setVisibility(View.INVISIBLE);
        randomImage.setVisibility(View.VISIBLE);
        recordTipImage.setVisibility(View.VISIBLE);
        recordTipText.setVisibility(View.VISIBLE);
        randomText.setVisibility(View.VISIBLE);
        recordingLimitText.setText("点击开始录制");
        //设置时间归0
        timeText.setText("00:00");
    }

    @Override
    public void onVoiceSignLoaded(VoiceSignSimpleResponse ret) {
        // The phrase and the GIF are picked independently, so they may come from different
        // samples. An empty entry stops that scan and keeps the current value. Any exception, such
        // as a null response, is caught, and the screen keeps its previous sample.
        try {
            List<VoiceSignSimpleResponse.VoiceSignSimple> list = ret.getSamples();
            if (list != null && list.size() > 0) {
                // At most the first three samples are checked, and the first one that differs from
                // the current text or GIF is taken. If every checked entry matches, the current
                // text or GIF is kept.
                for (int i = 0; i < Math.min(3, list.size()); i++) {
                    String word = list.get(i).getWords();
                    if (TextUtils.isEmpty(word)) {
                        break;
                    }
                    if (!word.equals(sampleWords)) {
                        sampleWords = word;
                        break;
                    }
                }
                for (int i = 0; i < Math.min(3, list.size()); i++) {
                    String gifUrl = list.get(i).getGifUrl();
                    if (TextUtils.isEmpty(gifUrl)) {
                        break;
                    }
                    if (!gifUrl.equals(sampleGifUrl)) {
                        sampleGifUrl = gifUrl;
                        break;
                    }
                }
            }
            // Applied even when the list is empty, so the view shows whatever sample is current,
            // which is an empty string before the first success.
            recordExampleText.setText(sampleWords);
            GlideKtxUtils.loadGif(this, sampleGifUrl, gifImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示录音提示框
     */
    public void showRecorderNotice() {
        RecorderNoticeDialog dialog = new RecorderNoticeDialog(VoiceSignatureActivity.this);
        new XPopup.Builder(VoiceSignatureActivity.this).mMlM1(0xFF000000).asCustom(dialog).show();
    }

    /**
     * The discard runs only if the user confirms; closing the dialog keeps the current recording.
     */
    public void showDiscardDialog() {
        DeleteDialog dialog = new DeleteDialog(VoiceSignatureActivity.this);
        dialog.setContent("是否放弃当前录音？");
        dialog.setCallBack(() -> discardRecording());
        new XPopup.Builder(VoiceSignatureActivity.this).mMlM1(0xFF000000).asCustom(dialog).show();
    }

    public final void findViews() {
        recordExampleText = findViewById(R.id.record_example_tv);
        tipText = findViewById(R.id.tip_tv);
        auditionText = findViewById(R.id.audition_tv);
        randomImage = findViewById(R.id.record_random_iv);
        submitRecordingImage = findViewById(R.id.submit_recording_img);
        recordTipImage = findViewById(R.id.record_tip_iv);
        reRecordingImage = findViewById(R.id.re_recording_img);
        reRecordingText = findViewById(R.id.re_recording_tv);
        recordTipText = findViewById(R.id.record_tip_tv);
        submitRecordingText = findViewById(R.id.submit_recording_tv);
        randomText = findViewById(R.id.random_txt_tv);
        startRecordButton = findViewById(R.id.start_record_btn);
        timeText = findViewById(R.id.time_tv);
        recordProgressView = findViewById(R.id.record_progress_view);
        recordingLayout = findViewById(R.id.recording_layout);
        playProgressView = findViewById(R.id.play_progress_view);
        playImage = findViewById(R.id.play_img);
        stopImage = findViewById(R.id.stop_img);
        gifImage = findViewById(R.id.gif_iv);
        timeIcon = findViewById(R.id.time_icon);
        playingLayout = findViewById(R.id.playing_layout);
        recordingLimitText = findViewById(R.id.recording_limit_tv);
        recordContainer = findViewById(R.id.record_cl);
    }

    /**
     * Binds the back button directly to onClick. Every other view goes through a one-line wrapper
     * that also forwards to onClick, so the switch there decides the behaviour.
     */
    public final void addListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> onClick(v));
        findViewById(R.id.record_random_iv).setOnClickListener(v -> onRandomImageClick(v));
        findViewById(R.id.random_txt_tv).setOnClickListener(v -> onRandomTextClick(v));
        findViewById(R.id.submit_recording_img).setOnClickListener(v -> onSubmitImageClick(v));
        findViewById(R.id.re_recording_img).setOnClickListener(v -> onReRecordImageClick(v));
        findViewById(R.id.start_record_btn).setOnClickListener(v -> onStartRecordClick(v));
        findViewById(R.id.play_img).setOnClickListener(v -> onPlayClick(v));
        findViewById(R.id.stop_img).setOnClickListener(v -> onStopClick(v));
        findViewById(R.id.record_tip_iv).setOnClickListener(v -> onRecordTipImageClick(v));
        findViewById(R.id.record_tip_tv).setOnClickListener(v -> onRecordTipTextClick(v));
        findViewById(R.id.recording_limit_tv).setOnClickListener(v -> onRecordingLimitClick(v));
        findViewById(R.id.recording_layout).setOnClickListener(v -> onRecordingLayoutClick(v));
        findViewById(R.id.re_recording_tv).setOnClickListener(v -> onReRecordTextClick(v));
        findViewById(R.id.submit_recording_tv).setOnClickListener(v -> onSubmitTextClick(v));
        findViewById(R.id.audition_tv).setOnClickListener(v -> onAuditionClick(v));

    }

    private void onStartRecordClick(View v) {
        onClick(v);
    }

    private void onSubmitTextClick(View v) {
        onClick(v);
    }

    private void onAuditionClick(View v) {
        onClick(v);
    }

    private void onReRecordTextClick(View v) {
        onClick(v);
    }

    private void onRecordingLayoutClick(View v) {
        onClick(v);
    }

    private void onRecordingLimitClick(View v) {
        onClick(v);
    }

    private void onRecordTipTextClick(View v) {
        onClick(v);
    }

    private void onRecordTipImageClick(View v) {
        onClick(v);
    }

    private void onStopClick(View v) {
        onClick(v);
    }

    private void onPlayClick(View v) {
        onClick(v);
    }

    private void onReRecordImageClick(View v) {
        onClick(v);
    }

    private void onSubmitImageClick(View v) {
        onClick(v);
    }

    private void onRandomTextClick(View v) {
        onClick(v);
    }

    private void onRandomImageClick(View v) {
        onClick(v);
    }

    /**
     * Finishes a successful publish by handing the address and duration back to the caller with
     * RESULT_OK. The duration cast needs a boxed Long, like the value uploadRecording puts into
     * the request map, and a missing "voiceSignUrl" entry would throw on toString.
     */
    @Override
    public void onVoiceSignPublished(Map<String, Object> ret) {
        hideLoading();
        voiceSignUrl = ret.get("voiceSignUrl").toString();
        long voiceDuration = (long) ret.get("voiceDuration");
        Intent i = new Intent();
        i.putExtra(SIGN_STATUS_KEY, "0");
        i.putExtra(VOICE_DURATION_KEY, voiceDuration);
        i.putExtra(SIGN_URL_KEY, voiceSignUrl);
        setResult(RESULT_OK, i);
        ToastUtils.showShort("发布成功");
        finish();
    }
}

/*
 * Holds direct references to the recording panel's views: two countdown progress views, several
 * labels, and image controls for play, stop, submit and re-record. The private constructor
 * resolves every id once with findViewById against the given root, and bind is its only caller. A
 * holder is therefore made per root and then reused. Every field is final, and getRoot returns the
 * same view that was passed to bind.
 */
package com.zy.gamapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zy.gamapp.R;
import com.zy.gamapp.widgets.BaseCountDownCircleProgressView;

/** View binding of layout_record_audio (record, play back, re-record and submit controls). */
public final class LayoutRecordAudioBinding implements ViewBinding {
    private final View rootView;
    public final BaseCountDownCircleProgressView recordProgressView;
    public final BaseCountDownCircleProgressView playProgressView;
    public final TextView timeTv;
    public final TextView recordingLimitTv;
    public final View startRecordBtn;
    public final View recordingLayout;
    public final View playingLayout;
    public final ImageView playImg;
    public final ImageView stopImg;
    public final ImageView submitRecordingImg;
    public final ImageView reRecordingImg;
    public final TextView reRecordingTv;
    public final TextView auditionTv;
    public final TextView submitRecordingTv;

    private LayoutRecordAudioBinding(View v) {
        rootView = v;
        // findViewById searches the root and its descendants and yields null for an id not found
        // there; its generic return type lets the custom progress view be assigned without a cast.
        recordProgressView = v.findViewById(R.id.record_progress_view);
        playProgressView = v.findViewById(R.id.play_progress_view);
        timeTv = v.findViewById(R.id.time_tv);
        recordingLimitTv = v.findViewById(R.id.recording_limit_tv);
        startRecordBtn = v.findViewById(R.id.start_record_btn);
        recordingLayout = v.findViewById(R.id.recording_layout);
        playingLayout = v.findViewById(R.id.playing_layout);
        playImg = v.findViewById(R.id.play_img);
        stopImg = v.findViewById(R.id.stop_img);
        submitRecordingImg = v.findViewById(R.id.submit_recording_img);
        reRecordingImg = v.findViewById(R.id.re_recording_img);
        reRecordingTv = v.findViewById(R.id.re_recording_tv);
        auditionTv = v.findViewById(R.id.audition_tv);
        submitRecordingTv = v.findViewById(R.id.submit_recording_tv);
    }

    @NonNull
    public static LayoutRecordAudioBinding bind(@NonNull View rootView) {
        return new LayoutRecordAudioBinding(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

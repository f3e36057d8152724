package com.zy.gamapp.dialogs;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.SignInResponse;

import java.util.List;

/**
 * The daily sign-in popup: one line per day task (status 4 can be signed today, 5 is signed), a
 * reminder switch and a sign button that signs today's task in and closes the popup.
 */
public class SignInDialog extends CenterPopupView {
    private static final int STATUS_SIGNABLE = 4;
    private static final int STATUS_SIGNED = 5;

    /** What a sign-in flow tells its host: the user skipped it, or it closed (signed or not). */
    public interface Listener {
        void onSkip();

        void onDismiss(boolean signed);
    }

    public interface OnSignInListener {
        void onStateChanged(boolean checked);

        void onSignIn(SignInResponse.DaySignTasksBean task, boolean checked);
    }

    private List<SignInResponse.DaySignTasksBean> tasks;
    private OnSignInListener listener;

    public SignInDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialogs_sign_in;
    }

    public void setTasks(List<SignInResponse.DaySignTasksBean> tasks, OnSignInListener listener) {
        this.tasks = tasks;
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LinearLayout days = findViewById(R.id.sign_days_ll);
        CheckBox remind = findViewById(R.id.sign_remind_cb);
        TextView signBtn = findViewById(R.id.sign_in_btn);
        SignInResponse.DaySignTasksBean today = null;
        if (tasks != null) {
            for (SignInResponse.DaySignTasksBean task : tasks) {
                TextView day = new TextView(getContext());
                String state = task.getStatus() == STATUS_SIGNED ? "已签" : task.getStatus() == STATUS_SIGNABLE ? "可签到" : "";
                day.setText(task.getTaskName() + " " + state);
                days.addView(day);
                if (task.getStatus() == STATUS_SIGNABLE && today == null) today = task;
            }
        }
        remind.setOnCheckedChangeListener((v, checked) -> {
            if (listener != null) listener.onStateChanged(checked);
        });
        final SignInResponse.DaySignTasksBean signable = today;
        signBtn.setEnabled(signable != null);
        signBtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onSignIn(signable, remind.isChecked());
        });
    }
}

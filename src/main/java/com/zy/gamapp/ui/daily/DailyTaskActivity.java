/*
 * Loads two separate server results on create: the sign-in days and the task groups, each drawn as
 * plain text rows in its own container. The sign-in result also drives the button: signSeq comes
 * from the day whose status is 4, and the button is enabled only while it is non-null. A sign-in
 * sends that day's number and, on result code 0, reloads the days, which redraws both the rows and
 * the button.
 */
package com.zy.gamapp.ui.daily;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zy.gamapp.R;
import com.zy.gamapp.base.LifecycleResponseCallback;
import com.zy.gamapp.business.BusinessViewModel;
import com.zy.gamapp.business.DailyTaskEntity;
import com.zy.gamapp.business.TaskCategory;
import com.zy.gamapp.business.TaskItem;
import com.zy.gamapp.model.responseBean.SignInResponse;
import com.zy.gamapp.network.model.GamResponse;

/**
 * The daily task screen, opened from the mine tab and when free trials run out: the sign-in days
 * with today's sign-in (status 4 signable, 5 signed), and the task groups.
 */
public class DailyTaskActivity extends AppCompatActivity {
    public BusinessViewModel businessViewModel;
    /** Today's day to sign in, or null once signed. */
    public String signSeq;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DailyTaskActivity.class));
    }

    /** Opens the screen from an entry that may already hold the tasks; the screen loads its own. */
    public static void start(Context context, DailyTaskEntity entity) {
        start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_task);
        ((TextView) findViewById(R.id.toolbar_title)).setText("每日任务");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
        findViewById(R.id.sign_btn).setOnClickListener(v -> signIn());
        businessViewModel = new ViewModelProvider(this).get(BusinessViewModel.class);
        loadSignDays();
        // Task groups are drawn only when the response carries data; a null payload leaves the
        // list empty.
        businessViewModel.queryDailyTasks(new LifecycleResponseCallback<DailyTaskEntity>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<DailyTaskEntity> response) {
                super.onSuccessful(response);
                if (response.getData() != null) showTasks(response.getData());
            }
        });
    }

    private void loadSignDays() {
        businessViewModel.refreshCheckIn(new LifecycleResponseCallback<SignInResponse>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<SignInResponse> response) {
                super.onSuccessful(response);
                // Both the data and its day list must be present, otherwise the rows and the
                // button keep their current state.
                if (response.getData() != null && response.getData().getDaySignTasks() != null) {
                    showSignDays(response.getData());
                }
            }
        });
    }

    private void showSignDays(SignInResponse signIn) {
        LinearLayout days = findViewById(R.id.sign_days);
        // Rows and signSeq are reset first, so a reload after signing in neither stacks rows nor
        // keeps the old day.
        days.removeAllViews();
        signSeq = null;
        for (SignInResponse.DaySignTasksBean day : signIn.getDaySignTasks()) {
            // If several days have status 4, the last one in the list wins.
            if (day.getStatus() == 4) signSeq = day.getSeq();
            // Example: a day named X with status 5 reads "X  已签", with status 4 "X  可签到"; any
            // other status shows the name alone.
            addRow(days, day.getTaskName() + (day.getStatus() == 5 ? "  已签" : day.getStatus() == 4 ? "  可签到" : ""));
        }
        TextView sign = findViewById(R.id.sign_btn);
        sign.setEnabled(signSeq != null);
        sign.setText(signSeq != null ? "签到" : "已签到");
    }

    private void signIn() {
        // Nothing is signable while signSeq is null; the disabled button normally keeps this from
        // being reached.
        if (signSeq == null) return;
        // signSeq holds the day as a string and is parsed here, e.g. "3" sends 3.
        businessViewModel.doCheckIn(Integer.parseInt(signSeq), new LifecycleResponseCallback<SignInResponse>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<SignInResponse> response) {
                super.onSuccessful(response);
                if (response.getResultCode() == 0) loadSignDays();
            }
        });
    }

    private void showTasks(DailyTaskEntity entity) {
        LinearLayout list = findViewById(R.id.task_list);
        list.removeAllViews();
        for (TaskCategory category : entity.getCategories()) {
            addRow(list, category.getGroupName());
            for (TaskItem task : category.getTasks()) {
                // Status 1 reads 去完成 (to do); every other status reads as done.
                addRow(list, "  " + task.getRewardName() + (task.getStatus() == 1 ? "  去完成" : "  已完成"));
            }
        }
    }

    private static void addRow(LinearLayout list, String text) {
        TextView row = new TextView(list.getContext());
        row.setText(text);
        list.addView(row);
    }
}

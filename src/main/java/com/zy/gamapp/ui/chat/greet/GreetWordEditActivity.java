/*
 * Manages word greeting presets in a vertical list. The presenter is attached in onCreate and
 * detached in onDestroy. Both an add and a delete end in a presenter callback here that reloads
 * the whole list rather than editing it in place. New words are read from the text box, trimmed
 * and sent as a parameter map; blank input sends nothing.
 */
package com.zy.gamapp.ui.chat.greet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.GreetWordsDataBinding;
import com.zy.gamapp.model.responseBean.RecordResponse;
import com.zy.gamapp.utils.CommonUtils2;

import app.chat.mvp.RecordListView;
import app.chat.mvp.VoiceSendPresenter;

/**
 * Where the user adds word greetings (opened from the greeting dialog's footer); it takes no extras. The words come
 * through VoiceSendPresenter: 59 lists them, 56 adds one (messageType 2), 57 deletes one (a row's long press).
 */
public class GreetWordEditActivity extends AppCompatActivity implements RecordListView {
    public final VoiceSendPresenter presenter = new VoiceSendPresenter();
    public final GreetWordsAdapter adapter = new GreetWordsAdapter();

    public static Intent newIntent(Context context) {
        return new Intent(context, GreetWordEditActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GreetWordsDataBinding.inflate(getLayoutInflater()).getRoot());
        presenter.onAttach(this);
        RecyclerView list = findViewById(R.id.rv_greet);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // No rename callback, so the menu offers delete only; the row's id is parsed to an int and
        // sent with a trailing 0.
        adapter.setOnItemLongClickListener((a, row, position) -> GreetEditActivity.showPresetMenu(row, adapter.getItem(position), null,
                () -> presenter.resendVoice(this, CommonUtils2.parseIntSafe(adapter.getItem(position).getId()), 0)));
        EditText word = findViewById(R.id.et_greet_word);
        findViewById(R.id.tv_greet_add).setOnClickListener(v -> {
            String text = word.getText().toString().trim();
            // Blank or all-space input returns here and leaves the box as it is.
            if (text.isEmpty()) return;
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("messageType", 2);
            // The name stays empty and voiceDuration is 0; the word itself travels in
            // messageContent, which is the field GreetWordsAdapter shows.
            params.put("messageName", "");
            params.put("messageContent", text);
            params.put("voiceDuration", 0);
            presenter.sendVoiceMessage(this, params);
            // The box is cleared right after sending, without waiting for the result.
            word.setText("");
        });
        presenter.loadRecords(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(message);
    }

    /** A word was deleted: the list is loaded again. */
    @Override
    public void updateCounts(int sendQuota, int sendStatus) {
        presenter.loadRecords(this);
    }

    /** A word was added: the list is loaded again. */
    @Override
    public void showEmptyState() {
        presenter.loadRecords(this);
    }

    @Override
    public void showRecords(RecordResponse recordResponse) {
        // A null response passes null to setList, which empties the list.
        adapter.setList(recordResponse == null ? null : recordResponse.getUserSendWords());
    }
}

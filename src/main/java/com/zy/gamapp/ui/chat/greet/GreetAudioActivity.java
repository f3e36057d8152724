/*
 * Shows the user's voice greetings from VoiceListPresenter, which reports back through the
 * FastMessageView methods here. onCreate attaches the presenter, wires the list and the add
 * button, and then loads the list. Each change is followed by a full reload rather than a local
 * edit: a submitted recording, and every call to showError or showSelectedType. onDestroy detaches
 * the presenter.
 */
package com.zy.gamapp.ui.chat.greet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.GreetAudioDataBinding;
import com.zy.gamapp.ui.mine.recording.RecordingPopupWindow;

import java.util.List;

import app.chat.mvp.FastMessageView;
import app.chat.mvp.VoiceListPresenter;

/**
 * Where the user adds voice greetings (opened from the greeting dialog's footer); it takes no extras. The voices
 * come through VoiceListPresenter (59 lists, 57 deletes, 58 renames, from a row's long press); the add button
 * records one in RecordingPopupWindow, which saves it.
 */
public class GreetAudioActivity extends AppCompatActivity implements FastMessageView {
    public final VoiceListPresenter presenter = new VoiceListPresenter();
    public final GreetAudioAdapter adapter = new GreetAudioAdapter();
    /**
     * A new popup replaces this on each tap of the add button, so only the latest is kept.
     */
    public RecordingPopupWindow recorder;

    public static Intent newIntent(Context context) {
        return new Intent(context, GreetAudioActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GreetAudioDataBinding.inflate(getLayoutInflater()).getRoot());
        presenter.onAttach(this);
        RecyclerView list = findViewById(R.id.rv_greet);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemLongClickListener((a, row, position) -> {
            // The item is read when the press happens and captured, so both callbacks use that
            // item's id along with its position.
            FastMessageBean item = adapter.getItem(position);
            // showPresetMenu's return becomes the long-click result; the first callback renames
            // with the entered name, and the second passes the id and position to resendVoiceById.
            return GreetEditActivity.showPresetMenu(row, item, name -> presenter.renameVoice(this, item.getId(), name, position),
                    () -> presenter.resendVoiceById(this, item.getId(), position));
        });
        findViewById(R.id.tv_greet_add).setOnClickListener(v -> {
            recorder = new RecordingPopupWindow(this);
            // Once the popup submits, the list is fetched again so the new voice appears.
            recorder.setOnSubmitListener(() -> presenter.loadVoiceList(this));
            new XPopup.Builder(this).asCustom(recorder).show();
        });
        presenter.loadVoiceList(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        // Messages from the presenter appear as a short toast.
        ToastUtil.toastShortMessage(message);
    }

    @Override
    public void showFastMessages(List<FastMessageBean> fastMessageBeans) {
        adapter.setList(fastMessageBeans);
    }

    /** The voice at quotaCode (its position) was deleted. */
    @Override
    public void showError(int quotaCode, String message) {
        // Reloads the whole list instead of removing a single row.
        presenter.loadVoiceList(this);
    }

    /** The voice at mSelectedType (its position) was renamed. */
    @Override
    public void showSelectedType(int mSelectedType) {
        // Reloads the whole list rather than updating the one row.
        presenter.loadVoiceList(this);
    }
}

/*
 * Shows a bottom popup for typing a comment of at most 50 characters, with a horizontal emoji
 * strip under the field. onCreate binds the views, fills the strip from FaceManager's emoji list,
 * installs a 50-character length filter, and watches text changes to run
 * FaceManager.handlerEmojiText and show or hide the send button. Tapping an emoji inserts its
 * filter text at the cursor. Send passes the trimmed text to the CommentListener and then
 * dismisses. Every dismiss clears the field, so the popup reopens empty.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.adapter.EmojiAdapter;

import java.util.ArrayList;

public class CommentInputDialog extends BottomPopupView {
    /**
     * These constants are values for the replyType field, which setReplyType stores.
     */
    public static final int REPLY_TYPE_NONE = 0;
    public static final int REPLY_TYPE_COMMENT = 1;
    public static final int REPLY_TYPE_REPLY = 2;

    public TIMMentionEditText inputEdit;
    public TextView sendButton;
    public RecyclerView emojiRecycler;
    public FrameLayout keyboardLayout;
    public EmojiAdapter emojiAdapter;
    public CommentListener callback;
    public String replyToName; // 被回复者名字
    public int replyType;      // 回复类型
    /**
     * Stores a snapshot of the text taken before each change, which afterTextChanged compares
     * against the new text.
     */
    public String previousText;

    public CommentInputDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_comment_input_dialog;
    }

    public final void setupEmojiList() {
        emojiAdapter = new EmojiAdapter();
        emojiRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        emojiRecycler.setAdapter(emojiAdapter);

        emojiAdapter.setOnItemClickListener(this::onEmojiClicked);
    }

    private void onEmojiClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Emoji emojiItem = emojiAdapter.getData().get(position);
        // The selection start is the cursor index where the emoji's filter text is inserted.
        int cursorPosition = inputEdit.getSelectionStart();
        Editable editable = inputEdit.getText();

        // The 50-character cap is checked before inserting, so an emoji that would overflow is
        // refused with a toast instead of being cut by the length filter. For example, 48
        // characters plus a 4-character code gives 52 and is refused.
        if (editable.length() + emojiItem.getFilter().length() > 50) {
            ToastUtil.toastShortMessage("超出50个字符上限");
            return;
        }

        editable.insert(cursorPosition, emojiItem.getFilter());
        // After the insertion, the whole text of the field is passed back through
        // handlerEmojiText.
        FaceManager.handlerEmojiText(inputEdit,inputEdit.getText().toString(), true);
    }

    @Override
    public void dismiss() {
        // Clearing here runs on every dismiss path, including after sending. Because it fires the
        // text watcher, the send button is also hidden.
        inputEdit.setText("");
        super.dismiss();
    }

    public final void loadEmojis() {
        ArrayList<Emoji> emojis = FaceManager.getEmojiList();
        emojiAdapter.setList(emojis);
    }

    public final void bindViews() {
        inputEdit = findViewById(R.id.comment_et);
        sendButton = findViewById(R.id.send_btn);
        emojiRecycler = findViewById(R.id.emoji_rcv);
        keyboardLayout = findViewById(R.id.keyboard_fl);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bindViews();
        setupEmojiList();
        loadEmojis();
        // setFilters replaces any filters from the layout with a single 50-character limit.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The handler runs only when the text differs from the snapshot, so rewriting
                // identical text does not run it again.
                if (!TextUtils.equals(previousText, inputEdit.getText().toString())) {
                    FaceManager.handlerEmojiText(inputEdit,inputEdit.getText().toString(), true);
                }

                if (TextUtils.isEmpty(s.toString())) {
                    sendButton.setVisibility(View.GONE); // 无内容，隐藏按钮
                } else {
                    sendButton.setVisibility(View.VISIBLE); // 有内容，显示按钮
                }
            }
        });

        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for an Enter key event consumes it, so Enter does not trigger the
                // editor action. Other actions go to default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        // This sets the hint for a name given before creation. setToUserName covers names given
        // afterwards, once inputEdit exists.
        if (!TextUtils.isEmpty(replyToName)) {
            inputEdit.setHint("回复 " + replyToName);
        }

        sendButton.setOnClickListener(v -> {
            // The text is trimmed first, so whitespace-only input is refused with a toast and the
            // popup stays open.
            String comment = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                ToastUtil.toastShortMessage("请输入内容");
                return;
            }

            if (callback != null) {
                callback.comment(comment);
            }
            dismiss();
        });
    }

    public void setCallback(CommentListener callback) {
        this.callback = callback;
    }

    public void setToUserName(String name) {
        this.replyToName = name;
        if (inputEdit != null && !TextUtils.isEmpty(name)) {
            inputEdit.setHint("回复 " + name);
        }
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public interface CommentListener {
        void comment(String content);
    }
}

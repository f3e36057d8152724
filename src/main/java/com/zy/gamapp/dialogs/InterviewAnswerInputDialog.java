/*
 * Bottom popup that shows a question and takes an answer, which it reports to an OnAnswerListener
 * when save is tapped. The question and preset answer are stored by setters and applied in
 * onCreate. onCreate binds the views, wires the save button and then adds the text watcher. The
 * watcher keeps only what CommonUtils2.keepChineseOnly returns, updates a count out of 15, and
 * swaps the save button background between its enabled and disabled drawables.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.zy.gamapp.R;
import com.zy.gamapp.utils.CommonUtils2;

import listener.EditableListener;

import annotations.NonNull2;

public class InterviewAnswerInputDialog extends BottomPopupView {
    public TextView questionTv;
    public EditText answerEt;
    public TextView lengthTv;
    public Button saveBtn;
    public String question;
    public String answer;

    private void onAnswerTextChanged(Editable editable) {
        // When keepChineseOnly changes the text, setText fires this watcher again. On that pass
        // the text already equals s, so the rewrite stops after one round and the cursor goes to
        // the end.
        if (editable != null && !StringUtils.isEmpty(editable.toString())) {
            String s = CommonUtils2.keepChineseOnly(editable.toString());
            if (!editable.toString().equals(s)) {
                answerEt.setText(s);
                answerEt.setSelection(s.length());
            }
        }

        String content = answerEt.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // No length filter is set, so more than 15 characters can be entered. Only a toast
            // flags it: for example, 16 characters shows 16/15.
            if (content.length() > 15) {
                ToastUtils.showShort("最多输入15个字");
            }
        }

        if (!TextUtils.isEmpty(content)) {
            lengthTv.setText(content.length() + "/" + 15);
        } else {
            lengthTv.setText("0/" + 15);
        }

        // Only the background changes. The button stays clickable, and submitAnswer still runs on
        // empty text.
        if (!TextUtils.isEmpty(content)) {
            saveBtn.setBackground(getContext().getResources().getDrawable(R.drawable.zentetec_bg_save_btn_en));
        } else {
            saveBtn.setBackground(getContext().getResources().getDrawable(R.drawable.zentetec_bg_save_btn_dis));
        }
    }

    public interface OnAnswerListener {
        void onAnswer(String answer);
    }

    public final void bindViews(){
        questionTv = findViewById(R.id.question_tv);
        answerEt = findViewById(R.id.answer_et);
        lengthTv = findViewById(R.id.length_tv);
        saveBtn = findViewById(R.id.save_btn);

    }

    public void submitAnswer() {
        String answer = answerEt.getText().toString();
        // Without a listener the tap does nothing, and the popup does not close.
        if (null != answerListener) {
            answerListener.onAnswer(answer);
            dismiss();
        }

    }

    public OnAnswerListener answerListener;

    /**
     * 点击事件处理
     */
    private void onViewClick(View v) {
        submitAnswer();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // bindViews must run before anything below touches the view fields, which stay null until
        // then.
        bindViews();
        bindListeners();
        if (!TextUtils.isEmpty(question))
            questionTv.setText(question);
        if (!TextUtils.isEmpty(answer)){
            answerEt.setText(answer);
            answerEt.setSelection(answer.length());
        }

        // Added after the preset answer is set, so that preset is not filtered, and the counter
        // and button keep their layout state until the first edit.
        answerEt.addTextChangedListener(new EditableListener(editable -> onAnswerTextChanged(editable)));    }

    public InterviewAnswerInputDialog(@NonNull @NonNull2 Context context) {
        super(context);
    }
    public final void bindListeners(){
        findViewById(R.id.save_btn).setOnClickListener(v -> onViewClick(v));

    }
    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_interview_answer_input;
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }


    /**
     * Stores the question that onCreate puts into questionTv.
     */
    public void setTitle(String q) {
        this.question = q;
    }

    public void setOnAnswerListener(OnAnswerListener listener) {
        this.answerListener = listener;
    }
    public void setAnswer(String ans){
        this.answer = ans;

    }
}

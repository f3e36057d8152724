/*
 * Shows the interview questions the presenter fetches and merges in the answers the caller passed.
 * A new answer is saved through the presenter before it is recorded locally. The answered list
 * starts from the intent's interview_data extra and is updated by onInterviewSaved. When back is
 * pressed it is returned under the same key, together with a changed flag.
 */
package com.zy.gamapp.ui.home.editprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.databinding.InterViewDataBinging;
import com.zy.gamapp.dialogs.InterviewAnswerInputDialog;
import com.zy.gamapp.model.responseBean.InterviewBean;

import java.util.ArrayList;
import java.util.List;

import introduce.mvp.InterviewPresenter;
import introduce.mvp.InterviewView;

/**
 * The interview questions: tapping one opens an answer input, and a saved answer joins the
 * user's answered list. Leaving hands the answered list back with whether it changed.
 */
public class InterviewActivity extends BaseActivity<InterViewDataBinging, InterviewPresenter> implements InterviewView {
    /**
     * Holds the user's answers, seeded from the intent and matched by question id. This list, not
     * the displayed questions, is what the result hands back.
     */
    private final ArrayList<InterviewBean.Interview> answered = new ArrayList<>();
    private final InterviewAnswerAdapter questionAdapter = new InterviewAnswerAdapter(R.layout.item_interview_detail);
    /**
     * Set by every successful save, even one that rewrites an answer with the same text; the
     * caller reads it to decide whether anything changed.
     */
    private boolean changed;

    public static Intent createIntent(Context context, List<InterviewBean.Interview> interviews) {
        Intent intent = new Intent(context, InterviewActivity.class);
        // The list is copied into an ArrayList so the extra is Serializable. A null becomes an
        // empty list, so onCreate always finds a list when launched through here.
        intent.putExtra("interview_data", interviews == null ? new ArrayList<>() : new ArrayList<>(interviews));
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interview;
    }

    @Override
    public void initPresenter() {
        presenter = new InterviewPresenter();
        presenter.onAttach(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked because the extra comes back only as Serializable.
        List<InterviewBean.Interview> given = (List<InterviewBean.Interview>) getIntent().getSerializableExtra("interview_data");
        if (given != null) answered.addAll(given);
        RecyclerView list = findViewById(R.id.interview_question_rcv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener((adapter, view, position) -> showAnswerInput(questionAdapter.getItem(position)));
        findViewById(R.id.interview_back_btn).setOnClickListener(v -> onBackPressed());
        // Questions are requested after the answered list is filled, because
        // showInterviewQuestions matches against it.
        presenter.loadInterviewQuestions(this);
    }

    /** The questions come as a JSON list; each shows with the user's answer where there is one. */
    @Override
    public void showInterviewQuestions(String interviewQuestions) {
        List<InterviewBean.Interview> questions = GsonUtils.fromJson(interviewQuestions, new TypeToken<List<InterviewBean.Interview>>() {
        }.getType());
        // A null parse result shows an empty list rather than failing in the loop.
        if (questions == null) questions = new ArrayList<>();
        // Each question takes the answer of the answered entry with an equal question id, and the
        // last match wins; entries with a null id never match. Example: answered holds id 7 with
        // "yes", so question 7 shows "yes".
        for (InterviewBean.Interview question : questions) {
            for (InterviewBean.Interview done : answered) {
                if (done.getQuestionId() != null && done.getQuestionId().equals(question.getQuestionId())) {
                    question.setAnswer(done.getAnswer());
                }
            }
        }
        questionAdapter.setList(questions);
    }

    private void showAnswerInput(InterviewBean.Interview question) {
        InterviewAnswerInputDialog dialog = new InterviewAnswerInputDialog(this);
        dialog.setTitle(question.getQuestion());
        dialog.setAnswer(question.getAnswer());
        // The listener captures the question so the presenter can hand it back. The dialog does
        // not touch answered itself; that waits for onInterviewSaved.
        dialog.setOnAnswerListener(answer -> {
            ArrayMap<String, Object> body = new ArrayMap<>();
            body.put("questionId", question.getQuestionId());
            body.put("answer", answer);
            presenter.saveInterview(this, body, question);
        });
        new XPopup.Builder(this).asCustom(dialog).show();
    }

    @Override
    public void onInterviewSaved(InterviewBean.Interview interview) {
        changed = true;
        // An entry with the same question id is replaced, so an edited answer is never listed
        // twice; only an id not yet present is appended.
        for (int i = 0; i < answered.size(); i++) {
            if (answered.get(i).getQuestionId() != null && answered.get(i).getQuestionId().equals(interview.getQuestionId())) {
                answered.set(i, interview);
                questionAdapter.notifyDataSetChanged();
                return;
            }
        }
        answered.add(interview);
        questionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        showMessage(message);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so it reaches the caller when the activity
        // finishes; the flag goes under NewEditProfileActivity's own key.
        Intent data = new Intent();
        data.putExtra(NewEditProfileActivity.extraInterviewChanged, changed);
        data.putExtra("interview_data", answered);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}

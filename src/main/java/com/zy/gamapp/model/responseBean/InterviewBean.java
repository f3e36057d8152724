/*
 * Holds interviewQuestions as a single String and defines a nested Serializable Interview record
 * with a question id, a question and an answer. Nothing here links the two: the outer class has no
 * field of type Interview.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class InterviewBean extends BaseResponse<InterviewBean> {
    private String interviewQuestions;

    public String getInterviewQuestions() {
        return interviewQuestions;
    }

    public void setInterviewQuestions(String interviewQuestions) {
        this.interviewQuestions = interviewQuestions;
    }

    /**
     * Only questionId and answer have setters; question can be filled only by direct field access
     * such as reflection.
     */
    public static class Interview implements java.io.Serializable {
        private String questionId;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}

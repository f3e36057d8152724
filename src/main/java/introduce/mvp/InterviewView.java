package introduce.mvp;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.InterviewBean;

public interface InterviewView extends MvpView {

    void showInterviewQuestions(String interviewQuestions);

    /**
     * Receives the entry the save was made for.
     */
    void onInterviewSaved(InterviewBean.Interview interview);
}

/*
 * Declares the view callbacks that receive loaded quick-message beans, an error code with its
 * text, and a selected type.
 */
package app.chat.mvp;

import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.zy.gamapp.base.MvpView;

import java.util.List;

public interface FastMessageView extends MvpView {

    void showFastMessages(List<FastMessageBean> fastMessageBeans);

    void showError(int quotaCode, String message);

    void showSelectedType(int mSelectedType);

}

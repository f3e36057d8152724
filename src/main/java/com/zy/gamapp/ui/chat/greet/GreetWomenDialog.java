/*
 * Dialog fragment that shows how many matched users were found and greets all of them with one
 * button. setUserFates has to be called before the view is built, since the title count is read
 * once in onCreateView. The presenter is attached when the view is created and detached when it is
 * destroyed. A success toasts and dismisses, an error toasts, and the other view callbacks are
 * empty.
 */
package com.zy.gamapp.ui.chat.greet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.model.responseBean.FlirtResponse;

import java.util.ArrayList;
import java.util.List;

import app.chat.mvp.ChatView;
import app.chat.mvp.GreetPresenter;

/** The women's fate greeting: says hello at once to every user the match found, with her default greeting. */
public class GreetWomenDialog extends DialogFragment implements ChatView {
    public final List<FlirtResponse.UserFates> userFates = new ArrayList<>();
    private final GreetPresenter presenter = new GreetPresenter();

    public void setUserFates(List<FlirtResponse.UserFates> list) {
        userFates.clear();
        // The entries are copied into this dialog's own list, so later changes to the caller's
        // list are not seen; a null list makes addAll throw.
        userFates.addAll(list);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter.onAttach(this);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        title.setText("为你找到" + userFates.size() + "位有缘人");
        root.addView(title);
        Button send = new Button(requireContext());
        send.setText("一键打招呼");
        send.setOnClickListener(v -> sendGreeting());
        root.addView(send);
        return root;
    }

    public void sendGreeting() {
        List<Integer> ids = new ArrayList<>();
        for (FlirtResponse.UserFates fates : userFates) ids.add(fates.getUserId());
        // With no users there is nothing to send: a toast asks for a new choice and no request is
        // made.
        if (ids.isEmpty()) {
            ToastUtil.toastShortMessage("嘉宾未选择成功，请重新选择");
            return;
        }
        // Every collected user id goes in one request, with an empty second list.
        presenter.sayHello(this, ids, new ArrayList<>(), 3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDetach();
    }

    @Override
    public void showEmpty() {
        ToastUtil.toastShortMessage("打招呼成功");
        // dismissAllowingStateLoss lets the dialog close even when the result arrives after its
        // state was saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void showSendError(int position, String id) {
        // The second argument is shown as the toast text.
        ToastUtil.toastShortMessage(id);
    }

    @Override
    public void showFastMessages(List<FastMessageBean> beans) {
    }

    @Override
    public void showTopFastMessages(List<FastMessageBean> beans) {
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void showSearchResults(List<FastMessageBean> beans) {
    }

    @Override
    public void showFlirt(FlirtResponse flirtResponse) {
    }
}

/*
 * Builds the label list for the label screen: the caller's chosen names first, marked chosen, then
 * the soulTags from a profile request, marked not chosen. Duplicates are dropped by list equality,
 * so a catalogue name already chosen keeps its chosen entry. submitLabel passes trimmed, non-blank
 * text to the view. Both paths report back through mvpView.
 */
package com.zy.gamapp.ui.mine.minefragment;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.LabelBean;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the labels: the ones already chosen first (selected), then the server's label catalogue
 * (the profile's soulTags, as the profile editor takes them). A label the user writes joins the
 * list selected.
 */
public class MineLabelPresenter extends BasePresenter<MineLabelView> {

    /**
     * mvpView must be a LifecycleOwner or the cast throws; selected must be non-null, since it is
     * iterated when the answer arrives.
     */
    public void loadLabels(int labelType, List<String> selected) {
        NetUtils.requestClassLive((LifecycleOwner) mvpView, 69, UserProfileInfoResponse.class, new HttpCallback<UserProfileInfoResponse>() {
            @Override
            public void onSuccess(UserProfileInfoResponse response) {
                // A reply that arrives after the view detaches is dropped.
                if (!isViewAttached()) return;
                List<LabelBean> labels = new ArrayList<>();
                for (String name : selected) {
                    LabelBean bean = new LabelBean(name, true);
                    // contains uses LabelBean's equals, so a name given twice in selected is
                    // listed once.
                    if (!labels.contains(bean)) labels.add(bean);
                }
                // A missing body or tag list leaves only the chosen names.
                List<String> catalogue = response.getResponseBean() == null ? null : response.getResponseBean().getSoulTags();
                for (String name : catalogue == null ? new ArrayList<String>() : catalogue) {
                    LabelBean bean = new LabelBean(name, false);
                    if (!labels.contains(bean)) labels.add(bean);
                }
                mvpView.showLabels(labels);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) mvpView.onError(msg);
            }
        });
    }

    public void submitLabel(String label) {
        // Null, empty or whitespace-only input is ignored; for example, "  cat " reaches the view
        // as "cat".
        if (label == null || TextUtils.isEmpty(label.trim())) return;
        mvpView.addLabel(label.trim());
    }
}

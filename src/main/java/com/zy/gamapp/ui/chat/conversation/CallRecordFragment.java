/*
 * Lets the base fragment bind a CallRecordPresenter once, then asks it for page 1 once the view
 * exists. The presenter answers through showCallRecords, which keeps the page in records. After a
 * delete the fragment reloads page 1 instead of removing the row itself.
 */
package com.zy.gamapp.ui.chat.conversation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.databinding.CallRecordDataViewBinding;
import com.zy.gamapp.model.responseBean.CallRecordResponse;

import app.chat.presenter.CallRecordPresenter;
import app.chat.presenter.WebRouter;

/** The calls tab (page 2 of ConversationFragment): the call records CallRecordPresenter loads and deletes. */
public class CallRecordFragment extends BaseFragment<CallRecordDataViewBinding, CallRecordPresenter> implements WebRouter {
    /** The last page loaded; null after a failed load. */
    public CallRecordResponse records;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_call_record;
    }

    @Override
    public void bindPresenter() {
        // Guarded so a second bindPresenter call keeps the attached presenter instead of creating
        // and attaching another.
        if (presenter == null) {
            presenter = new CallRecordPresenter();
            presenter.onAttach(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Always asks for page 1; this fragment keeps no page counter of its own.
        presenter.loadCallRecords(this, 1);
    }

    @Override
    public void showCallRecords(CallRecordResponse records) {
        this.records = records;
    }

    @Override
    public void onRecordDeleted(CallRecordResponse.CallRecord record) {
        presenter.loadCallRecords(this, 1);
    }

    @Override
    public void onLikeSuccess() {
    }
}

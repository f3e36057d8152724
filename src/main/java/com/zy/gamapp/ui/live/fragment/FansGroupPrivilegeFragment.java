/*
 * Lists the fans group's privileges in a RecyclerView filled from live action 52. The request is
 * sent in onViewCreated, so it runs again each time the view is recreated, and its answer both
 * replaces the adapter's list and goes to the listener. The anchor id travels through the fragment
 * arguments, so the fragment must be made by newInstance; requireArguments throws otherwise.
 */
package com.zy.gamapp.ui.live.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.FansGroupTaskResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.ui.live.adapter.FansGroupPrivilegeAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The fans group's privileges (the privilege part of the group's task answer), listed and handed
 * on to the panel once loaded.
 */
public class FansGroupPrivilegeFragment extends Fragment {
    private Function1<List<FansGroupTaskResponse.PrivilegeBean>, Unit> onPrivilegeListener;
    /**
     * Created with the fragment, so a recreated view reuses the same adapter and its last list
     * until the new answer arrives.
     */
    private final FansGroupPrivilegeAdapter adapter = new FansGroupPrivilegeAdapter();

    public static FansGroupPrivilegeFragment newInstance(String anchorUserId) {
        Bundle args = new Bundle();
        args.putString("anchorUserId", anchorUserId);
        FansGroupPrivilegeFragment fragment = new FansGroupPrivilegeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPrivilegeListener(Function1<List<FansGroupTaskResponse.PrivilegeBean>, Unit> listener) {
        this.onPrivilegeListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("anchorUserId", requireArguments().getString("anchorUserId"));
        params.put("type", 3);
        params.put("userId", UserInfo.getInstance().getUserId());
        NetUtils.requestLiveStatus(this, 52, "requestParam", params, FansGroupTaskResponse.class, new HttpCallback<FansGroupTaskResponse>() {
            @Override
            public void onSuccess(FansGroupTaskResponse response) {
                FansGroupTaskResponse body = response.getResponseBean();
                List<FansGroupTaskResponse.PrivilegeBean> privileges = new ArrayList<>();
                // A missing level anywhere from the body to the privilege list gives an empty list
                // instead of null, so the adapter and the listener always get a list.
                if (body != null && body.getTaskDot() != null && body.getTaskDot().getPrivilegeList() != null) {
                    privileges.addAll(body.getTaskDot().getPrivilegeList());
                }
                adapter.setList(privileges);
                // The listener hears every success, even an empty one. Set it before the view is
                // created, or an early answer goes unheard.
                if (onPrivilegeListener != null) onPrivilegeListener.invoke(privileges);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }
}

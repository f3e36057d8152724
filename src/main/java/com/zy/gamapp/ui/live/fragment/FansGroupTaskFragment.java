/*
 * Lists fans group tasks that arrive through the fragment arguments rather than being fetched, and
 * reports a tapped task's content text to onTaskListener. The tasks are read back from the
 * arguments each time the view is created.
 */
package com.zy.gamapp.ui.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.FansGroupTaskResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The fans group's tasks; tapping one hands its description on (the room shows it). */
public class FansGroupTaskFragment extends Fragment {
    private Function1<String, Unit> onTaskListener;

    public static FansGroupTaskFragment newInstance(String anchorUserId, String liveId, List<FansGroupTaskResponse.TaskBean> tasks) {
        Bundle args = new Bundle();
        args.putString("anchorUserId", anchorUserId);
        args.putString("liveId", liveId);
        // The list is copied into an ArrayList so the Bundle gets a Serializable list, and a null
        // list stays null. The elements themselves must also be Serializable for the Bundle to be
        // saved.
        args.putSerializable("taskList", tasks == null ? null : new ArrayList<>(tasks));
        FansGroupTaskFragment fragment = new FansGroupTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnTaskListener(Function1<String, Unit> listener) {
        this.onTaskListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        BaseQuickAdapter<FansGroupTaskResponse.TaskBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<FansGroupTaskResponse.TaskBean, BaseViewHolder>(R.layout.item_fans_task) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, FansGroupTaskResponse.TaskBean item) {
                        // Each row shows the title and the reward with a plus sign: romantic 15
                        // shows "+15".
                        holder.setText(R.id.tvName, item.getTitle());
                        holder.setText(R.id.tvContent, "+" + item.getRomantic());
                        // Only a task with status 0 has its name enabled; any other status
                        // disables it.
                        holder.getView(R.id.tvName).setEnabled(item.getStatus() == 0);
                    }
                };
        // The cast is unchecked because the Bundle returns a plain Serializable.
        @SuppressWarnings("unchecked")
        List<FansGroupTaskResponse.TaskBean> tasks = (List<FansGroupTaskResponse.TaskBean>) requireArguments().getSerializable("taskList");
        adapter.setList(tasks);
        adapter.setOnItemClickListener((a, v, position) -> {
            // The item is read back from the adapter by position; with no listener set, taps do
            // nothing.
            if (onTaskListener != null) onTaskListener.invoke(adapter.getItem(position).getContent());
        });
        list.setAdapter(adapter);
        return list;
    }
}

/*
 * Builds its list view in code, attaches the presenter to itself as the VisitorsView, and asks for
 * page 1 of the list type given to createFragment. The presenter answers through showVisitors,
 * which replaces the rows. onDestroyView detaches the presenter, so later answers no longer reach
 * a view that is gone. Only the first page is requested here.
 */
package com.zy.gamapp.ui.mine.wholookme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zy.gamapp.model.responseBean.NewGetTargetUsersResponse;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;

/** One visitors list of FemaleVisitorsActivity, by list type; a tapped visitor opens their page. */
public class VisitorsFragment extends Fragment implements VisitorsView {
    private static final String ARG_LIST_TYPE = "list_type";
    public final VisitorsPresenter presenter = new VisitorsPresenter();
    public final VisitorsAdapter adapter = new VisitorsAdapter();

    /**
     * The list type is kept in the arguments bundle, so it survives the system recreating the
     * fragment.
     */
    public static VisitorsFragment createFragment(int listType) {
        VisitorsFragment fragment = new VisitorsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LIST_TYPE, listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                NewUserDetailActivity.launch(requireContext(), Long.parseLong(adapter.getItem(position).getUserId())));
        // Attached on each onCreateView and detached in onDestroyView, so the pair follows the
        // view's life, not the fragment's.
        presenter.onAttach(this);
        presenter.loadVisitors(this, requireArguments().getInt(ARG_LIST_TYPE), 1);
        return list;
    }

    @Override
    public void showVisitors(NewGetTargetUsersResponse response) {
        // A null response keeps the current rows; a non-null one replaces all of them.
        if (response != null) adapter.setList(response.getViewList());
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }
}

package com.zy.gamapp.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Holds the screen a presenter reports to, and the activity it runs in.
 */
public class BasePresenter<V extends MvpView> {
    public V mvpView;
    public FragmentActivity activity;

    public void onAttach(V view) {
        mvpView = view;
        if (view instanceof FragmentActivity) {
            activity = (FragmentActivity) view;
        } else if (view instanceof Fragment) {
            activity = ((Fragment) view).getActivity();
        }
    }

    public void onDetach() {
        mvpView = null;
        activity = null;
    }

    /** Each presenter handles a failed request here; the base does nothing. */
    public void handleApiError(Exception e) {
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }
}

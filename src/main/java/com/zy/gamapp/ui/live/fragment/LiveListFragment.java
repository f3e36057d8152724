package com.zy.gamapp.ui.live.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** The live tab's page of live rooms (the plain page: no list loader exists in the tree). */
public class LiveListFragment extends Fragment {
    public static LiveListFragment newInstance(boolean liveEnterState) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("liveEnterState", liveEnterState);
        fragment.setArguments(bundle);
        return fragment;
    }
}

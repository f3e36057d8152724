package com.zy.gamapp.ui.voiceroom.fragment;

import androidx.fragment.app.Fragment;

/** The live tab's page of voice parties (the plain page). */
public class VoicePartyListFragment extends Fragment {
    public static VoicePartyListFragment newInstance() {
        return new VoicePartyListFragment();
    }
}

package com.zy.gamapp.ui.live.fragment;

import androidx.fragment.app.Fragment;

/** The hot gifts tab of the live room's gift panel (GiftAndBackpackDialog adds it by its simple name). */
public class LiveGiftFragment extends Fragment {
}

package com.zy.gamapp.ui.chat.chat;

import androidx.fragment.app.Fragment;

/** The privilege tab of the gift panel (GiftAndBackpackDialog adds it by its simple name). */
public class VipKnapsackFragment extends Fragment {
}

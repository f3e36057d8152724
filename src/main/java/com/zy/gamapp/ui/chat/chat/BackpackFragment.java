package com.zy.gamapp.ui.chat.chat;

import androidx.fragment.app.Fragment;

/** The backpack tab of the gift panel (GiftAndBackpackDialog adds it by its simple name). */
public class BackpackFragment extends Fragment {
}

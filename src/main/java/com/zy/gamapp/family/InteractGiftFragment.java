package com.zy.gamapp.family;

import androidx.fragment.app.Fragment;

/** The interactive gift tab of the gift panel (GiftAndBackpackDialog adds it by its simple name). */
public class InteractGiftFragment extends Fragment {
}

package com.zy.gamapp.family;

import androidx.fragment.app.Fragment;

/** The family gift tab of the gift panel (GiftAndBackpackDialog adds it by its simple name). */
public class FamilyGiftFragment extends Fragment {
}

package com.zy.gamapp.ui.voiceroom.fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The party's room-manager sheet, shown from the party screens. */
class RoomManagerBottomSheetFragment : BottomSheetDialogFragment()

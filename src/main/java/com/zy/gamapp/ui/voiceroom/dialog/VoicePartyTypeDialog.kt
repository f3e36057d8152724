/*
 * A bottom popup that lets the user pick party type 0 or 1 from two rows with selected or
 * unselected icons. Callers may preset type before showing and must call setListener first,
 * because every dismissal reports the current type to that listener.
 */
package com.zy.gamapp.ui.voiceroom.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.zy.gamapp.R
import com.zy.gamapp.databinding.DialogVoiceRoomTypeBinding

class VoicePartyTypeDialog(context: Context) : BottomPopupView(context) {
    /**
     * Lateinit, so a dismiss before setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: (Int) -> Unit
    /**
     * Read in onCreate for the initial highlight; any value other than 0 highlights the family
     * row.
     */
    var type: Int = 0
    private lateinit var binding: DialogVoiceRoomTypeBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_voice_room_type
    }

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    private fun selectAny(view: View?) {
        type = 0
        binding.ivAnySel.setImageResource(R.mipmap.zentetec_ic_party_type_sel)
        binding.ivOnlyFamily.setImageResource(R.mipmap.zentetec_ic_party_type_nor)
        dismiss()
    }

    private fun selectOnlyFamily(view: View) {
        type = 1
        binding.ivAnySel.setImageResource(R.mipmap.zentetec_ic_party_type_nor)
        binding.ivOnlyFamily.setImageResource(R.mipmap.zentetec_ic_party_type_sel)
        dismiss()
    }

    override fun dismiss() {
        // Runs before super.dismiss, so closing without a tap still reports the preset type.
        listener.invoke(type)
        super.dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // Bound only here, so the row handlers depend on onCreate having run.
        binding = DialogVoiceRoomTypeBinding.bind(popupImplView)
        if (type == 0) {
            binding.ivAnySel.setImageResource(R.mipmap.zentetec_ic_party_type_sel)
            binding.ivOnlyFamily.setImageResource(R.mipmap.zentetec_ic_party_type_nor)
        } else {
            binding.ivAnySel.setImageResource(R.mipmap.zentetec_ic_party_type_nor)
            binding.ivOnlyFamily.setImageResource(R.mipmap.zentetec_ic_party_type_sel)
        }
        binding.anyLayout.setOnClickListener { view -> this.selectAny(view) }
        binding.onlyFamilyLayout.setOnClickListener { view -> this.selectOnlyFamily(view) }
    }
}

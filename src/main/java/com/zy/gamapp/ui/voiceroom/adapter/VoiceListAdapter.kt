/*
 * Binds each party row from the item and from three style strings that are parsed on every bind.
 * The setters change only these fields, so rows already on screen keep their old look until they
 * are bound again.
 */
package com.zy.gamapp.ui.voiceroom.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.gamapp.R
import com.zy.gamapp.ui.voiceroom.bean.VoicePartyList
import com.zy.gamapp.utils.GlideKtxUtils

/** Rows of parties: cover, title and heat, on a black background of the set alpha. */
class VoiceListAdapter : BaseQuickAdapter<VoicePartyList, BaseViewHolder>(R.layout.item_voice_party_room) {
    private var alphaHex = "FF"
    private var titleColor = "#000000"
    private var subtitleColor = "#888888"

    /** Two hex digits, as CommonUtils2.alphaToHex gives them. */
    fun setAlphaHex(hex: String) { alphaHex = hex }

    fun setTitleColor(color: String) { titleColor = color }

    fun setSubtitleColor(color: String) { subtitleColor = color }

    override fun convert(holder: BaseViewHolder, item: VoicePartyList) {
        // The colour string is # plus the alpha plus 000000; alphaHex 80 gives #80000000, a
        // half-transparent black. Color.parseColor throws on text it cannot read, so alphaHex must
        // be exactly two hex digits.
        holder.itemView.setBackgroundColor(Color.parseColor("#${alphaHex}000000"))
        GlideKtxUtils.loadCornerImg(holder.itemView, item.partyAvatar, holder.getView<ImageView>(R.id.ivCover), 6)
        // partyValue is shown as its plain decimal digits.
        holder.setText(R.id.tvTitle, item.partyTitle)
            .setTextColor(R.id.tvTitle, Color.parseColor(titleColor))
            .setText(R.id.tvSubtitle, item.partyValue.toString())
            .setTextColor(R.id.tvSubtitle, Color.parseColor(subtitleColor))
    }
}

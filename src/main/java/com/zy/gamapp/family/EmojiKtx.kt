package com.zy.gamapp.family

import com.tencent.qcloud.tim.uikit.component.face.Emoji
import com.zy.gamapp.model.responseBean.GifEmojiResponse

/** A found GIF as the input panel's emoji: its size, image, id and md5, sourced from a URL. */
fun GifEmojiResponse.GifEmoji.toEmoji(): Emoji = Emoji().also {
    it.height = h
    it.width = w
    it.desc = "动图"
    it.imageUrl = gif
    it.pathSource = "url"
    it.id = dataId
    it.md5 = md5
}

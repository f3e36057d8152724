package com.zy.gamlib.base.utils

object ChatCooldown {
  val cooldownEnds = mutableListOf<Long>()

  /**
   * return true if this is ok to chat.
   */
  fun isAllowedForChat(chatId: String): Boolean {
    val now = System.currentTimeMillis()
    // Any stored end time at or after now blocks; empty list allows.
    cooldownEnds.forEach { end ->
      if (now <= end) return false
    }

    return true
  }

}

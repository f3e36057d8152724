package com.zy.gamapp.family

/** A family's cash box; amount is what it still holds. */
data class CrashBox(val amount: Int)

package com.zy.gamlib.base.db.dao

/** One stored setting of DbSharedPreferences: the key and its value as text. */
data class KeyValue(var id: Int = 0, var key: String? = null, var value: String = "")

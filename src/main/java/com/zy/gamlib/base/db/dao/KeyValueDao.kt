package com.zy.gamlib.base.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** The settings DbSharedPreferences keeps: one row a key, a new value replaces the old one. */
@Dao
interface KeyValueDao {
    @Query("SELECT * FROM key_value WHERE `key` = :key")
    fun findByKey(key: String?): KeyValue?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(keyValue: KeyValue)

    @Query("DELETE FROM key_value WHERE `key` = :key")
    fun deleteByKey(key: String?)
}

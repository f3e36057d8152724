package com.zy.gamlib.base.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/** The stored tracking points PointReporter has not reported yet. */
@Dao
interface PointEventDao {
    @Insert
    suspend fun insert(events: List<PointEvent>)

    @Query("SELECT * FROM point_event")
    suspend fun getAll(): List<PointEvent>
}

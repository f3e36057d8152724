package com.zy.gamlib.base.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zy.gamlib.base.db.dao.KeyValueDao
import com.zy.gamlib.base.db.dao.PointEventDao

/**
 * The app's Room database, built by BaseApplication.getOrCreateDatabase. Its two migrations take
 * an older file up to the current version; neither changes the schema.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun pointEventDao(): PointEventDao

    abstract fun keyValueDao(): KeyValueDao

    companion object {
        @JvmStatic
        fun firstMigration(): Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {}
        }

        @JvmStatic
        fun secondMigration(): Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {}
        }
    }
}

/*
 * Implements AppDatabase directly on a SupportSQLiteOpenHelper, creating two tables by hand and
 * writing both DAOs as plain SQL. Each point_event row holds one Gson-serialized PointEvent, and
 * getAll reads and empties the table in one transaction. key_value holds one value per unique key
 * and replaces it on insert. A version upgrade only re-runs the CREATE TABLE IF NOT EXISTS
 * statements, so existing rows survive.
 */
package com.zy.gamlib.base.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.google.gson.Gson
import com.zy.gamlib.base.db.dao.KeyValue
import com.zy.gamlib.base.db.dao.KeyValueDao
import com.zy.gamlib.base.db.dao.PointEvent
import com.zy.gamlib.base.db.dao.PointEventDao

/**
 * The implementation Room.databaseBuilder looks up for AppDatabase (no annotation processor runs in
 * this build). Table point_event holds each stored event as its JSON; key_value the settings of DbSharedPreferences.
 */
@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {
    private val gson = Gson()

    private val pointEventDao = object : PointEventDao {
        override suspend fun insert(events: List<PointEvent>) {
            val db = openHelper.writableDatabase
            for (event in events) {
                val row = ContentValues()
                row.put("event", gson.toJson(event))
                // Each event gets its own row with a fresh autoincrement id, so equal events are
                // stored twice.
                db.insert("point_event", SQLiteDatabase.CONFLICT_NONE, row)
            }
        }

        /** Hands over the stored points and clears them: the reporter stores again those whose report failed. */
        override suspend fun getAll(): List<PointEvent> {
            val db = openHelper.writableDatabase
            val list = ArrayList<PointEvent>()
            // Read and delete share one transaction, so no event written between them is deleted
            // unread.
            db.beginTransaction()
            try {
                db.query("SELECT * FROM point_event").use { c ->
                    while (c.moveToNext()) list.add(gson.fromJson(c.getString(c.getColumnIndexOrThrow("event")), PointEvent::class.java))
                }
                db.execSQL("DELETE FROM point_event")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            return list
        }
    }

    override fun pointEventDao(): PointEventDao = pointEventDao

    private val keyValueDao = object : KeyValueDao {
        override fun findByKey(key: String?): KeyValue? =
            openHelper.readableDatabase.query("SELECT id, value FROM key_value WHERE `key` IS ?", arrayOf(key)).use { c ->
                if (c.moveToFirst()) KeyValue(c.getInt(0), key, c.getString(1)) else null
            }

        override fun insert(keyValue: KeyValue) {
            val row = ContentValues()
            row.put("`key`", keyValue.key)
            row.put("value", keyValue.value)
            // With key UNIQUE, CONFLICT_REPLACE removes the existing row of that key and inserts a
            // new one, so the row gets a new id.
            openHelper.writableDatabase.insert("key_value", SQLiteDatabase.CONFLICT_REPLACE, row)
        }

        override fun deleteByKey(key: String?) {
            openHelper.writableDatabase.delete("key_value", "`key` IS ?", arrayOf(key))
        }
    }

    override fun keyValueDao(): KeyValueDao = keyValueDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 3 is the target of the second migration in AppDatabase.
        val callback = object : SupportSQLiteOpenHelper.Callback(3) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS point_event (id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS key_value (id INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT UNIQUE, value TEXT NOT NULL)")
            }

            // Re-runs the CREATE TABLE IF NOT EXISTS statements, so an upgrade only adds a missing
            // table and keeps existing rows.
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = onCreate(db)
        }
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build())
    }

    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this)

    override fun clearAllTables() {
        // Empties both tables but keeps the tables and their autoincrement counters.
        openHelper.writableDatabase.execSQL("DELETE FROM point_event")
        openHelper.writableDatabase.execSQL("DELETE FROM key_value")
    }
}

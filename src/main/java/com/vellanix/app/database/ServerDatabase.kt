/*
 * Room database holding only the servers table at schema version 1, with ServerConverters storing
 * the array columns; no schema file is exported.
 */
package com.vellanix.app.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.vellanix.app.dao.ServerDao
import com.vellanix.app.data.model.ServerConverters
import com.vellanix.app.data.model.ServerInfo

@Database(entities = [ServerInfo::class], version = 1, exportSchema = false)
@TypeConverters(ServerConverters::class)
abstract class ServerDatabase : RoomDatabase() {
    abstract fun serverDao(): ServerDao
}

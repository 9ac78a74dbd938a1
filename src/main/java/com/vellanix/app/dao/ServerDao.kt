/*
 * Room queries over the servers table: a live Flow of all rows, a lookup by id, an upsert by id,
 * and pruning to a kept id list.
 */
package com.vellanix.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.vellanix.app.data.model.ServerInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface ServerDao {
    @Query("SELECT * FROM servers")
    fun getAllServers(): Flow<List<ServerInfo>>

    @Query("SELECT * FROM servers WHERE id = :id")
    suspend fun getServerById(id: Int): ServerInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(servers: List<ServerInfo>)

    /**
     * An empty list deletes every row, since SQLite treats NOT IN () as true.
     */
    @Query("DELETE FROM servers WHERE id NOT IN (:ids)")
    suspend fun deleteAllExcept(ids: List<Int>)
}

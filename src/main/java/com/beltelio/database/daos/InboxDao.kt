/*
 * Room queries over Inbox that track two per-item flags, viewed and read, exposing the flagged ids
 * as flows that re-emit when the table changes.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface InboxDao {

    @Query("SELECT id FROM Inbox WHERE hasBeenViewed = 1")
    fun getLastViewed(): Flow<List<Long>>

    /**
     * Flags every row whose id is absent from the given list, so the list names the items to leave
     * unchanged rather than those to mark.
     */
    @Query("""
        UPDATE Inbox
        SET hasBeenViewed = 1
        WHERE id NOT IN (:ids)
    """)
    suspend fun setLastViewed(ids: List<Long>)

    @Query("SELECT id FROM Inbox WHERE isRead = 1")
    fun getRead(): Flow<List<Long>>

    @Query("""
        UPDATE Inbox
        SET isRead = 1
        WHERE id = :id
    """)
    suspend fun markRead(id: Long)

}

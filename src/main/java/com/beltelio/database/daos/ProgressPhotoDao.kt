/*
 * Stores progress photos keyed by uuid and exposes them as flows: the full list sorted from newest
 * to oldest creation date, or a single photo. Writes replace on conflict. Deletion works either by
 * one uuid or by pruning every uuid missing from a given list.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.beltelio.database.entities.ProgressPhoto
import kotlinx.coroutines.flow.Flow

@Dao
interface ProgressPhotoDao {

    @Transaction
    @Query("SELECT * FROM progress_photo ORDER BY creationDate DESC")
    fun getAll(): Flow<List<ProgressPhoto>>

    /**
     * Emits null while no row has this uuid.
     */
    @Query("SELECT * FROM progress_photo WHERE uuid =:id")
    fun get(id: String): Flow<ProgressPhoto?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(progressPhotos: List<ProgressPhoto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(progressPhoto: ProgressPhoto)

    @Query("DELETE FROM progress_photo WHERE uuid = :id")
    suspend fun delete(id: String)

    /**
     * Removes every photo whose uuid is absent from the list. For example, stored A, B and C with
     * the list [A] leaves only A.
     */
    @Query("DELETE FROM progress_photo WHERE uuid NOT IN (:blocklist)")
    suspend fun deleteExcept(blocklist: List<String>)
}

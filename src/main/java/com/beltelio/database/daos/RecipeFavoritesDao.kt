/*
 * Declares a Flow of favorite ids and suspend calls that set, add or remove ids.
 */
package com.beltelio.database.daos

import kotlinx.coroutines.flow.Flow

interface RecipeFavoritesDao {

    fun getFavoriteIds(): Flow<List<Long>>

    suspend fun setFavoriteIds(ids: List<Long>)

    suspend fun addFavoriteId(id: Long)

    suspend fun removeFavoriteId(id: Long)
}

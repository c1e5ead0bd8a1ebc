package com.beltelio.data.repositories

import androidx.paging.PagingData
import androidx.paging.map
import com.beltelio.common.models.Workout

// Marks favorite workouts and attaches their download state for every paged item
internal suspend fun PagingData<Workout>.withFavoritesAndDownloadsPage(
    favorites: List<Long>,
    downloads: Map<Workout.Id, Workout.Download>
): PagingData<Workout> {
    return this.map {
        // Same rule as the list version, applied to every item as pages are emitted. Missing
        // download entries become null.
        val model = it.copy(
            isFavorite = favorites.contains(it.id.value),
            download = downloads[it.id]
        )
        model
    }
}

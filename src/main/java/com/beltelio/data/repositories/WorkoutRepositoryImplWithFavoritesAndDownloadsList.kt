package com.beltelio.data.repositories

import com.beltelio.common.models.Workout

// Marks favorite workouts and attaches their download state
internal suspend fun List<Workout>.withFavoritesAndDownloadsList(
    favorites: List<Long>,
    downloads: Map<Workout.Id, Workout.Download>
) = map {
    // Favorites match on the raw id value. A workout with no entry in downloads gets a null
    // download.
    val model = it.copy(
        isFavorite = favorites.contains(it.id.value),
        download = downloads[it.id]
    )
    model
}

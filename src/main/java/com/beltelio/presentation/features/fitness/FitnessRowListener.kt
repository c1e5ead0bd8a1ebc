/*
 * Gathers every callback a fitness row can raise: the four inherited click listeners plus
 * download, premium, play, open and favorite actions. Play, open and favorite also carry the
 * workout's index in the row and the row id.
 */
package com.beltelio.presentation.features.fitness

interface FitnessRowListener :
    BannerClickListener,
    CategoryClickListener,
    TrainerClickListener,
    BodyPartClickListener {
    fun onResumeDownloadClicked()
    fun onPauseDownloadClicked()
    fun onDownloadWorkoutClicked(workoutId: Long)
    fun onRemoveWorkoutFromDownloads(workoutId: Long)
    fun onPlayWorkoutClicked(workoutId: Long, position: Int, rowId: Int)
    fun onOpenWorkoutClicked(workoutId: Long, position: Int, rowId: Int)
    fun onFavoriteClicked(workoutId: Long, position: Int, rowId: Int)
    fun onOpenGoPremiumClicked()
}

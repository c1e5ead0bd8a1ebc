/*
 * Download control contract: adding and removing act on a workout id, while pause, resume and
 * remove-all take no id.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.Workout

interface VideoDownloadRepository {

    suspend fun addDownload(workoutId: Workout.Id)
    suspend fun removeDownload(workoutId: Workout.Id)
    suspend fun pauseDownload()
    suspend fun resumeDownload()
    suspend fun removeAllDownloads()
}

/*
 * Turns Media3 DownloadManager state into a Flow of download lists and maps each Download to the
 * workout download model. The flow seeds a URI-keyed map from the download index, then a listener
 * updates that map on every change or removal and re-emits the full list. While any download is in
 * progress, emissions repeat on the handler at the given interval so progress values refresh.
 * Closing the collector removes the listener and every pending callback and message on that
 * handler.
 */
package com.beltelio.extensions

import android.net.Uri
import android.os.Handler
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import com.beltelio.common.models.Workout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.math.roundToInt
import kotlin.time.Duration

fun DownloadManager.downloadsAsFlow(
    updateInterval: Duration,
    handler: Handler,
): Flow<List<Download>> {
    val downloads = this

    return callbackFlow {
        val downloadsByUri = mutableMapOf<Uri, Download>().apply {
            downloads.downloadIndex.getDownloads().use { cursor ->
            val seq = generateSequence(if (cursor.moveToFirst()) cursor else null) {
                if (cursor.moveToNext()) cursor else null
            }.map { cursor ->
                cursor.download.request.uri to cursor.download
            }
            this.putAll(seq)
            }
        }

        // Sends the current downloads and keeps polling while any of them is downloading.
        fun updateDownloads() {
            trySendBlocking(downloadsByUri.values.toList())
            if (downloadsByUri.values.any { it.state == Download.STATE_DOWNLOADING }) {
                // Polling stops by itself once no download is in the downloading state.
                handler.postDelayed(::updateDownloads, updateInterval.inWholeMilliseconds)
            }
        }

        val listener = object : DownloadManager.Listener {
            override fun onDownloadChanged(
                downloadManager: DownloadManager,
                download: Download,
                finalException: Exception?
            ) {
                downloadsByUri[download.request.uri] = download
                updateDownloads()
            }

            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                downloadsByUri.remove(download.request.uri)
                updateDownloads()
            }
        }

        downloads.addListener(listener)
        // Emits the initial snapshot before any listener event arrives.
        updateDownloads()

        awaitClose {
            downloads.removeListener(listener)
            handler.removeCallbacksAndMessages(null)
        }
    }
}

val Download.key: String
    get() = request.uri.toString()

/**
 * percentDownloaded is rounded to the nearest whole percent, e.g. 42.5 becomes 43.
 */
val Download.progress: Int
    get() = percentDownloaded.roundToInt()

val Download.status: Workout.Download.Status?
    get() = when (state) {
        Download.STATE_QUEUED -> Workout.Download.Status.QUEUED
        Download.STATE_STOPPED -> Workout.Download.Status.PAUSED
        Download.STATE_DOWNLOADING -> Workout.Download.Status.DOWNLOADING
        Download.STATE_COMPLETED -> Workout.Download.Status.DOWNLOADED
        Download.STATE_RESTARTING -> Workout.Download.Status.QUEUED
        else -> null // FAILED and REMOVING downloads have no status.
    }

val Download.workoutId: Workout.Id
    get() = request.id.toLongOrNull()?.let(Workout::Id) ?: Workout.Id.Invalid

fun Download.toModel() =
    status?.let { status -> Workout.Download(key, progress, status) }

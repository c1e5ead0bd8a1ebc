/*
 * Hosts the ExoPlayer and media session that play workout media, and swaps in downloaded copies
 * when controllers add items. onCreate builds the player with the shared media source factory and
 * attaches a session whose callback looks up each added item's URI in the download index. A match
 * replaces the item's id, URI, cache key, MIME type and stream keys, while unmatched items pass
 * through unchanged. The service stops itself when its task is removed while nothing is set to
 * play.
 */
package com.beltelio.player.service

import android.content.Intent
import android.net.Uri

import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.beltelio.logger.Logger
import com.beltelio.player.PlayerDefaults

class WorkoutPlaybackService : MediaSessionService() {

    /**
     * Holds the manager only to read its download index and keeps no state between calls.
     */
    class SessionCallback(private val downloadManager: DownloadManager) : MediaSession.Callback {

        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>
        ): ListenableFuture<List<MediaItem>> {
            // The index is read once per call, and then each item is matched by its local URI;
            // items without a local configuration find no request and stay as they are.
            val uriToDownload = downloadManager.getUriToDownload()
            return mediaItems.map {
                setupMediaItem(it, uriToDownload[it.localConfiguration?.uri])
            }.let {
                // The results are ready synchronously, so they are wrapped in an already completed
                // future.
                Futures.immediateFuture(it)
            }
        }

        // Maps the URI of every stored download to its request; empty when the index can't be read
        private fun DownloadManager.getUriToDownload(): Map<Uri, DownloadRequest> = runCatching {
            // use closes the cursor even when reading fails; when two requests share a URI, the
            // later row overwrites the earlier one.
            downloadIndex.getDownloads().use { cursor ->
            mutableMapOf<Uri, DownloadRequest>().apply {
                while (cursor.moveToNext()) {
                    val currentDownload = cursor.download
                    put(currentDownload.request.uri, currentDownload.request)
                }
            }
            }
        }.onFailure { exception ->
            Logger.e(exception, "Getting downloads from DownloadManager failed")
        }.getOrElse {
            emptyMap()
        }

        private fun setupMediaItem(mediaItem: MediaItem, downloadRequest: DownloadRequest?): MediaItem =
            mediaItem.buildUpon()
                .setUri(mediaItem.localConfiguration?.uri)
                .apply {
                    // A matching download replaces the item's identity and source details with
                    // those of the stored request, so the player is given the request exactly as
                    // it was downloaded, stream keys included.
                    if (downloadRequest != null) {
                        setMediaId(downloadRequest.id)
                        setUri(downloadRequest.uri)
                        setCustomCacheKey(downloadRequest.customCacheKey)
                        setMimeType(downloadRequest.mimeType)
                        setStreamKeys(downloadRequest.streamKeys)
                    }
                }
                .build()
    }

    private lateinit var player: ExoPlayer
    private lateinit var mediaSession: MediaSession

    override fun onCreate() {
        super.onCreate()
        // Passing false leaves audio focus unmanaged by the player; noisy-audio handling pauses
        // playback when output becomes noisy, such as when headphones are unplugged.
        player = ExoPlayer.Builder(this)
            .setAudioAttributes(
                AudioAttributes.DEFAULT,
                false
            )
            .setMediaSourceFactory(PlayerDefaults.getMediaSourceFactory(this))
            .setHandleAudioBecomingNoisy(true)
            .build()

        // The callback gets the download manager so that added items can be matched against stored
        // download requests.
        mediaSession = MediaSession.Builder(this, player)
            .setCallback(
                SessionCallback(PlayerDefaults.getDownloadManager(this))
            )
            .build()
    }

    override fun onDestroy() {
        // The player is released first, then the session wrapping it, before the base service is
        // destroyed.
        player.release()
        mediaSession.release()
        super.onDestroy()
    }

    /**
     * Every controller shares the one session created in onCreate.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo) = mediaSession

    override fun onTaskRemoved(rootIntent: Intent?) {
        // After the task is swiped away, the service stays alive only while playback is requested
        // and items are queued; otherwise it stops.
        if (!player.playWhenReady || player.mediaItemCount == 0) {
            stopSelf()
        }
    }
}

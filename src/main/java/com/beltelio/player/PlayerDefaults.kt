package com.beltelio.player

import android.content.Context
import android.os.Environment
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.Executors

/**
 * Default configuration for playback and downloading from anywhere.
 */
object PlayerDefaults {
    /**
     * Assigned without locking, so its thread-safety rests on callers; getDownloadManager reaches
     * it inside synchronized(this).
     */
    private var databaseProvider: DatabaseProvider? = null
    private var dataSourceFactory: DataSource.Factory? = null

    @Volatile
    private var downloadCache: Cache? = null

    @Volatile
    private var downloadManager: DownloadManager? = null

    private fun createDataSourceFactory(context: Context): DataSource.Factory {
        val upstreamDataSourceFactory: DataSource.Factory =
            createUpstreamDataSourceFactory(context)
        // Reads go through the download cache first, so downloaded media plays without the
        // network. After a cache read error, the request falls back to upstream instead of
        // failing.
        return CacheDataSource.Factory()
            .setCache(getDownloadCache(context))
            .setUpstreamDataSourceFactory(upstreamDataSourceFactory)
            .setEventListener(null)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    private fun createUpstreamDataSourceFactory(context: Context): DataSource.Factory {
        // Create a cookie manager and set a policy that only accepts cookies from the original server
        val cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        // Sets the process-wide default, so this policy applies to every HttpURLConnection in the
        // app, not just playback.
        CookieHandler.setDefault(cookieManager)

        // Create HTTP Data Source Factory
        val httpFactory = DefaultHttpDataSource.Factory()

        // Return the default data source factory using the HTTP factory
        return DefaultDataSource.Factory(context, httpFactory)
    }

    private fun getDatabaseProvider(context: Context): DatabaseProvider {
        if (databaseProvider == null) {
            databaseProvider = StandaloneDatabaseProvider(context)
        }
        return databaseProvider!!
    }

    /**
     * Built once and shared, so the download manager and every media source factory read through
     * the same cache.
     */
    private fun getDatasourceFactory(context: Context): DataSource.Factory {
        if (dataSourceFactory == null) {
            dataSourceFactory = createDataSourceFactory(context)
        }
        return dataSourceFactory!!
    }

    fun getDownloadCache(context: Context): Cache {

        // Note: This should be a singleton in your app.
        val downloadContentDirectory = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "/download/")

        // Double-checked so only one SimpleCache is ever made here; a second instance on the same
        // folder would fail. @Volatile makes the published instance visible to other threads.
        return downloadCache ?: synchronized(this) {
            downloadCache ?: run {
                val db = getDatabaseProvider(context)
                // NoOpCacheEvictor never evicts, so downloads stay on disk until they are removed
                // explicitly.
                SimpleCache(downloadContentDirectory, NoOpCacheEvictor(), db).also {
                    downloadCache = it }
            }
        }
    }

    /**
     * Returns a singleton instance of a [DownloadManager] to be used anywhere in the app.
     * @param context The [Context].
     * @return A configured [DownloadManager].
     */
    fun getDownloadManager(context: Context): DownloadManager {
        // Same pattern as the cache. The nested getDownloadCache re-enters synchronized(this),
        // which is allowed because the lock is reentrant.
        return downloadManager ?: synchronized(this) {
            downloadManager ?: DownloadManager(
                context,
                getDatabaseProvider(context),
                getDownloadCache(context),
                getDatasourceFactory(context),
                Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())
            ).also {
                downloadManager = it
            }
        }
    }

    /**
     * Returns a singleton instance of a [MediaSource.Factory] to use anywhere in the app.
     * @param context A [Context].
     * @return A configured [MediaSource.Factory].
     */
    fun getMediaSourceFactory(context: Context): MediaSource.Factory {
        // A new factory each call, all backed by the one shared cached data source factory.
        return DefaultMediaSourceFactory(context)
            .setDataSourceFactory(getDatasourceFactory(context))
    }
}

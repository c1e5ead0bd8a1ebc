package com.beltelio.compose.misc

import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import android.app.Application
import android.content.Context

object Coil {
    // Builds the shared image loader with an extra decoder factory and installs it.
    fun setup(application: Application) {
        val loader = ImageLoader.Builder(application)
            .components(
                ComponentRegistry.Builder()
                    .add(SvgDecoder.Factory())
                    .build(),
            ).build()
        coil.Coil.setImageLoader(loader)
    }

    // Clears both caches of the shared image loader, where present.
    fun clear(context: Context) {
        val loader = coil.Coil.imageLoader(context)
        // Each cache is cleared independently; a missing one is skipped, not an error.
        loader.memoryCache?.clear()
        loader.diskCache?.clear()
    }

    // Runs one request per URL, keyed by the URL itself, to warm the cache.
    suspend fun addImagesToMemoryCache(
        context: Context,
        imageUrls: List<String>,
    ) {
        // All requests are built before any runs; an empty list issues none.
        imageUrls
            .map { imageUrl ->
                ImageRequest.Builder(context.applicationContext)
                    .data(imageUrl)
                    .memoryCacheKey(imageUrl)
                    .build()
            }.forEach { imageRequest -> coil.Coil.imageLoader(context).execute(imageRequest) }
    }

    // Runs one request per URL, keyed by the URL itself, to warm the cache.
    suspend fun addImagesToDiskCache(
        context: Context,
        imageUrls: List<String>,
    ) {
        // Differs from addImagesToMemoryCache only in the builder call that takes the URL as key.
        imageUrls
            .map { imageUrl ->
                ImageRequest.Builder(context.applicationContext)
                    .data(imageUrl)
                    .diskCacheKey(imageUrl)
                    .build()
            }.forEach { imageRequest -> coil.Coil.imageLoader(context).execute(imageRequest) }
    }
}

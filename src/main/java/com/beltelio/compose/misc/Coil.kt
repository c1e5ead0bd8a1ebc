package com.beltelio.compose.misc

import android.app.Application
import android.content.Context
import ba.a_2
import ba.b_2
import ba.e_2
import ea.u_2
import na.h_2

object Coil {
    // Builds the shared image loader with an extra decoder factory and installs it.
    fun setup(application: Application) {
        val loader = e_2.a_2(application)
            .c(
                b_2.a_2()
                    .a(u_2.b_2())
                    .e(),
            ).b()
        a_2.c(loader)
    }

    // Clears both caches of the shared image loader, where present.
    fun clear(context: Context) {
        val loader = a_2.a(context)
        // Each cache is cleared independently; a missing one is skipped, not an error.
        loader.d()?.clear()
        loader.a()?.clear()
    }

    // Runs one request per URL, keyed by the URL itself, to warm the cache.
    suspend fun addImagesToMemoryCache(
        context: Context,
        imageUrls: List<String>,
    ) {
        // All requests are built before any runs; an empty list issues none.
        imageUrls
            .map { imageUrl ->
                h_2.a_2(context.applicationContext)
                    .b(imageUrl)
                    .e(imageUrl)
                    .a()
            }.forEach { imageRequest -> a_2.a(context).e(imageRequest) }
    }

    // Runs one request per URL, keyed by the URL itself, to warm the cache.
    suspend fun addImagesToDiskCache(
        context: Context,
        imageUrls: List<String>,
    ) {
        // Differs from addImagesToMemoryCache only in the builder call that takes the URL as key.
        imageUrls
            .map { imageUrl ->
                h_2.a_2(context.applicationContext)
                    .b(imageUrl)
                    .d(imageUrl)
                    .a()
            }.forEach { imageRequest -> a_2.a(context).e(imageRequest) }
    }
}

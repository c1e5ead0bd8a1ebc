/*
 * Prefetches image URLs into disk caches on the injected dispatcher. The whole list goes to a Coil
 * helper in one call, then each URL gets its own Glide bitmap request using DiskCacheStrategy.ALL.
 */
package com.beltelio.domain.usecases.system

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.beltelio.common.usecases.system.AddImagesToCacheUseCase
import com.beltelio.compose.misc.Coil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AddImagesToDiskCacheUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val context: Context,
) : AddImagesToCacheUseCase {

    override suspend fun invoke(imageUrls: List<String>) {
        withContext(dispatcher) {
            Coil.addImagesToDiskCache(context, imageUrls)

            // Each URL starts its own Glide request that caches on disk.
            imageUrls.forEach { imageUrl ->
                Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(
                        object : CustomTarget<Bitmap>() {
                            // Both callbacks do nothing, so the loaded bitmap is discarded; the
                            // target exists only so Glide runs the request and writes its disk
                            // cache. An empty list still reaches Coil but starts no Glide request.
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = Unit
                            override fun onLoadCleared(placeholder: Drawable?) = Unit
                        },
                    )
            }
        }
    }
}

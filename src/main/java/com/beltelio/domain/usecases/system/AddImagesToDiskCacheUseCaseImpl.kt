package com.beltelio.domain.usecases.system

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.c_2
import com.bumptech.glide.request.transition.Transition
import com.beltelio.common.usecases.system.AddImagesToCacheUseCase
import com.beltelio.compose.misc.Coil
import coroutines.switchContext
import imagecache.DiskCacheMode
import kotlinx.coroutines.CoroutineDispatcher

class AddImagesToDiskCacheUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val context: Context,
) : AddImagesToCacheUseCase {

    override suspend fun invoke(imageUrls: List<String>) {
        switchContext(dispatcher) {
            // Coil caches first, then each URL is requested again through Glide so both image
            // libraries have it on disk.
            Coil.addImagesToDiskCache(context, imageUrls)

            // Each URL starts its own Glide request with DiskCacheMode.ENABLED.
            imageUrls.forEach { imageUrl ->
                Glide.t(context)
                    .b()
                    .O0(imageUrl)
                    .i(DiskCacheMode.ENABLED)
                    .F0(
                        object : c_2<Bitmap>() {
                            // The loaded bitmap is discarded; the request is made only for its
                            // caching effect.
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = Unit
                            override fun onLoadCleared(placeholder: Drawable?) = Unit
                        },
                    )
            }
        }
    }
}

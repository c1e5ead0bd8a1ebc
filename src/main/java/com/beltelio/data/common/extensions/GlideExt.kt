/*
 * Adds a Glide listener that passes the loaded resource to a callback and leaves target delivery
 * and failures to Glide.
 */
package com.beltelio.data.common.extensions

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

inline fun <T> RequestBuilder<T>.onResourceReady(
    crossinline block: (resource: T) -> Unit
): RequestBuilder<T> {
    // listener replaces any listener set earlier on this builder.
    return listener(object : RequestListener<T> {
        override fun onResourceReady(
            resource: T & Any,
            model: Any,
            target: Target<T>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            block(resource)
            // Returning false lets Glide still deliver the resource to the target; true would mark
            // it handled.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<T>,
            isFirstResource: Boolean
        ): Boolean {
            // Failures are not handled here and pass on to Glide's normal error path.
            return false
        }
    })
}

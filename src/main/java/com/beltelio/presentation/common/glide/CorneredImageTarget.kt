/*
 * Glide target that wraps each loaded bitmap in a rounded drawable before showing it. Subclasses
 * supply the radius through cornerRadius, which is read on every load.
 */
package com.beltelio.presentation.common.glide

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget
import android.graphics.Bitmap
import android.widget.ImageView

abstract class CorneredImageTarget(view: ImageView) : BitmapImageViewTarget(view) {
    abstract val cornerRadius: Float

    override fun setResource(resource: Bitmap?) {
        val drawable = RoundedBitmapDrawableFactory.create(view.resources, resource)
        drawable.cornerRadius = cornerRadius
        view.setImageDrawable(drawable)
    }
}

package com.beltelio.presentation.common.glide

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.b_2
import n3.d_2

abstract class CorneredImageTarget(view: ImageView) : b_2(view) {
    abstract val cornerRadius: Float

    /**
     * cornerRadius is read on every call, so subclasses may compute it per load.
     */
    override fun setResource(resource: Bitmap?) {
        val drawable = d_2.a(view.resources, resource)
        drawable.e(cornerRadius)
        view.setImageDrawable(drawable)
    }
}

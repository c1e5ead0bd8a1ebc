package com.beltelio.presentation.common.extensions

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.BitmapTransitionHelper

private fun ImageView.loadBitmap(bitmap: Bitmap?, url: String, forceReload: Boolean = false) {
    // A held transition bitmap is shown directly; Glide loads the url only when there is none or
    // forceReload is set.
    if (bitmap != null && !forceReload) setImageDrawable(BitmapDrawable(resources, bitmap))
    else {
        Glide.with(context)
            .load(url)
            .dontAnimate()
            .into(this)
    }
}

fun ImageView.loadTargetBitmap(url: String, forceReload: Boolean = false) {
    val bitmap = BitmapTransitionHelper.get()
    loadBitmap(bitmap, url, forceReload)
}

/**
 * The bitmap this view shows, for handing on to a shared-element transition; null when it shows
 * none.
 */
fun ImageView.getTargetBitmap(): Bitmap? = (drawable as? BitmapDrawable)?.bitmap

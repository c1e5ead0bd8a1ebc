/*
 * Loads an image URL into a view with Glide, center-cropped to fill it.
 */
package com.beltelio.presentation.common.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.userworkout.Imageable

fun Imageable.bindImage(imageView: ImageView) {
    Glide.with(imageView)
        .load(imageUrl)
        .centerCrop()
        .into(imageView)
}

/*
 * A Glide target that shows bitmaps in an ImageView, adding nothing to its base class.
 */
package com.beltelio.presentation.common.glide

import com.bumptech.glide.request.target.BitmapImageViewTarget
import android.widget.ImageView


class CropImageViewTarget(view: ImageView) : BitmapImageViewTarget(view)

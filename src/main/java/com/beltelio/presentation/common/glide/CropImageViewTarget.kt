package com.beltelio.presentation.common.glide

import android.widget.ImageView

import com.bumptech.glide.request.target.b_2

/**
 * Declares no members of its own and only passes the view to its base.
 */
class CropImageViewTarget(view: ImageView) : b_2(view)

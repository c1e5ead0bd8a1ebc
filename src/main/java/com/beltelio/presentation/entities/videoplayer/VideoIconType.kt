/*
 * Pairs each video icon state with a drawable, an optional title string and an alpha, and draws
 * them onto an image view and a text view; the enum is marked deprecated.
 */
package com.beltelio.presentation.entities.videoplayer

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.shared.R

@Deprecated("We solve this in the view holders with the new Models and views.")
enum class VideoIconType (@DrawableRes val drawable: Int, @StringRes val title: Int?, val alpha: Float) {
    NORMAL(R.drawable.ic_play, null, 0.8f),
    LOCKED(R.drawable.ic_lock_black, null, 0.8f),
    DONE(R.drawable.ic_check, R.string.repeat, 1f);

    fun drawIcon(imgIcon: ImageView, txtIconTitle: TextView) {
        // The vector is tinted white whatever the drawable is, and the alpha is set separately on
        // the view.
        Draw.loadVector(drawable)
            .colorRes(R.color.white)
            .into(imgIcon)
        imgIcon.alpha = alpha
        // A null title sets the text to an empty string so a reused view does not keep an old
        // title; of the three constants, only DONE has a title.
        txtIconTitle.text = title?.let { txtIconTitle.context.getString(it) } ?: ""
    }
}

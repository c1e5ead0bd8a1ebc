/*
 * Shows a Favoritable's state in an ImageView. A favorite gets ic_favorite tinted primary03, and
 * anything else gets ic_favorite_border tinted gray_dark. The chosen icon and color are passed
 * through Draw.load into the view.
 */
package com.beltelio.presentation.common.extensions

import android.widget.ImageView
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.userworkout.Favoritable
import com.beltelio.shared.R

fun Favoritable.bindFavorite(imageView: ImageView) {
    // A when over a Boolean with both true and false branches is exhaustive, so no else branch is
    // needed.
    val (favoriteImageRes, colorRes) = when (isFavorite) {
        true -> R.drawable.ic_favorite to R.color.primary03
        false -> R.drawable.ic_favorite_border to R.color.gray_dark
    }

    Draw.load(favoriteImageRes)
        .colorRes(colorRes)
        .into(imageView)
}

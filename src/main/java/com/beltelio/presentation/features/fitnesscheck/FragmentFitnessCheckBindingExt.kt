/*
 * Extension functions that set up the fitness check screen's binding. They give its two sections a
 * fixed height, tint and load its background image, and pass taps on four views to lambdas that
 * the caller supplies. The functions share no state and can be called in any order. Each one
 * changes only views of the binding it is called on.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.shared.R

import de.beltelio.app.beltelio.databinding.FragmentFitnessCheckBinding

fun FragmentFitnessCheckBinding.resizeScrollingLayouts() {
    // Both sections get the same height: the screen height minus the status bar dimension. Each
    // section therefore takes up one screen's worth of space.
    val maxHeight =
        DeviceProperties.screenHeight - dimen(R.dimen.status_bar_height)
    layoutFirstScreen.layoutParams =
        LinearLayout.LayoutParams(MATCH_PARENT, maxHeight)
    layoutSecondScreen.layoutParams =
        LinearLayout.LayoutParams(MATCH_PARENT, maxHeight)
}

fun FragmentFitnessCheckBinding.setBackground() {
    // SRC_ATOP draws the black_70 color over the image's drawn pixels, which darkens the
    // background. The filter sits on the view, so it still applies after Glide puts the drawable
    // in.
    background.colorFilter = PorterDuffColorFilter(
        color(R.color.black_70),
        PorterDuff.Mode.SRC_ATOP
    )
    Glide.with(background)
        .load(de.beltelio.app.beltelio.R.drawable.fitness_check_background)
        .into(background)
}

fun FragmentFitnessCheckBinding.setOnClickListeners(
    onMore: () -> Unit,
    onAnimation: () -> Unit,
    onTitle: () -> Unit,
    onNext: () -> Unit
) {
    layoutMore.setOnClickListener { onMore() }
    animationView.setOnClickListener { onAnimation() }
    layoutTitle.setOnClickListener { onTitle() }
    layoutBottom.btnNext.setOnClickListener { onNext() }
}

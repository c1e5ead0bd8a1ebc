/*
 * Fills the views exposed by a BackgroundInterface with a background built through
 * TrainingBackgroundFactoryHelper from a TrainingBackgroundModel. createBackground makes the
 * regular screen background plus an overlay fade, while createStatsBackground uses stronger
 * opacity and chooses between a gradient and a solid color. Each function builds the model first,
 * then passes it to a BackgroundController bound to one image view and sets drawables on the other
 * views.
 */
package de.beltelio.app.beltelio.util.helper

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.util.BackgroundController
import de.beltelio.app.beltelio.util.background.BackgroundModel
import de.beltelio.app.beltelio.util.background.TrainingBackgroundFactoryHelper
import de.beltelio.app.beltelio.util.background.TrainingBackgroundModel

fun BackgroundInterface.createBackground() {
    // The blur radius comes from the implementing screen, and the base opacity is TWENTY.
    val builder = TrainingBackgroundFactoryHelper.backgroundBuilderFactory(
        TrainingBackgroundModel.builder(ColorHelper.Opacity.TWENTY).build()
    ).withBlurRadius(this.blurRadius())
    val backgroundModel = builder.build()

    BackgroundController(this.getBackgroundImage(), 0.3f).apply {
        setBackground(backgroundModel)
    }

    getGradientImage().setImageDrawable(backgroundModel.buildGradientDrawable())
    setMobileOverlayGradient(backgroundModel, getOverlayImage())
}

fun BackgroundInterface.createStatsBackground() {
    val background = this.getBackgroundImage()
    val gradient = getGradientImage()

    val backgroundModel = TrainingBackgroundFactoryHelper
        .backgroundBuilderFactory(
            TrainingBackgroundModel
                .builder(ColorHelper.Opacity.SEVENTY)
                .withSingleColorOpacity(ColorHelper.Opacity.FULL)
                .withStats(true)
                .build()
        )
        .build()

    // Both branches assign it, so the read at the end never hits an uninitialized lateinit.
    lateinit var backgroundController: BackgroundController

    if (backgroundModel.isGradient()) {
        gradient.setImageDrawable(backgroundModel.buildGradientDrawable())
        backgroundController = BackgroundController(background, 0.3f)
    } else {
        // In the solid case the color goes straight onto the background view at alpha 0.9, and the
        // controller drives the gradient view instead, with 0.4f.
        background.setBackgroundColor(backgroundModel.getColor())
        background.alpha = 0.9f
        backgroundController = BackgroundController(gradient, 0.4f)
    }

    backgroundController.setBackground(backgroundModel)
}

/**
 * A null model is handled like a non-gradient one, so the overlay is hidden. With a gradient, the
 * overlay fades from transparent at the top to the dashboard background color at the bottom. A
 * null overlay view is ignored in both cases.
 */
private fun setMobileOverlayGradient(backgroundModel: BackgroundModel?, overlayImage: ImageView?) {
    if (backgroundModel != null && backgroundModel.isGradient()) {
        val context = App.context
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                ContextCompat.getColor(
                    context!!,
                    android.R.color.transparent
                ), ContextCompat.getColor(context, R.color.background_dashboard)
            )
        )
        overlayImage?.setImageDrawable(gradient)
    } else {
        overlayImage?.visibility = View.GONE
    }
}

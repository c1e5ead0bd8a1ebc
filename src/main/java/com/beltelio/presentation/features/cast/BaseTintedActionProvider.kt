/*
 * Supplies a MediaRouteActionProvider whose cast button icon is recoloured with a colour that each
 * subclass picks through getColorRes. The button is tinted both when the framework creates it and
 * every time it is fetched. Clicking it reports a cast start to tracking, using the view tree's
 * lifecycle owner.
 */
package com.beltelio.presentation.features.cast

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteButton
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.color
import de.beltelio.app.beltelio.R

abstract class BaseTintedActionProvider(
    context: Context,
) : MediaRouteActionProvider(context) {

    abstract fun getColorRes(): Int

    private fun tintMediaRouteButton(mediaRouteButton: MediaRouteButton?) {
        mediaRouteButton?.let { button ->
            val wrapper = ContextThemeWrapper(context, com.beltelio.player.R.style.Theme_MediaRouter)
            val styledAttrs = wrapper.obtainStyledAttributes(
                null,
                R.styleable.MediaRouteButton,
                com.beltelio.player.R.attr.mediaRouteButtonStyle,
                0,
            )
            try {
                // Reads the drawable at index 2 of the resolved MediaRouteButton attributes; if
                // none is set, the button keeps the icon it already has.
                styledAttrs.getDrawable(2)
                    ?.let { drawable ->
                        DrawableCompat.setTint(drawable, button.color(getColorRes()))
                        // Copying the button's drawable state keeps the new drawable's
                        // state-dependent look in step with the button.
                        drawable.state = button.drawableState
                        button.setRemoteIndicatorDrawable(drawable)
                    }
            } finally {
                // Recycling in finally returns the TypedArray even when tinting throws.
                styledAttrs.recycle()
            }
        }
    }

    /**
     * Tints again on every fetch; a null button passes through untouched.
     */
    override fun getMediaRouteButton(): MediaRouteButton? {
        return super.getMediaRouteButton().also {
            tintMediaRouteButton(it)
        }
    }

    override fun onCreateMediaRouteButton(): MediaRouteButton {
        return super.onCreateMediaRouteButton().also {
            tintMediaRouteButton(it)
            it.setOnClickListener { _ ->
                val lifeCycleOwner = it.findViewTreeLifecycleOwner()
                // The lifecycle owner found in the view tree may be null and is passed to tracking
                // as found.
                App.instance.injection.tracking(lifeCycleOwner).castStarted()
            }
        }
    }
}

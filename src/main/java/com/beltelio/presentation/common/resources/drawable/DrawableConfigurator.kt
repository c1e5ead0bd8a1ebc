/*
 * Fluent builder for tint color, PorterDuff mode, maximum size and compound-drawable side for one
 * drawable resource. Each setter changes this object and returns it for chaining, and build()
 * copies the current values into a DrawConfig. Subclasses implement the rendering methods by
 * passing that copy on to a renderer.
 */
package com.beltelio.presentation.common.resources.drawable

import android.graphics.PorterDuff
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.beltelio.presentation.app.App
import androidx.core.content.ContextCompat

abstract class DrawableConfigurator(
	val resourceId: Int
) : DrawableRendererInterface {

	/**
	 * Zero means no tint, and the renderers then skip the color filter.
	 */
	var color = 0
	/**
	 * Size in pixels for a square; zero or less keeps the drawable's intrinsic bounds.
	 */
	var maxSize = 0
	var porterDuffMode = PorterDuff.Mode.SRC_IN
	var drawableDirection = DrawableDirection.START

	fun build(): DrawConfig =
		DrawConfig(this)

	fun direction(drawableDirection: DrawableDirection): DrawableConfigurator {
		this.drawableDirection = drawableDirection
		return this
	}

	fun color(@ColorInt color: Int): DrawableConfigurator {
		this.color = color
		return this
	}

	fun colorRes(@ColorRes colorRes: Int): DrawableConfigurator {
		// Resolved at once through App.context, so the application context must be available here.
		this.color = ContextCompat.getColor(App.context, colorRes)
		return this
	}

	fun porterDuffMode(porterDuffMode: PorterDuff.Mode): DrawableConfigurator {
		this.porterDuffMode = porterDuffMode
		return this
	}

	fun maxSizeRes(@DimenRes maxSizeRes: Int): DrawableConfigurator {
		// Converted to whole pixels immediately, using App.context.
		this.maxSize = App.context.resources.getDimensionPixelSize(maxSizeRes)
		return this
	}

	fun maxSize(maxSize: Int): DrawableConfigurator {
		this.maxSize = maxSize
		return this
	}
}

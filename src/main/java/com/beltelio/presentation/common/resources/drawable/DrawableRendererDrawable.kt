/*
 * Renders a bitmap or XML drawable through AppCompatResources. It sets square bounds of maxSize
 * and adds a PorterDuff color filter when those settings are non-zero.
 */
package com.beltelio.presentation.common.resources.drawable

import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

class DrawableRendererDrawable(config: DrawConfig) : DrawableRenderer(config) {
	companion object {
		fun from(config: DrawConfig): DrawableRendererInterface =
			DrawableRenderer.from(config, RT_DRAWABLE)
	}

	override fun render(): Drawable? {
		// Resource id 0 means no drawable, so every placement method receives null.
		if (config.resourceId == 0) return null

		val drawable = AppCompatResources.getDrawable(context, config.resourceId)
		if (config.maxSize > 0 && drawable != null) {
			drawable.setBounds(0, 0, config.maxSize, config.maxSize)
		}
		if (config.color != 0 && drawable != null) {
			// mutate() keeps the filter off other drawables that share the same constant state.
			drawable.mutate().colorFilter = PorterDuffColorFilter(config.color, config.porterDuffMode)
		}
		return drawable
	}
}

/*
 * Base for renderers that turn a DrawConfig into a Drawable and place it on views. Subclasses
 * implement only render(); setting the background, the image, the menu icon and the TextView
 * compound drawable all reuse it and call it afresh each time. The companion keeps up to ten
 * renderers in an LRU cache keyed by resource id, and on a hit it swaps in the new config instead
 * of creating an instance.
 */
package com.beltelio.presentation.common.resources.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.LruCache
import com.beltelio.presentation.app.App
import androidx.core.widget.TextViewCompat

abstract class DrawableRenderer(
	var config: DrawConfig
) : DrawableRendererInterface {

	/**
	 * Read on each access, so resources always come from the application context and not from a
	 * view's context.
	 */
	val context: Context
		get() = App.context

	override fun asBackground(view: View) {
		view.background = render()
	}

	override fun into(view: TextView) {
		var drawableTop: Drawable? = null
		var drawableStart: Drawable? = null
		var drawableEnd: Drawable? = null
		var drawableBottom: Drawable? = null

		// Only the slot for drawableDirection gets the drawable, and the other three stay null, so
		// this call clears any compound drawables the view had on those sides.
		val renderedDrawable = render()
		when (config.drawableDirection) {
			DrawableDirection.TOP -> drawableTop = renderedDrawable
			DrawableDirection.START -> drawableStart = renderedDrawable
			DrawableDirection.END -> drawableEnd = renderedDrawable
			DrawableDirection.BOTTOM -> drawableBottom = renderedDrawable
		}
		// With a max size the bounds were already set by render(), otherwise intrinsic bounds are used
		if (config.maxSize > 0) {
			TextViewCompat.setCompoundDrawablesRelative(view, drawableStart, drawableTop, drawableEnd, drawableBottom)
		} else {
			TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(view, drawableStart, drawableTop, drawableEnd, drawableBottom)
		}
	}

	override fun into(view: ImageView) {
		view.setImageDrawable(render())
	}

	override fun into(menuItem: MenuItem) {
		menuItem.icon = render()
	}

	companion object {
		/**
		 * Render type codes for from(); any value other than RT_VECTOR gives a plain drawable
		 * renderer.
		 */
		const val RT_DRAWABLE = 0
		const val RT_VECTOR = 1

		// Renderers are reused per resource id; the cached one takes over a changed config
		private val cache = LruCache<Int, DrawableRenderer>(10)
		private fun newRendererInstance(renderType: Int, config: DrawConfig): DrawableRenderer =
			if (renderType == RT_VECTOR) DrawableRendererVector(config) else DrawableRendererDrawable(config)

		/**
		 * The renderType only matters when no renderer is cached for that id. For example, a
		 * second call for id 42 returns the first instance, now holding the second config.
		 */
		fun from(build: DrawConfig, renderType: Int): DrawableRendererInterface {
			var cachedRenderer = cache[build.resourceId]
			if (cachedRenderer == null) {
				cachedRenderer = newRendererInstance(renderType, build)
				cache.put(build.resourceId, cachedRenderer)
			} else {
				// Configs count as equal only when the same configurator object built them.
				if (cachedRenderer.config != build) {
					cachedRenderer.config = build
				}
			}
			return cachedRenderer
		}
	}
}

/*
 * Configurator for vector resources. Each rendering call copies the current settings with build()
 * and sends them to the cached DrawableRendererVector for the resource id, which inflates through
 * VectorDrawableCompat and uses a fallback icon when loading fails.
 */
package com.beltelio.presentation.common.resources.drawable

import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

class DrawableConfiguratorVector(@DrawableRes resourceId: Int) : DrawableConfigurator(resourceId) {
	override fun render(): Drawable? =
		DrawableRendererVector.from(this.build()).render()

	override fun into(view: ImageView) =
		DrawableRendererVector.from(this.build()).into(view)

	override fun into(view: TextView) =
		DrawableRendererVector.from(this.build()).into(view)

	override fun into(menuItem: MenuItem) =
		DrawableRendererVector.from(this.build()).into(menuItem)

	override fun asBackground(view: View) =
		DrawableRendererVector.from(this.build()).asBackground(view)
}

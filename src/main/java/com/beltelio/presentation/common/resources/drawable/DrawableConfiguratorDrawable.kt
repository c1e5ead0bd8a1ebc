/*
 * Configurator for drawables loaded through AppCompat resources. Each rendering call copies the
 * current settings with build() and hands them to the cached DrawableRendererDrawable for the
 * resource id, so settings changed between calls apply from the next call.
 */
package com.beltelio.presentation.common.resources.drawable

import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

class DrawableConfiguratorDrawable(@DrawableRes resourceId: Int) : DrawableConfigurator(resourceId) {
	override fun render(): Drawable? =
		DrawableRendererDrawable.from(this.build()).render()

	override fun into(view: ImageView) =
		DrawableRendererDrawable.from(this.build()).into(view)

	override fun into(view: TextView) =
		DrawableRendererDrawable.from(this.build()).into(view)

	override fun into(menuItem: MenuItem) =
		DrawableRendererDrawable.from(this.build()).into(menuItem)

	override fun asBackground(view: View) =
		DrawableRendererDrawable.from(this.build()).asBackground(view)
}

/*
 * Contract for producing a Drawable and placing it in an ImageView, a TextView, a menu item or a
 * view background.
 */
package com.beltelio.presentation.common.resources.drawable

import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

interface DrawableRendererInterface {
	fun render(): Drawable?
	fun into(view: ImageView)
	fun into(view: TextView)
	fun into(menuItem: MenuItem)
	fun asBackground(view: View)
}

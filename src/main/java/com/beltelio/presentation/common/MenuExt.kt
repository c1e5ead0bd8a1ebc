/*
 * Adds padded custom action views and icon tinting to menu items.
 */
package com.beltelio.presentation.common

import android.view.MenuItem
import android.view.View
import com.beltelio.presentation.common.extensions.tint
import de.beltelio.app.beltelio.R

fun MenuItem.setCustomView(view: View) {
    val paddingRightAndLeft = view.resources.getDimensionPixelSize(R.dimen.spacing_12)
    view.setPaddingRelative(paddingRightAndLeft, 0, paddingRightAndLeft, 0)
    this.actionView = view
}

fun MenuItem.setIconTint(color: Int): MenuItem {
    // A null icon stays null, and the item is returned for chaining.
    this.icon = this.icon?.tint(color)
    return this
}

/*
 * A menu entry that opens an activity: it returns a fixed title and builds a new explicit intent
 * for the given BaseTvActivityCompat subclass on each call, with no gradient overlay.
 */
package com.beltelio.presentation.entities.menu

import android.content.Context
import android.content.Intent

import com.beltelio.presentation.features.base.BaseTvActivityCompat

class ActivityMenuItem(private val titleId: Int, private val activityClass: Class<out BaseTvActivityCompat>) : MenuItemBase() {
    override fun getTitleId(): Int = titleId
    override fun getActivityIntent(context: Context?): Intent? = Intent(context, activityClass)

    override fun showGradientOverlay() = false
}

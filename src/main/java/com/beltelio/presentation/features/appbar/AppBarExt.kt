package com.beltelio.presentation.features.appbar

import android.view.View
import androidx.core.view.updateLayoutParams
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import de.beltelio.app.beltelio.R

/**
 * Shows title on this toolbar only while appBar is fully collapsed; while it is expanded, even
 * partly, the toolbar's title is blank.
 */
fun CollapsingToolbarLayout.addTitleScrollVisibilityListener(appBar: AppBarLayout, title: String) {
    // A later call replaces the listener of the earlier one.
    (appBar.getTag(R.id.tag_title_scroll_listener) as? AppBarLayout.OnOffsetChangedListener)?.let { appBar.removeOnOffsetChangedListener(it) }
    val listener = AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
        this.title = if (layout.totalScrollRange + verticalOffset == 0) title else " "
    }
    appBar.setTag(R.id.tag_title_scroll_listener, listener)
    appBar.addOnOffsetChangedListener(listener)
}

/**
 * Collapses appBar and the views that scroll with it (tabs, filter bar), each keeping its height
 * for expandAppBar.
 */
fun CollapsingToolbarLayout.collapseAppBar(appBar: AppBarLayout, vararg views: View?) {
    appBar.setExpanded(false)
    views.forEach { it?.collapseAndSaveHeight() }
}

/** Gives the views that collapseAppBar collapsed their heights back and expands appBar. */
fun CollapsingToolbarLayout.expandAppBar(appBar: AppBarLayout, vararg views: View?) {
    views.forEach { view ->
        (view?.getTag(R.id.tag_saved_height) as? Int)?.let { saved ->
            view.setTag(R.id.tag_saved_height, null)
            view.updateLayoutParams { height = saved }
        }
    }
    appBar.setExpanded(true)
}

/** Sets this view's height to 0; the height it had before the first collapse is kept. */
fun View.collapseAndSaveHeight() {
    if (getTag(R.id.tag_saved_height) == null) setTag(R.id.tag_saved_height, layoutParams.height)
    updateLayoutParams { height = 0 }
}

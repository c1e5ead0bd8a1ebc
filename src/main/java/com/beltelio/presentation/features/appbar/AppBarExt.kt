package com.beltelio.presentation.features.appbar

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Shows title on this toolbar only while appBar is fully collapsed; while it is expanded, even
 * partly, the toolbar's title is blank.
 */
fun CollapsingToolbarLayout.addTitleScrollVisibilityListener(appBar: AppBarLayout, title: String) {
    appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
        this.title = if (layout.totalScrollRange + verticalOffset == 0) title else " "
    })
}

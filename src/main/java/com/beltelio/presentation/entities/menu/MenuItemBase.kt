/*
 * The base for menu entries: each optional hook defaults to null or false, so subclasses override
 * only the fragment, intent, callback or search behavior they provide. The title flags and the
 * default row are derived from getQueryType and getTitleId.
 */
package com.beltelio.presentation.entities.menu

import androidx.leanback.widget.PageRow
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Row
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.TitleViewAdapter

import com.beltelio.presentation.features.base.TvSearchFragment

abstract class MenuItemBase {
    open val callback: (() -> Unit)? get() = null
    open fun getQueryType(): TvSearchFragment.QueryType? = null
    open fun getFragment(): Fragment? = null
    open fun getActivityIntent(context: Context?): Intent? = null
    abstract fun getTitleId(): Int

    /**
     * With no query type, only the branding view is shown; any non-null query type shows the full
     * title view.
     */
    open fun getTitleFlags(): Int = if (getQueryType() == null) TitleViewAdapter.BRANDING_VIEW_VISIBLE else TitleViewAdapter.FULL_VIEW_VISIBLE
    abstract fun showGradientOverlay(): Boolean
    open fun hasBadgeImage() = false
    open fun getSearchColors(): SearchOrbView.Colors? = null
    open fun getRow(ordinal: Int, context: Context?): Row {
        // The ordinal becomes the header id; with a null context, the header name is null.
        val headerItem = HeaderItem(ordinal.toLong(), context?.getString(getTitleId()))
        return PageRow(headerItem)
    }

}

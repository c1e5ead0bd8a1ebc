/*
 * A menu entry backed by a fragment class that is instantiated through its no-argument constructor
 * each time a fragment is requested. The optional query type decides whether search colors are
 * returned here and, through the base class, which title flags apply. The caller chooses whether
 * to show the gradient overlay.
 */
package com.beltelio.presentation.entities.menu

import androidx.fragment.app.Fragment
import androidx.leanback.widget.SearchOrbView

import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.base.TvSearchFragment

import de.beltelio.app.beltelio.R

import androidx.core.content.ContextCompat

class FragmentMenuItem(
    private val titleId: Int,
    private val fragmentClass: Class<out Fragment>,
    private val queryType: TvSearchFragment.QueryType?,
    private val showGradientOverlay: Boolean
) : MenuItemBase() {

    override fun getTitleId(): Int = titleId
    /**
     * Returns null instead of throwing when the reflective call cannot instantiate or access the
     * class, so callers must handle a missing fragment.
     */
    override fun getFragment(): Fragment? {
        return try {
            fragmentClass.newInstance()
        } catch (e: InstantiationException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        }
    }

    override fun getQueryType() = queryType
    override fun showGradientOverlay() = showGradientOverlay

    /**
     * Colors are resolved from the application context on every call, and only when a query type
     * is set.
     */
    override fun getSearchColors(): SearchOrbView.Colors? = if (queryType != null)
        SearchOrbView.Colors(
            ContextCompat.getColor(App.context, R.color.beige),
            ContextCompat.getColor(App.context, R.color.beige),
            ContextCompat.getColor(App.context, R.color.primary03)
        ) else null
}

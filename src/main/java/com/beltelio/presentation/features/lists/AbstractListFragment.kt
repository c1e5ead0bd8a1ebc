/*
 * Declares the search, filter and bottom-padding operations that a list screen inflated from the
 * list layout must supply.
 */
package com.beltelio.presentation.features.lists

import android.view.View
import androidx.fragment.app.Fragment
import de.beltelio.app.beltelio.R

@Deprecated("Obsolete")
abstract class AbstractListFragment : Fragment(R.layout.fragment_list) {

    abstract fun addBottomPadding(hasButtons: Boolean)
    abstract fun doSearch(query: String?)
    abstract val searchText: String?
    abstract fun clearSearch()
    abstract fun closeSearch()
    /**
     * Null is allowed, so callers must handle a screen that has no filter bar.
     */
    abstract val filterBarLayout: View?
    abstract fun clearFilter()
    abstract fun hasFilter(): Boolean
}

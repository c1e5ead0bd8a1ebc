package com.beltelio.presentation.features.home

import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ObjectAdapter

/**
 * [RowsSupportFragment.MainFragmentRowsAdapter] implementation that only forwards clearing
 * the adapter; non-null adapters are ignored.
 */
class FixedFragmentRowAdapter(fragment: RowsSupportFragment) :
    RowsSupportFragment.MainFragmentRowsAdapter(fragment) {

    /**
     * The fragment keeps whatever adapter it already has when a non-null one is passed.
     */
    override fun setAdapter(adapter: ObjectAdapter?) {
        if (adapter == null) {
            super.setAdapter(null)
        }
    }
}

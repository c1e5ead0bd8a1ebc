/*
 * Shows billing cards in a Leanback vertical grid whose column count travels in the fragment
 * arguments. newInstance stores the count, onCreate builds a BillingCardGridPresenter with it, and
 * onViewCreated turns off clipping of child views.
 */
package com.beltelio.presentation.features.gopremium

import android.os.Bundle
import android.view.View
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.VerticalGridPresenter
import com.beltelio.data.common.delegates.argument
import com.beltelio.presentation.common.extensions.removeChildClipping

class BillingCardFragment : VerticalGridSupportFragment() {

    /**
     * Read through the argument delegate, so newInstance must set it before onCreate reads it.
     */
    private var numberOfColumns: Int by argument()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is assigned in onCreate, before the fragment's view is created.
        gridPresenter = BillingCardGridPresenter().apply {
            setNumberOfColumns(this@BillingCardFragment.numberOfColumns)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets grid children draw outside their parent bounds.
        removeChildClipping(view)
    }

    companion object {
        fun newInstance(numberOfColumns: Int) = BillingCardFragment().apply {
            this.numberOfColumns = numberOfColumns
        }
    }
}

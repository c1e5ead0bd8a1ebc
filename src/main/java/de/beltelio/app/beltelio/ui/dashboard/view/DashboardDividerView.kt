/*
 * A fixed dashboard entry that inflates the divider layout into itself when built and reports
 * itself as always expanded, never collapsible and not a fragment.
 */
package de.beltelio.app.beltelio.ui.dashboard.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.dashboard.DashboardItem

class DashboardDividerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), DashboardItem {
    /**
     * Starts at 0; nothing in this class reads it or assigns it again.
     */
    override var wrapperId: Int = 0

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the layout's views as children of this
        // ConstraintLayout.
        inflater.inflate(R.layout.dashboard_divider_view, this)
    }

    override fun isCollapsible(): Boolean {
        return false
    }

    override fun isExpanded(): Boolean {
        return true
    }

    override fun isFragment(): Boolean {
        return false
    }
}

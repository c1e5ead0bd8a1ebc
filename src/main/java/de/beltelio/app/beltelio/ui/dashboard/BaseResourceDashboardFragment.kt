/*
 * Dashboard list fragments get fixed card behaviour: they always report expanded, collapsible and
 * fragment-based, and they carry a mutable wrapper id that starts at zero.
 */
package de.beltelio.app.beltelio.ui.dashboard

import de.beltelio.app.beltelio.ui.base.BaseResourceListFragment

abstract class BaseResourceDashboardFragment : BaseResourceListFragment<DashboardActivity>(), DashboardItem {

    private val expanded: Boolean = true
    override fun isExpanded(): Boolean {
        return expanded
    }

    override fun isCollapsible(): Boolean {
        return true
    }

    override fun isFragment(): Boolean = true

    override var wrapperId = 0
}

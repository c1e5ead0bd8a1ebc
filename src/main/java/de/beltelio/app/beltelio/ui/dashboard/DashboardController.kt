/*
 * Card events a dashboard item reports: removal, collapse and expansion.
 */
package de.beltelio.app.beltelio.ui.dashboard

interface DashboardController {
    fun removeCard(item: DashboardItem)
    fun notifyCollapsed(item: DashboardItem)
    fun notifyExpanded(item: DashboardItem)
}

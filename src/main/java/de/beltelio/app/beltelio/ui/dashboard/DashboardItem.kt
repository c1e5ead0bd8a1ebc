/*
 * State each dashboard card exposes: expansion, collapsibility, fragment flag and wrapper view id.
 */
package de.beltelio.app.beltelio.ui.dashboard

import android.support.annotation.IdRes

interface DashboardItem {
    fun isExpanded(): Boolean
    fun isCollapsible(): Boolean
    fun isFragment(): Boolean
    @get:IdRes
    var wrapperId: Int
}

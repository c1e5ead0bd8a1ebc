/*
 * The contract MenuHeader uses to reach the navigation view and route menu clicks.
 */
package de.beltelio.app.beltelio.ui.base.menu

import android.support.design.widget.NavigationView

interface DrawerSelector {

    val navView: NavigationView

    val navItemId: Int

    fun chooseMenuItem(navItemId: Int): Boolean

}

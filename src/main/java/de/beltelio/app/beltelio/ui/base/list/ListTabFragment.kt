/*
 * Exposes the list fragment currently shown in a tabbed container, if any.
 */
package de.beltelio.app.beltelio.ui.base.list

interface ListTabFragment {
    val currentListTabFragment: ListFragment<*, *, *, *>?
}

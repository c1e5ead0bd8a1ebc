/*
 * Keeps a search action view's open state and query in step with whichever menu item currently
 * hosts it, so an active search is restored when the item is replaced. Two expand listeners take
 * turns on the item: openListener waits for expansion and then hands over to closeListener, whose
 * collapse clears the query and hands back. Submits, opening and closing are reported through
 * SearchCallback. swap must be called with each new menu item so the listeners and the restored
 * state follow it.
 */
package com.beltelio.presentation.features.lists

import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.hideSoftKeyboard
import com.beltelio.shared.R

class SearchManager(private val callback: SearchCallback) {

    /**
     * True while search counts as active. The query setter and every listener write it, and swap
     * reads it to decide whether a new item is re-expanded.
     */
    private var isOpen = false
    private var searchItem: MenuItem? = null
    private var searchView: SearchView? = null

    private val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            // A non-null query also sets isOpen to true through the setter.
            this@SearchManager.query = query
            callback.doSearch(query)
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Empty text is ignored, so clearing the field keeps the last non-empty term: typing
            // "ab" and then deleting both characters leaves query as "ab".
            if (newText.isNotEmpty()) {
                query = newText
            }
            return true
        }
    }

    private val closeListener: MenuItem.OnActionExpandListener =
        object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                // Collapsing while this listener is installed is a full close: the query is
                // dropped and openListener is reinstalled for the next expansion.
                query = null
                isOpen = false
                callback.searchClosed()
                searchItem?.setOnActionExpandListener(openListener)
                return true
            }
        }

    /**
     * Installed while search is closed. Its collapse handler reports searchClosed without touching
     * the query, which closeWithoutClear relies on.
     */
    private lateinit var openListener: MenuItem.OnActionExpandListener

    init {
        openListener = object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                searchItem?.setOnActionExpandListener(closeListener)
                isOpen = true
                callback.searchOpened()
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                callback.searchClosed()
                return true
            }
        }
    }

    /**
     * Swaps the current menu item used to display the search view.
     * @param menuItem the new menu item
     */
    fun swap(menuItem: MenuItem?) {
        // Detaching from the old item and view first stops the old menu item from changing this
        // state any further.
        searchItem?.setOnActionExpandListener(null)
        searchView?.setOnQueryTextListener(null)

        searchItem = menuItem
        if (searchItem != null) {
            val actionView = searchItem!!.actionView
            searchView = if (actionView is SearchView) actionView else null

            setHintOnSearchView()

            // Restores an active search in order: expand, put the query text back without
            // submitting, and only then install closeListener. The query listener is attached
            // last, so setQuery does not feed back into query.
            if (isOpen) {
                searchView?.let { safeSearchView ->
                    safeSearchView.postDelayed({ safeSearchView.hideSoftKeyboard() }, 50L)
                }
                searchItem!!.expandActionView()
                searchView?.setQuery(query, false)
                searchItem!!.setOnActionExpandListener(closeListener)
            } else {
                searchItem!!.setOnActionExpandListener(openListener)
            }

            searchView?.setOnQueryTextListener(queryListener)
        } else {
            searchView = null
        }
    }

    /**
     * Reads return null while search is closed, even if a term is stored. Assigning null closes
     * search, and any non-null value opens it.
     */
    var query: String? = null
        get() = if (isOpen) field else null
        set(query) {
            field = query
            this.isOpen = query != null
        }

    private fun setHintOnSearchView() {
        searchView?.let {
            searchView?.setQueryHint(it.context?.getString(R.string.search))
        }
        // Styles the hint of the SearchView's inner text field, which is cast to EditText.
        searchView?.findViewById<View>(R.id.search_src_text)?.let {
            val searchPlate = it as EditText
            with(searchPlate) {
                setHintTextColor(color(R.color.black_50))
                typeface = ResourcesCompat.getFont(
                    context,
                    com.beltelio.player.R.font.guillon_regular
                ) // set your hint style
            }
        }
    }

    /**
     * Closes the search view, but keeps the query term.
     */
    fun closeWithoutClear() {
        searchItem?.let {
            // openListener goes on before collapsing, so the collapse only reports searchClosed.
            // The stored query survives, and the getter returns it again once a later expansion
            // sets isOpen.
            it.setOnActionExpandListener(openListener)
            isOpen = false
            it.collapseActionView()
        }
    }

    interface SearchCallback {
        fun doSearch(query: String)
        fun searchOpened()
        fun searchClosed()
    }
}

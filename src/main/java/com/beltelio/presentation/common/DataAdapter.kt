/*
 * Feeds a Leanback list from a paging DataProvider and shows null placeholder rows while pages
 * load. The init block makes this adapter the provider's only listener. Each new page replaces the
 * placeholders, may append unlock and action entries, and is merged in without duplicates. An
 * empty result only drops the placeholders. Selecting an item near the end asks for the next page
 * and appends a placeholder.
 */
package com.beltelio.presentation.common

import androidx.leanback.widget.SinglePresenterSelector
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.beltelio.presentation.common.lists.LoadDirectionEnum
import com.beltelio.presentation.entities.UnlockItem

class DataAdapter<DATA : Any, CONFIG> private constructor(
    val provider: DataProvider<DATA, CONFIG>,
    presenterSelector: PresenterSelector,
    private val actionElement: Any?,
    placeholderItems: Int
) : ArrayObjectAdapter(presenterSelector) {
    private var hasUnlockElement = false
    /**
     * With the initial -2, an item's index would have to reach size()+2, which never happens, so
     * endless loading starts only after a threshold is set.
     */
    private var endlessScrollingThreshold = -2

    constructor(provider: DataProvider<DATA, CONFIG>, presenter: Presenter) : this(
        provider = provider,
        presenterSelector = SinglePresenterSelector(presenter),
        actionElement = null
    )

    constructor(
        provider: DataProvider<DATA, CONFIG>, presenter: Presenter, placeholderItems: Int
    ) : this(
        provider = provider,
        presenterSelector = SinglePresenterSelector(presenter),
        actionElement = null,
        placeholderItems = placeholderItems
    )

    constructor(
        provider: DataProvider<DATA, CONFIG>, presenterSelector: PresenterSelector, actionElement: Any?
    ) : this(
        provider = provider, presenterSelector = presenterSelector, actionElement = actionElement,
        placeholderItems = 3
    )

    init {
        repeat(placeholderItems) {
            add(null)
        }

        // Drops listeners left on the same provider, so only this adapter receives its pages.
        provider.clearAllListeners()
        provider.addOnNewDataListener { _: LoadDirectionEnum, newData ->
            if (hasUnlockElement) {
                add(UnlockItem())
            }
            // only add action button when it makes sense. Options with less postions than actionbutton should never add it
            if (actionElement != null && (0 until size()).count { get(it) != null } + newData.size > 16) {
                add(actionElement)
            }

            // remove old placeholders
            (size() - 1 downTo 0).forEach {
                if (get(it) == null)
                    removeItems(it, 1)
            }

            // add the new data at last position, if we display actionElement, otherwise just add
            addAllUnique(
                index = if (actionElement != null && indexOf(actionElement) != -1) size() - 1 else size(),
                newData = newData.toMutableList()
            )
        }
        provider.addOnEmptyResultListener {
            // remove placeholder entries
            (size() - 1 downTo 0).forEach {
                if (get(it) == null)
                    removeItems(it, 1)
            }
        }
    }

    /**
     * When the action element is shown, callers pass size()-1 so new items land ahead of it.
     */
    private fun addAllUnique(index: Int, newData: MutableList<DATA>) {
        if (newData.isEmpty()) return

        // Iterating from the end keeps earlier indices valid during removeAt. Items the adapter
        // already holds are dropped, but duplicates within the batch stay.
        for (idx in newData.size - 1 downTo 0) {
            if (indexOf(newData[idx]) != -1)
                newData.removeAt(idx)
        }

        if (newData.isNotEmpty())
            addAll(index, newData)
    }

    private val isMoreDataAvailable
        get() = provider.isMoreDataAvailable

    fun cancel() = provider.cancel()

    fun loadNext(): Boolean = provider.loadNext()

    fun loadNext(size: Int): Boolean = provider.loadNext(size)

    fun onItemSelected(item: Any?) {
        if (item == null)
            return

        // Applies only without an action element. With threshold 3 and 20 entries, a load fires
        // from index 17, and a placeholder is added only if loadNext returns true.
        if (actionElement == null && indexOf(item) >= size() - endlessScrollingThreshold && isMoreDataAvailable && loadNext())
            try {
                add(null) // add a placeholder item
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
    }

    fun reset() = provider.reset()

    fun setEndlessScrollingThreshold(threshold: Int) {
        this.endlessScrollingThreshold = threshold
    }

    /**
     * The flag is read on each new page, so this must be called before pages arrive.
     */
    fun withUnlockElement(): DataAdapter<*, *> {
        hasUnlockElement = true
        return this
    }
}

package com.beltelio.common.repositories.pagingsources

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * A PagingSource that allows appending data from multiple sources to a single List.
 *
 * This is achieved by simply delegating to a list of provided [SubSource]s, handing them out one after the other, and incrementing
 * the index once the current one has returned its last page.
 *
 */
class AppendPagingSource<Key : Any, Value : Any>
/**
 * Sources must be non-empty, since sources[currentIndex] is read without a bounds check. Build
 * instances through create.
 */
private constructor(private val sources: Array<out SubSource<Key, Value>>) :
    PagingSource<Key, Value>() {

    /**
     * Only ever grows, and never past the last index, so once a source is finished it is not
     * loaded again by this instance.
     */
    private var currentIndex = 0

    /**
     * Set when the current source returns its last page. The next load moves on to the following
     * source.
     */
    private var shouldIncrement = false

    override fun getRefreshKey(state: PagingState<Key, Value>): Key? =
        sources[currentIndex].getRefreshKey(state)

    override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> {
        // If previous params loaded to the end of the current SubSource, then we need to increment
        // the index and use that new SubSource instead.
        if (shouldIncrement) {
            shouldIncrement = false
            // Clamped so that a load after the final source has ended reuses that source instead
            // of indexing past the array.
            currentIndex = minOf(currentIndex + 1, sources.size - 1)
        }

        val source = sources[currentIndex]
        val result = source.load(params)

        // Error and Invalid results pass through unchanged and do not set shouldIncrement.
        if (result !is LoadResult.Page) return result

        // indicates that this was the last page loaded by the implementation of [source]
        val atEndOfPagingSource = result.nextKey == null

        // While this will be the last page loaded in this instance, if there is another
        // [SubSource] to append data from then we want to indicate that we have more data to
        // load so that paging would try to call the next source instead.
        return if (atEndOfPagingSource) {
            shouldIncrement = true
            // continue with the next source's initial key, if there is one
            val nextSource = sources.getOrNull(currentIndex + 1)
            // With sources A and B, A's last page gets B.initialKey as nextKey, so paging asks for
            // more and the next load uses B. With no next source, or a null initialKey, nextKey
            // stays null and paging ends.
            result.copy(nextKey = nextSource?.initialKey)
        } else {
            result
        }
    }

    interface SubSource<Key : Any, Value : Any> {
        /**
         * The [Key] that should be used as a "first page" with this [SubSource].
         */
        val initialKey: Key?

        /**
         * @param state the same `PagingState` that was passed to [PagingSource.getRefreshKey].
         *
         * @return [Key] to pass to [PagingSource.load] after a refresh, or `null`.
         */
        fun getRefreshKey(state: PagingState<Key, Value>): Key?

        /** load items similar to PagingSource.load */
        suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>
    }

    companion object {
        /**
         * Creates an AppendPagingSource, that combines result data of all the [sources] into a
         * single list.
         */
        fun <K : Any, V : Any> create(
            vararg sources: SubSource<K, V>
        ): AppendPagingSource<K, V> = AppendPagingSource(sources)
    }
}

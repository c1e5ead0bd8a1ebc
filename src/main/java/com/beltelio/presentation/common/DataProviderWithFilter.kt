/*
 * Wraps a data provider so that an optional filter provider can take over paging. While a filter
 * is set, its data source, its next-source moves and its active flag are used instead of this
 * provider's own. Setting or clearing the filter resets both providers, so paging starts again.
 */
package com.beltelio.presentation.common

@Deprecated("Use BaseListCalls")
abstract class DataProviderWithFilter<DATA, FILTER : DataProvider<DATA, CONFIG_EXTRA>, CONFIG_EXTRA> : DataProvider<DATA, CONFIG_EXTRA>() {

    var filter: FILTER? = null

    abstract override val dataSource: DataSource<DATA, CONFIG_EXTRA>?

    override val selectedDataSource: DataSource<DATA, CONFIG_EXTRA>?
        get() = when (val filterDataSource = filter?.dataSource) {
            null -> dataSource
            else -> filterDataSource
        }

    /**
     * While a filter is set, only the filter's remaining sources count, and this provider's own
     * sources are checked only when filter is null.
     */
    override fun hasMoreDataSources(): Boolean {
        return filter?.hasAnotherDataSourceLeft() ?: hasAnotherDataSourceLeft()
    }

    override val isActive: Boolean
        get() = filter?.isDataSourceActive ?: false

    override val isMoreDataAvailable: Boolean
        get() {
            val selectedDataSource = selectedDataSource
            // More data exists if the chosen source has not reached its last page or if another
            // source remains. A null source falls back to the second check alone.
            return (selectedDataSource != null && !selectedDataSource.isOnLastPage) || hasMoreDataSources()
        }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    fun applyFilter(filter: FILTER?) {
        this.filter = filter
        this.reset()
    }

    fun clearFilter() {
        applyFilter(null)
    }

    override fun moveToNextDataSourceInActiveProvider() {
        when (val activeFilter = filter) {
            null -> moveToNextDataSource()
            else -> activeFilter.moveToNextDataSource()
        }
    }

    /**
     * An index at or past the end appends. Otherwise the entry at index is removed, and a null
     * dataSource leaves it removed, which shifts the later entries down.
     */
    fun replaceDataSource(index: Int, dataSource: DataSource<DATA, CONFIG_EXTRA>?) {
        when {
            dataSources.isEmpty() || index >= dataSources.size -> if (dataSource != null) dataSources.add(dataSource)
            else -> {
                dataSources.removeAt(index)
                if (dataSource != null) dataSources.add(index, dataSource)
            }
        }
    }

    override fun reset() {
        // The base reset also drops items buffered from a short last page.
        super.reset()
        filter?.reset()
    }
}

/*
 * Supplies workout video pages from an ordered list of data sources, moving through them one at a
 * time. The active source is the one at currentIndex. Once the index passes the end of the list,
 * the inherited main source is used instead.
 */
package com.beltelio.presentation.features.workout

import com.beltelio.presentation.common.DataFilter
import com.beltelio.presentation.common.DataProvider
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.TabConfigExtra
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

@Deprecated("Use FilterMap")
class WorkoutProviderFilter(
    list: List<DataSource<FitnessVideoResourceV1Dto, TabConfigExtra>>,
) : DataProvider<FitnessVideoResourceV1Dto, TabConfigExtra>() {

    public override fun clone(): Any {
        return super.clone()
    }

    override val dataSource: DataSource<FitnessVideoResourceV1Dto, TabConfigExtra>?
        get() = if (currentIndex < dataSources.size) dataSources[currentIndex] else mainDataSource

    init {
        dataSources.addAll(list)
    }

    constructor(
        defaultDataSource: DataSource<FitnessVideoResourceV1Dto, TabConfigExtra> = WorkoutFilter(),
    ) : this(listOf(defaultDataSource))

    /**
     * Assumes mainDataSource is a DataFilter; any other type makes this cast throw.
     */
    override val isDataSourceActive get() = (mainDataSource as DataFilter<*, *>).isActive

    override fun moveToNextDataSource() {
        increaseCurrentIndex()
    }

    override fun reset() {
        super.reset()
        // Setting the index back to 0 after the inherited reset makes the first listed source
        // active again.
        currentIndex = 0
    }
}

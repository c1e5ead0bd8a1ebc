/*
 * Workout provider whose sources are a free-only query, then a query excluding free workouts, then
 * the main data source. moveToNextDataSource advances currentIndex through that order, reset
 * returns to the free-only query, and configExtra always reports the popular tab's extras.
 */
package com.beltelio.presentation.features.workout

import com.beltelio.presentation.common.DataProviderWithFilter
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.TabConfigExtra
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

class FilterableWorkoutProviderWithFree(builder: FilteredWorkoutCallBuilder) :
    DataProviderWithFilter<FitnessVideoResourceV1Dto, WorkoutProviderFilter, TabConfigExtra>() {
    override val configExtra: TabConfigExtra?
        get() = WorkoutTabEnum.POPULAR.configExtra

    init {
        // newBuilder copies the filters first, because withExcludeFree on the next line changes
        // builder itself; without the copy both list entries would be the same object, both
        // excluding free workouts.
        dataSources.add(builder.newBuilder().withFree())
        dataSources.add(builder.withExcludeFree())
    }

    /**
     * After both sources, index 2 onward falls back to mainDataSource.
     */
    override val dataSource: DataSource<FitnessVideoResourceV1Dto, TabConfigExtra>?
        get() = if (currentIndex < dataSources.size) {
            dataSources[currentIndex]
        } else {
            mainDataSource
        }

    override fun moveToNextDataSource() {
        increaseCurrentIndex()
    }

    override fun reset() {
        super.reset()

        // Index 0 is the free-only source, so paging starts again from there.
        currentIndex = 0
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }
}

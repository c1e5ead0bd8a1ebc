package com.beltelio.presentation.features.workout

import com.beltelio.presentation.common.DataProviderWithFilter
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.TabConfigExtra
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

class FilterableWorkoutProvider(builder: FilteredWorkoutCallBuilder) :
    DataProviderWithFilter<FitnessVideoResourceV1Dto, WorkoutProviderFilter, TabConfigExtra>() {
    init {
        dataSources.add(builder)
    }

    /**
     * Past the last added source, falls back to the main data source. With one builder, index 0
     * uses it and index 1 onward uses mainDataSource.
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

        // Rewinds to the first source after the base reset.
        currentIndex = 0
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }
}

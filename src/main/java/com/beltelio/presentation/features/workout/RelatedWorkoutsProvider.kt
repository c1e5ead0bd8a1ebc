/*
 * Serves related workouts for one program through a single RelatedWorkoutsDataSource added at
 * construction. dataSource returns the source at currentIndex while the index is inside the list,
 * then falls back to mainDataSource. For example, index 0 gives the related source and index 1
 * gives mainDataSource. reset rewinds the index to 0 after the super reset.
 */
package com.beltelio.presentation.features.workout

import com.beltelio.presentation.common.DataProviderWithFilter
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.TabConfigExtra
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

class RelatedWorkoutsProvider(program: ProgramV1Dto) :
    DataProviderWithFilter<FitnessVideoResourceV1Dto, WorkoutProviderFilter, TabConfigExtra>() {

    init {
        dataSources.add(RelatedWorkoutsDataSource(program.id.toLong()))
    }

    override fun clone(): Any {
        return super.clone()
    }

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
        currentIndex = 0
    }
}

package com.beltelio.presentation.features.workout

import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.SearchQueryProvider
import com.beltelio.presentation.entities.TabConfigExtra
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

class WorkoutSearchProvider(queryProvider: SearchQueryProvider?) :
    SearchProvider<FitnessVideoResourceV1Dto, TabConfigExtra>() {

    public override fun clone(): Any {
        return super.clone()
    }

    init {
        source = WorkoutSearchDataSource(queryProvider)
    }

    override val dataSource: DataSource<FitnessVideoResourceV1Dto, TabConfigExtra>?
        // The init block assigns a WorkoutSearchDataSource, so this cast holds as long as source
        // is not replaced with another type.
        get() = super.source as WorkoutSearchDataSource
}

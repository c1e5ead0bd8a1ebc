/*
 * Search provider whose source is always a ProgramSearchDataSource built from the given query
 * provider. dataSource hands that source back with its concrete type.
 */
package com.beltelio.presentation.features.program

import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.SearchQueryProvider
import com.beltelio.presentation.features.workout.SearchProvider
import beltelio.rest.dto.v1.program.ProgramV1Dto

class ProgramSearchProvider(queryProvider: SearchQueryProvider) : SearchProvider<ProgramV1Dto, Unit>() {

    init {
        source = ProgramSearchDataSource(queryProvider)
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * The cast throws if source has since been replaced with a different type.
     */
    override val dataSource: DataSource<ProgramV1Dto, Unit>
        get() = source as ProgramSearchDataSource

}

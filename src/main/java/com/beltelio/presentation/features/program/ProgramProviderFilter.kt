/*
 * Provider that steps through an ordered list of data sources and falls back to mainDataSource
 * once the list is used up. By default the list is a ProgramFilter followed by two
 * SingleProgramPaidDataSource entries for the favourites and open-training ids. currentIndex
 * chooses the active source, and reset sets it back to the first entry.
 */
package com.beltelio.presentation.features.program

import com.beltelio.common.models.Program
import com.beltelio.presentation.common.DataFilter
import com.beltelio.presentation.common.DataProvider
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.TabConfigExtra
import beltelio.rest.dto.v1.program.ProgramV1Dto

@Deprecated("Use FilterMap")
class ProgramProviderFilter(list : List<DataSource<ProgramV1Dto, TabConfigExtra>> =
                            listOf(ProgramFilter(),
                                    SingleProgramPaidDataSource(Program.Id.MyFavorites.value),
                                    SingleProgramPaidDataSource(Program.Id.OpenTraining.value))) : DataProvider<ProgramV1Dto, TabConfigExtra>() {


    /**
     * A single given source replaces the whole default list of three.
     */
    constructor(defaultDataSource: DataSource<ProgramV1Dto, TabConfigExtra>)
            : this(listOf(defaultDataSource))

    init {
        this.dataSources.addAll(list)
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    override fun reset() {
        super.reset()
        currentIndex = 0
    }

    override fun moveToNextDataSource() {
        increaseCurrentIndex()
    }

    override val isDataSourceActive: Boolean
        get() {
            // The cast throws ClassCastException if mainDataSource is not a DataFilter.
            return (mainDataSource as DataFilter<*, *>).isActive
        }

    override val dataSource: DataSource<ProgramV1Dto, TabConfigExtra>?
        get() = when(currentIndex < dataSources.size) {
            true -> dataSources[currentIndex]
            false -> mainDataSource
        }
}

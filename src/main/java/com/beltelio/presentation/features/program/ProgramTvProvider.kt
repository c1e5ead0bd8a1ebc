/*
 * Serves program pages for one goal through a list of data sources walked by index. init registers
 * a paid-goal source built from the goal id and the exclusion list. dataSource returns the source
 * at currentIndex and falls back to mainDataSource once the index passes the end of the list.
 * moveToNextDataSource advances the index, and reset goes back to the first source.
 */
package com.beltelio.presentation.features.program

import com.beltelio.presentation.common.DataProviderWithFilter
import com.beltelio.presentation.common.DataSource
import com.beltelio.presentation.entities.TabConfigExtra

import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.program.ProgramV1Dto

class ProgramTvProvider(val goal: GoalV1Dto) : DataProviderWithFilter<ProgramV1Dto, ProgramProviderFilter, TabConfigExtra>() {

    /**
     * This list object is passed to the goal source in init, before any id is added.
     */
    private val excludeProgramIds = mutableListOf<Long>()

    init {
        dataSources.add(ProgramPaidGoalDataSource(goal.id.toLong(), excludeProgramIds))
    }

    fun addExcludeProgramId(programId: Long) {
        excludeProgramIds.add(programId)
    }

    public override fun clone(): Any {
        return super.clone()
    }

    override val dataSource: DataSource<ProgramV1Dto, TabConfigExtra>?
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

/*
 * Fetches programs related to a workout and emits them once, as models, to a flow collector. The
 * query joins FilterHelper's opposite-gender exclusion with express==false, and the request passes
 * paging arguments 0 and 10.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Gender
import com.beltelio.common.models.Program
import com.beltelio.common.transformers.toModel
import com.beltelio.common.utils.FilterHelper
import com.beltelio.data.entities.Page
import com.beltelio.network.extensions.getValueOrDefault

import kotlinx.coroutines.flow.FlowCollector

class RelatedProgramsFlowBlock(
    private val oppositeGender: Gender,
    private val impl: WorkoutRepositoryImpl,
    private val workoutId: Long,
) {
    suspend operator fun invoke(collector: FlowCollector<List<Program>>) {
        // Both clauses go through buildRsql, and a null result is sent as an empty query string.
        val query = FilterHelper.buildRsql(
            FilterHelper.buildExcludeOppositeGender(oppositeGender),
            "express==false",
        ) ?: ""
        // A failed request falls back to an empty page.
        val response = impl.restService.getRelatedPrograms(workoutId, query, 0, 10).getValueOrDefault(Page())
        collector.emit(response.content.map { it.toModel() })
    }
}

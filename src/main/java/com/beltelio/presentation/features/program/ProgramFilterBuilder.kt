/*
 * Collects the chosen intensities, goals, excluded ids and free flag, and combines them into one
 * query string using FilterHelper.
 */
package com.beltelio.presentation.features.program

import com.beltelio.common.utils.FilterHelper
import com.beltelio.presentation.app.App
import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.resource.IntensityV1Dto

@Deprecated(message = "Use FilterMap")
class ProgramFilterBuilder(
    val intensities: Set<IntensityV1Dto> = setOf(),
    val goals: Set<GoalV1Dto> = setOf(),
    val excludeIds: List<Long> = emptyList(),
    val free: Boolean? = null,
) {
    fun buildQuery(): String? {
        // There is one piece per criterion, plus one that excludes the account's opposite gender,
        // which is read from the account manager on every call. buildRsql joins the pieces and may
        // return null.
        val builders = arrayOf(
            FilterHelper.buildLevelsFromIntensities(*intensities.toTypedArray<IntensityV1Dto>()),
            FilterHelper.buildExcludes(*excludeIds.toTypedArray<Long>()),
            FilterHelper.buildGoals(*goals.toTypedArray<GoalV1Dto>()),
            FilterHelper.buildFree(free),
            FilterHelper.buildExcludeOppositeGender(App.instance.injection.accountManager.getOppositeGender().name),
        )
        return FilterHelper.buildRsql(*builders)
    }
}

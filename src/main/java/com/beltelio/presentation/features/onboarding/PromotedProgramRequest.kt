/*
 * Builds the input for a promoted-program lookup from the user's last ended plan, or from the
 * account's stored goal and level when there is no plan. The request pairs that plan's follow-up
 * program id with a recommendation configuration.
 */
package com.beltelio.presentation.features.onboarding

import com.beltelio.common.models.EndedPlan
import com.beltelio.data.entities.Goal
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.RecommendedProgramConfiguration
import com.beltelio.presentation.entities.program.ProgramEnum

import beltelio.rest.dto.common.Gender

data class PromotedProgramRequest(
    val followUpProgramId: Long?,
    val configuration: RecommendedProgramConfiguration
) {
    companion object {
        fun preparePromotedProgramRequest(endedPlan: EndedPlan?): PromotedProgramRequest {
            val programIds = ArrayList<Long>()

            // With a plan, the goal comes from the ended program's goal id; a null endedPlan falls
            // back to the account manager's goal.
            val goal = endedPlan
                ?.let { Goal.getGoalById(it.program.goal.id.value) }
                ?: App.instance.injection.accountManager.goal

            val level = endedPlan?.program?.level?.value
                ?: App.instance.injection.accountManager.level

            // The ended program id and any follow-up id share one list with the gender-based ids
            // below, so with no plan that list is either empty or holds only those ids.
            endedPlan?.let {
                programIds.add(it.program.id)
                it.program.followupProgramId?.let { programIds.add(it) }
            }

            // These programs are excluded from recommendations for male users
            if (App.instance.injection.accountManager.gender == Gender.MALE) {
                programIds.add(ProgramEnum.BBBB.programId)
                programIds.add(ProgramEnum.BBBBD.programId)
                programIds.add(ProgramEnum.HELLO_BABYBAUCH.programId)
                programIds.add(ProgramEnum.HELLO_BABYBAUCH_2.programId)
                programIds.add(ProgramEnum.BIKINI_BODY.programId)
                programIds.add(ProgramEnum.POWERLEGGS.programId)
            }

            val request = RecommendedProgramConfiguration(
                listOf(goal.id),
                level,
                false,
                programIds
            )

            // Null when endedPlan is null or has no follow-up, which makes the view model skip the
            // follow-up fetch.
            return PromotedProgramRequest(endedPlan?.program?.followupProgramId, request)
        }
    }
}

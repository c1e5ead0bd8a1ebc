/*
 * Builds the selectable goal items for one step from the goals that the server list offers. The
 * list of items is built lazily on first access and reused afterwards.
 */
package com.beltelio.presentation.features.opentraining

import com.beltelio.data.entities.Goal
import com.beltelio.shared.R

import beltelio.rest.dto.v1.program.GoalV1Dto

class OpenTrainingGoalList(private val goals: List<GoalV1Dto>) :
    OpenTrainingItemList<OpenTrainingItem.Goal> {
    override val titleRes: Int = R.string.open_training_goal_title
    override val items: List<OpenTrainingItem.Goal> by lazy {
        buildList {
            // This fixed order sets the display order, whatever order the DTOs arrive in. Each
            // goal is kept only if its id matches a DTO, using the first match, and the enum's
            // textId supplies the label. Example: DTOs for TIGHTEN_UP and then LOSE_WEIGHT give
            // LOSE_WEIGHT, TIGHTEN_UP, DoNotKnow.
            listOf(
                Goal.LOSE_WEIGHT,
                Goal.TIGHTEN_UP,
                Goal.BODY_MIND,
                Goal.GAIN_MUSCLES
            ).forEach { goal ->
                goals.firstOrNull { it.id == goal.id }?.let {
                    add(OpenTrainingItem.Goal.Value(it.id, goal.textId))
                }
            }

            // Added last in every case, so an empty DTO list still yields one item.
            add(OpenTrainingItem.Goal.DoNotKnow)
        }
    }
}

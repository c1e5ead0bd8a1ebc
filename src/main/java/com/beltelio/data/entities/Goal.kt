/*
 * Maps each goal id to its string, color and drawable resources, and wraps the id in a GoalV1Dto.
 * Lookups by id fall back to LOSE_WEIGHT when nothing matches. getById searches every entry,
 * including INDIVIDUAL and NONE, while getGoalById accepts only the four usable goals. The
 * background drawable is picked by gender, which defaults to the gender held by the app's account
 * manager.
 */
package com.beltelio.data.entities

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.beltelio.presentation.app.App
import com.beltelio.shared.R

import beltelio.rest.dto.common.Gender
import beltelio.rest.dto.v1.program.GoalV1Dto

@Deprecated("Use Goal domain model")
enum class Goal(val id: Long,
                @param:StringRes val textId: Int,
                @param:ColorRes val colorId: Int,
                @param:ColorRes val gradientInnerId: Int,
                @param:ColorRes val gradientOuterId: Int,
                @param:DrawableRes val backgroundDrawable: Int,
                @param:DrawableRes val backgroundDrawableMale: Int,
                @param:DrawableRes val overlayDrawable: Int) {

    LOSE_WEIGHT(15,
            R.string.lose_weight,
            R.color.goal_fatburn,
            R.color.goal_fatburn,
            R.color.goal_fatburn_50,
            R.drawable.goal_lose_weight,
            R.drawable.goal_lose_weight_male,
            R.drawable.overlay_lose_weight),
    TIGHTEN_UP(14,
            R.string.tighten,
            R.color.goal_toning,
            R.color.goal_toning,
            R.color.goal_toning_50,
            R.drawable.goal_tighten_up,
            R.drawable.goal_tighten_up_male,
            R.drawable.overlay_tighten_up),
    GAIN_MUSCLES(12,
            R.string.gain_muscles,
            R.color.goal_strength,
            R.color.goal_strength,
            R.color.goal_strength_50,
            R.drawable.goal_gain_muscles,
            R.drawable.goal_gain_muscles_male,
            R.drawable.overlay_gain_muscles),
    BODY_MIND(13,
            R.string.body_and_mind,
            R.color.goal_flexibility,
            R.color.goal_flexibility,
            R.color.goal_flexibility_50,
            R.drawable.goal_body_mind,
            R.drawable.goal_body_mind_male,
            R.drawable.overlay_body_mind),
    INDIVIDUAL(19,
            R.string.individual,
            R.color.goal_individual,
            R.color.goal_individual,
            R.color.goal_individual_50,
            R.drawable.goal_individual,
            R.drawable.goal_individual,
            R.drawable.overlay_individual),
    /**
     * NONE carries -1 for every color and drawable field, so none of those values is a valid
     * resource id.
     */
    NONE(0, R.string.none, -1, -1, -1, -1, -1, -1);

    /**
     * Built once per entry when the enum is initialized and carries only the id, e.g. GAIN_MUSCLES
     * yields a dto with id 12.
     */
    val dto: GoalV1Dto = GoalV1Dto.builder().withId(id).build()

    /**
     * The default argument is evaluated on each call that omits it, so the account manager's
     * current gender is read every time.
     */
    @DrawableRes
    fun getBackgroundDrawableByGender(
        gender: Gender = App.instance.injection.accountManager.gender,
    ): Int {
        // Only FEMALE selects backgroundDrawable and every other gender gets the male variant;
        // INDIVIDUAL uses the same drawable for both.
        return if (gender === Gender.FEMALE) {
            backgroundDrawable
        } else {
            backgroundDrawableMale
        }
    }

    companion object {
        /**
         * Leaves out INDIVIDUAL and NONE, so getGoalById can never return them.
         */
        private fun getUsableGoals(): List<Goal> {
            return listOf(LOSE_WEIGHT, TIGHTEN_UP, GAIN_MUSCLES, BODY_MIND)
        }

        /**
         * Searches all entries, so id 19 returns INDIVIDUAL and id 0 returns NONE, while an
         * unknown id such as 99 falls back to LOSE_WEIGHT.
         */
        fun getById(id: Long): Goal {
            for (goal in values()) {
                if (goal.id == id) {
                    return goal
                }
            }
            return getDefaultGoal()
        }

        /**
         * Restricted to the usable goals, so id 19 or 0 falls back to LOSE_WEIGHT here even though
         * getById would match them.
         */
        fun getGoalById(id: Long): Goal {
            for (goal in getUsableGoals()) {
                if (goal.id == id) {
                    return goal
                }
            }
            return getDefaultGoal()
        }

        fun getDefaultGoal(): Goal {
            return LOSE_WEIGHT
        }
    }
}

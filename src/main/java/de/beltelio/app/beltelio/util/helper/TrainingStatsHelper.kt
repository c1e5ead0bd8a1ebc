/*
 * Sums workout and calorie counts over one or more plans into a map keyed by StatsType ordinal,
 * then uses that map to drive progress circles and caption views. The constructors add up the
 * completed and total counts, pick a color, and store the totals, putting -1 in place of each
 * total when any plan is continuous. updateViews reads the map by ordinal and indexes both view
 * lists by the same position, so each list needs one entry per StatsType.
 */
package de.beltelio.app.beltelio.util.helper

import android.content.res.Resources
import android.support.annotation.FontRes
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.Goal
import com.beltelio.presentation.common.CustomTypefaceSpan
import de.beltelio.app.beltelio.ui.custom.ProgressCircleView

import beltelio.rest.dto.v1.plan.PlanV1Dto

class TrainingStatsHelper {

    /**
     * Keys are StatsType ordinals (0 workouts, 1 calories), and setStats fills both entries during
     * construction.
     */
    var statMap = HashMap<Int, StatData>()
    private var statsColor: Int = 0

    enum class StatsType {
        WORKOUTS, CALORIES
    }

    inner class StatData {
        var total = 0
        var completed = 0
    }

    /**
     * The single-plan form always uses the primary text color rather than a color taken from the
     * plan.
     */
    constructor(plan: PlanV1Dto) : this(listOf(plan), true)

    constructor(plans: List<PlanV1Dto>?, isWhiteColor: Boolean) {
        val workoutsStatData = StatData()
        val caloriesStatData = StatData()

        var isContinuous = false
        // A null list leaves every sum at zero, and each double-bang throws if a plan has no value
        // for that count.
        plans?.forEach { planV1Dto ->
            workoutsStatData.apply {
                completed += planV1Dto.completedWorkouts!!
                total += planV1Dto.totalWorkouts!!
            }
            caloriesStatData.apply {
                completed += planV1Dto.completedCalories!!
                total += planV1Dto.totalCalories!!
            }
            if (planV1Dto.continuous) {
                isContinuous = true
            }
        }
        // For a null list, getSingleColor falls back to the lose-weight goal color.
        statsColor = if (isWhiteColor) ContextCompat.getColor(App.context, R.color.primaryText) else getSingleColor(plans)
        // Continuous plans have no total; -1 marks it
        if (isContinuous) {
            setStats(StatsType.WORKOUTS, -1, workoutsStatData.completed)
            setStats(StatsType.CALORIES, -1, caloriesStatData.completed)
        } else {
            setStats(StatsType.WORKOUTS, workoutsStatData.total, workoutsStatData.completed)
            setStats(StatsType.CALORIES, caloriesStatData.total, caloriesStatData.completed)
        }
    }

    private fun setStats(type: StatsType, total: Int, completed: Int) {
        statMap[type.ordinal] = StatData().apply {
            this.total = total
            this.completed = completed
        }
    }

    fun getStatsColor() = statsColor

    @JvmOverloads
    fun updateViews(
        bigProgress: List<ProgressCircleView>,
        bigTitleTextViews: List<TextView>,
        @FontRes res: Int = R.font.opensans_bold
    ) {
        val boldTypeFace = ResourcesCompat.getFont(App.context, res)
        val res: Resources = App.context.resources
        val span = CustomTypefaceSpan(boldTypeFace)
        StatsType.values().forEachIndexed { numType, _ ->
            statMap[numType]?.let {
                val stringBuilder = SpannableStringBuilder()
                // When a stat is continuous, the caption leaves out the total and the progress
                // color is set to 0.
                if (it.total != -1) {
                    stringBuilder.append("${it.total} " as CharSequence)
                    bigProgress[numType].setProgressColor(statsColor)
                } else {
                    bigProgress[numType].setProgressColor(0)
                }
                // The delay grows with position: workouts (0) get 500 + 2*250 = 1000 ms and
                // calories (1) get 1250 ms.
                bigProgress[numType].animateBackgroundAndSetMax(it.total, (500 + (numType + 2) * 250).toLong())
                bigProgress[numType].setValueAndAnimateDifference(it.completed)

                // The plural form is picked from the total, so a continuous stat asks for the
                // quantity -1.
                val bigTitle = res.getQuantityString(captionTexts[numType], it.total)
                stringBuilder.append(bigTitle.uppercase())
                stringBuilder.setSpan(span, 0, stringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                bigTitleTextViews[numType].text = stringBuilder
            }
        }
    }

    companion object {
        private val captionTexts = intArrayOf(R.plurals.workouts, R.plurals.calories)

        @JvmStatic
        fun getSingleColor(plans: List<PlanV1Dto>?): Int =
            plans?.let {
                // With one plan, or when the first plan is continuous, the color comes from the
                // plan's mobile configuration; otherwise it comes from the first plan's goal.
                if (plans.size == 1 || plans[0].continuous) {
                    ColorHelper.parseColor(plans[0].mobileConfiguration.backgroundColor)
                } else {
                    ContextCompat.getColor(App.context, Goal.getGoal(plans[0].goal).colorId)
                }
            } ?: ContextCompat.getColor(App.context, Goal.LOSE_WEIGHT.colorId)
    }
}

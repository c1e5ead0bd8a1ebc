/*
 * Extension functions on Plan that turn a user's plan into UI state: binding its progress circle
 * and texts, checking a chosen number of training days against its program's limits, and building
 * the weekly recommendation text. Limits come from the plan's program, with hasFixedDays and
 * isDaySelectionValid used by the selection check and the text builder, while createDayString
 * formats every warning with a plural day word.
 */
package com.beltelio.presentation.common.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import com.beltelio.common.models.Plan
import com.beltelio.data.common.extensions.isPaused
import com.beltelio.presentation.common.DaySelectionState
import com.beltelio.presentation.common.DaySelectionState.DaySelectionError
import com.beltelio.presentation.common.DaySelectionState.DaySelectionSuccess
import com.beltelio.presentation.common.StatisticsCircleView
import com.beltelio.shared.R

/**
 * A paused plan paints the title and the circle in pausedColorInt and shows the paused status
 * text. The title's text color is only set in the paused branch.
 */
fun Plan.bindProgressUi(
    progressCircleView: StatisticsCircleView,
    programNameTextView: TextView,
    descriptionTextView: TextView,
    @ColorInt colorInt: Int,
    @ColorInt pausedColorInt: Int,
    @ColorInt baseCircleColorInt: Int
) = with(progressCircleView.context) {
    val status: String?
    val progressColor = if (isPaused()) {
        programNameTextView.setTextColor(pausedColorInt)
        status = getString(R.string.profile_plan_paused)
        pausedColorInt
    } else {
        status = null
        colorInt
    }
    progressCircleView.color = progressColor
    progressCircleView.baseCircleColor = baseCircleColorInt

    val statistics: String
    // Infinite programs show an infinity circle and a plural count of completed workouts. Finite
    // ones fill the circle by ratio, e.g. 3 of 10 gives setValue(3, 10).
    if (program.isInfinite) {
        statistics = resources.getQuantityString(
            R.plurals.workouts_completed, completedWorkouts, completedWorkouts
        )
        progressCircleView.setInfinity()
    } else {
        statistics = getString(R.string.profile_plan_completed, completedWorkouts, totalWorkouts)
        progressCircleView.setValue(completedWorkouts, totalWorkouts)
    }

    programNameTextView.text = program.title
    // The status is non-null only when paused, so the paused text replaces the workout statistics.
    descriptionTextView.text = status ?: statistics
}

fun Plan.getDaySelectionState(context: Context, selectionSize: Int): DaySelectionState {
    // Checks run in order: for min 2, max 5 and no fixed days, a selection of 1 gives the min
    // warning, 6 gives the max warning, and 3 succeeds.
    return if (!hasFixedDays() && selectionSize < program.minTrainingDays) {
        DaySelectionError(
            createDayString(
                context,
                R.string.start_program_min_warning,
                program.minTrainingDays
            )
        )
    } else if (!hasFixedDays() && selectionSize > program.maxTrainingDays) {
        DaySelectionError(
            createDayString(
                context,
                R.string.start_program_max_warning,
                program.maxTrainingDays
            )
        )
    } else if (hasFixedDays() && !isDaySelectionValid(selectionSize)) {
        // For fixed-day programs any out-of-range selection gets one message that quotes
        // minTrainingDays.
        DaySelectionError(
            createDayString(
                context,
                R.string.start_special_program_warning,
                program.minTrainingDays
            )
        )
    } else DaySelectionSuccess
}

/**
 * Returns a spannable based on recommended workouts per week for current [Plan]
 */
fun Plan.getRecommendedWorkoutsPerWeekSpannable(
    context: Context,
    selectionSize: Int
): Spannable = with(context) {
    val appendable = resources.getQuantityString(
        R.plurals.training_day,
        selectionSize
    )
    // Fixed-day programs get plain text with no bold span.
    if (hasFixedDays()) {
        val fixedDayTitle = string(
            R.string.start_special_program_days_title, selectionSize, appendable
        )

        return SpannableStringBuilder().append(fixedDayTitle)
    }

    val recommendationStart = string(R.string.start_program_recommendation_start)
    val recommendationEnd =
        string(R.string.start_program_recommendation_end_bold, selectionSize, appendable)

    SpannableStringBuilder().append("$recommendationStart ").apply {
        val boldSpan = StyleSpan(Typeface.BOLD)
        // The length is captured before appending, so the bold span covers exactly
        // recommendationEnd and not the leading text or its space.
        val len = length
        append(recommendationEnd)
        setSpan(boldSpan, len, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

fun Plan.hasFixedDays() = program.hasFixedTrainingDays

/**
 * Infinite programs are never completed, and a finite one counts only while its status is RUNNING.
 */
fun Plan.isCompleted() =
    completedWorkouts == totalWorkouts && !program.isInfinite && status == Plan.Status.RUNNING

/**
 * Both bounds are inclusive.
 */
fun Plan.isDaySelectionValid(selectionSize: Int) =
    program.minTrainingDays <= selectionSize && selectionSize <= program.maxTrainingDays

private fun createDayString(
    context: Context,
    stringRes: Int,
    amount: Int
): String = with(context) {
    // The plural form is chosen by amount, which is also passed as the first format argument.
    val weekText = resources.getQuantityString(R.plurals.days, amount)

    return string(stringRes, amount, weekText)
}

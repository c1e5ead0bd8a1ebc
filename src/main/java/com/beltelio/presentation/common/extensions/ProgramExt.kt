/*
 * Extension functions on the Program model and on the ProgramV1Dto network object that pick the
 * weekdays to train, check day selections and build weekly recommendation text. The DTO variants
 * mostly call toModel() and delegate to the Program versions, so both paths share one rule set.
 * Fixed days are judged two ways here: hasFixedDays compares the min and max bounds, while
 * calculateWorkoutDays and getDaySelectionState read the hasFixedTrainingDays property.
 */
package com.beltelio.presentation.common.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import com.beltelio.common.models.Program
import com.beltelio.common.transformers.toModel
import com.beltelio.data.entities.WorkoutDaysHelper
import com.beltelio.presentation.common.ColorHelper
import com.beltelio.presentation.common.DaySelectionState
import com.beltelio.presentation.common.DaySelectionState.DaySelectionError
import com.beltelio.presentation.common.DaySelectionState.DaySelectionSuccess
import com.beltelio.shared.R
import beltelio.rest.dto.v1.program.ProgramV1Dto
import java.time.DayOfWeek
import java.util.EnumSet
import kotlin.ReplaceWith

/**
 * Branch order matters: the empty case is handled before copyOf, which rejects an empty collection
 * unless it is already an EnumSet.
 */
fun Program.calculateWorkoutDays(): EnumSet<DayOfWeek> {
    return when {
        this.hasFixedTrainingDays -> {
            // Training days are the complement of the rest days that WorkoutDaysHelper returns for
            // maxTrainingDays.
            EnumSet.complementOf(
                WorkoutDaysHelper.getRestDaysFromToday(this.maxTrainingDays)
            )
        }
        this.optimalTrainingDays.isEmpty() -> {
            EnumSet.complementOf(
                WorkoutDaysHelper.getRestDaysFromToday(2)
            )
        }
        else -> {
            // Copying hands the caller its own set, so changes to it do not touch the program's
            // optimalTrainingDays.
            EnumSet.copyOf(this.optimalTrainingDays)
        }
    }
}

@ColorInt
fun ProgramV1Dto.getColorInt(): Int = ColorHelper.parseColor(color)

@Deprecated(
    "Use Program.getDaySelectionState()",
    ReplaceWith("Program.getDaySelectionState()")
)
/**
 * Converts the DTO with toModel() on every call before delegating.
 */
fun ProgramV1Dto.getDaySelectionState(context: Context, selectionSize: Int): DaySelectionState =
    this.toModel().getDaySelectionState(context, selectionSize)

/**
 * The fixed-days subtitle quotes mobileConfig.minTrainingDays with a plural day word.
 */
private fun ProgramV1Dto.getFixedDaysTitle(context: Context): String {
    return createDayString(
        context,
        R.string.subtitle_fixed_workout_days,
        mobileConfig.minTrainingDays
    )
}

fun ProgramV1Dto.getMaxTrainingDays(): Int = mobileConfig.maxTrainingDays

fun ProgramV1Dto.getMinTrainingDays(): Int = mobileConfig.minTrainingDays

/**
 * Returns the size of the weekday set from the deprecated DTO calculateWorkoutDays, so it also
 * goes through toModel().
 */
fun ProgramV1Dto.getOptimalTrainingDays(): Int = calculateWorkoutDays().size

fun Program.getRecommendedWorkoutsPerWeekSpannable(
    context: Context,
    selectionSize: Int
): Spannable = with(context) {
    val appendable = resources.getQuantityString(
        R.plurals.training_day,
        selectionSize
    )
    // Inside with(context) the bare this is the Context, so the Program receiver is named by its
    // label.
    if (this@getRecommendedWorkoutsPerWeekSpannable.hasFixedDays()) {
        val fixedDayTitle = string(
            R.string.start_special_program_days_title, selectionSize, appendable
        )

        return SpannableStringBuilder().append(fixedDayTitle)
    }

    val recommendationStart = string(R.string.start_program_recommendation_start)
    val recommendationEnd =
        string(R.string.start_program_recommendation_end_bold, selectionSize, appendable)

    // The start text is plain and the appended end text is bold, starting at the length captured
    // just before it.
    SpannableStringBuilder().append("$recommendationStart ").apply {
        val boldSpan = StyleSpan(Typeface.BOLD)
        val len = length
        append(recommendationEnd)
        setSpan(boldSpan, len, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Fixed programs show the fixed-days subtitle. Others show seven minus the optimal rest days, with
 * null counted as none, so 2 rest days gives 5.
 */
fun ProgramV1Dto.getWorkoutPerWeekText(context: Context): String {
    return if (this.hasFixedDays()) {
        getFixedDaysTitle(context)
    } else {
        val size = DayOfWeek.entries.size
        val optimalRestDays = optimalRestDays?.size ?: 0
        context.getString(
            R.string.recommended_workouts_per_week,
            size - optimalRestDays
        )
    }
}

fun Program.hasFixedDays() = minTrainingDays == maxTrainingDays

@Deprecated(
    "Use Program Model",
    ReplaceWith("Program.hasFixedDays()")
)
fun ProgramV1Dto.hasFixedDays(): Boolean {
    return mobileConfig.minTrainingDays == mobileConfig.maxTrainingDays
}

fun Program.isDaySelectionValid(selectionSize: Int) =
    minTrainingDays <= selectionSize && selectionSize <= maxTrainingDays

@Deprecated(
    "Use Program.isDaySelectionValid()",
    ReplaceWith("Program.isDaySelectionValid()")
)
fun ProgramV1Dto.isDaySelectionValid(selectionSize: Int): Boolean =
    this.toModel().isDaySelectionValid(selectionSize)

private fun createDayString(
    context: Context,
    stringRes: Int,
    amount: Int
): String = with(context) {
    val weekText = resources.getQuantityString(R.plurals.days, amount)

    return string(stringRes, amount, weekText)
}

fun Program.getDaySelectionState(context: Context, selectionSize: Int): DaySelectionState {
    // With min 2 and max 4 and no fixed days, a selection of 1 warns with 2, 5 warns with 4, and 2
    // to 4 succeeds.
    return if (!hasFixedTrainingDays && selectionSize < minTrainingDays) {
        DaySelectionError(
            createDayString(
                context,
                R.string.start_program_min_warning,
                minTrainingDays
            )
        )
    } else if (!hasFixedTrainingDays && selectionSize > maxTrainingDays) {
        DaySelectionError(
            createDayString(
                context,
                R.string.start_program_max_warning,
                maxTrainingDays
            )
        )
    } else if (hasFixedTrainingDays && !isDaySelectionValid(selectionSize)) {
        // A fixed program outside its bounds gets the special warning, quoting minTrainingDays.
        DaySelectionError(
            createDayString(
                context,
                R.string.start_special_program_warning,
                minTrainingDays
            )
        )
    } else DaySelectionSuccess
}

@Deprecated(
    "Use Program Model",
    ReplaceWith("Program.calculateWorkoutDays()")
)
fun ProgramV1Dto.calculateWorkoutDays(): EnumSet<DayOfWeek> =
    this.toModel().calculateWorkoutDays()

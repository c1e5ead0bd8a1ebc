/*
 * Builds the stats caption for a plan. Continuous plans get a fixed text. Other plans get the goal
 * name and the remaining weeks with a pluralised week label. A paused suffix is appended when
 * PlanManager reports the plan as paused.
 */
package de.beltelio.app.beltelio.components.plan

import android.content.Context

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum

import beltelio.rest.dto.v1.plan.PlanV1Dto

import java.util.concurrent.TimeUnit

import kotlin.math.ceil

fun PlanV1Dto.getStatsCaption(context: Context): String {

    val caption = if (this.continuous) {
        context.getString(R.string.program_stats_caption_continuous)
    } else {
        val totalWeeks =
            if (ProgramEnum.isHBB(this.programId)) {
                // Both timestamps are cut to whole epoch days before subtracting, and the week
                // count is rounded up, so 50 days gives 8 weeks.
                ceil((TimeUnit.MILLISECONDS.toDays(this.scheduledFinishDate) - TimeUnit.MILLISECONDS.toDays(this.startDate)) / 7f).toInt()
            } else {
                this.totalDurationWeeks
            }
        val remainingWeeks: Int = totalWeeks - this.completedDurationWeeks
        // The plural form is chosen by the remaining-week count.
        val weeksStringPlural = context.resources.getQuantityString(R.plurals.weeks, remainingWeeks)
        context.getString(R.string.program_stats_caption, this.goal.name, remainingWeeks, weeksStringPlural)
    }

    return if (PlanManager.isPaused(this)) (caption + context.getString(R.string.program_stats_caption_paused)) else caption
}

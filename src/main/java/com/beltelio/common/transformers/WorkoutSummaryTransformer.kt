/*
 * Flattens the DTO's mixed list of rows into a WorkoutSummary by picking rows by subtype. The
 * header fields and the fun fact come from the first item of the first matching row. Badges,
 * challenges and plans are gathered from every matching row, in list order.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.WorkoutSummary
import com.beltelio.network.dtos.Badge
import com.beltelio.network.dtos.WorkoutSummary as WorkoutSummaryDto
import com.beltelio.network.dtos.WorkoutSummary.WorkoutSummaryRow

/**
 * Without a header row, title and subTitle become empty strings, while headerBadge stays null.
 * Without a fun-fact row, funFact is null. Progress rows feed challenges and plans, and Completed
 * rows feed the completed lists. Each is split by item subtype, so items of any other subtype are
 * dropped.
 */
fun WorkoutSummaryDto.toModel() =
    WorkoutSummary(
        title = rows.filterIsInstance<WorkoutSummaryRow.HeaderRow>().firstOrNull()?.items?.firstOrNull()?.title.orEmpty(),
        subTitle = rows.filterIsInstance<WorkoutSummaryRow.HeaderRow>().firstOrNull()?.items?.firstOrNull()?.subTitle.orEmpty(),
        headerBadge = rows.filterIsInstance<WorkoutSummaryRow.HeaderRow>().firstOrNull()?.items?.firstOrNull()?.userBadge?.toModel(),
        badges = rows.filterIsInstance<WorkoutSummaryRow.BadgesRow>().flatMap { it.items.map(Badge::toModel) },
        challenges = rows.filterIsInstance<WorkoutSummaryRow.ProgressRow>().flatMap { it.items.filterIsInstance<WorkoutSummaryRow.ProgressRow.ProgressItems.Challenges>().flatMap { it.items.map { it.toModel() } } },
        completedChallenges = rows.filterIsInstance<WorkoutSummaryRow.CompletedRow>().flatMap { it.items.filterIsInstance<WorkoutSummaryRow.CompletedRow.CompletedItems.Challenges>().flatMap { it.items.map { it.toModel() } } },
        plans = rows.filterIsInstance<WorkoutSummaryRow.ProgressRow>().flatMap { it.items.filterIsInstance<WorkoutSummaryRow.ProgressRow.ProgressItems.Plans>().flatMap { it.items.map { it.toModel() } } },
        completedPlans = rows.filterIsInstance<WorkoutSummaryRow.CompletedRow>().flatMap { it.items.filterIsInstance<WorkoutSummaryRow.CompletedRow.CompletedItems.Plans>().flatMap { it.items.map { it.toModel() } } },
        funFact = rows.filterIsInstance<WorkoutSummaryRow.FunFactsRow>().firstOrNull()?.items?.firstOrNull()?.text
    )

/*
 * Provides shared builders that turn a program row into a list section and create the explore
 * banner. `programsRow` picks the card ratio from the row's punch lines and adds the explore
 * banner only to rows with no punch lines and no filter.
 */
package com.beltelio.presentation.features.fitness

import com.beltelio.common.models.FitnessProgramsRow
import com.beltelio.common.models.Sorting
import com.beltelio.compose.numbers.AspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.data.entities.Text
import com.beltelio.presentation.entities.ProgramSection
import com.beltelio.shared.R

private const val BANNER_ASPECT_RATIO = 0.83597887f

/**
 * When `aspectRatio` is omitted, as in `asSections`, the banner is built with a null ratio.
 */
internal fun exploreBanner(sorting: Sorting?, aspectRatio: AspectRatio? = null): ProgramSection.Banner {
    return ProgramSection.Banner(
        id = ProgramSection.Banner.Id.Explore,
        title = Text(R.string.explore_all_programs),
        background = R.drawable.background_waves_blue,
        sorting = sorting,
        aspectRatio = aspectRatio
    )
}

internal fun programsRow(row: FitnessProgramsRow.ProgramRow): ProgramSection.List {
    // A single non-empty punch line switches every card in the row to the Kodak ratio.
    val hasText = row.items.any { it.punchLine.isNotEmpty() }
    val hasFilter = row.filter != null
    val ratio = if (hasText) AspectRatios.Kodak else AspectRatios.Standard
    val programs = row.items.map { it.toPresentation(ratio, row.id) }
    // The explore banner is appended only to rows without punch lines and without a filter.
    val programsWithBanner = when {
        hasText || hasFilter -> programs
        else -> {
            // The appended banner reuses the row's sort and uses the fixed `BANNER_ASPECT_RATIO`
            // instead of the cards' ratio.
            programs + exploreBanner(row.sort, AspectRatio(BANNER_ASPECT_RATIO))
        }
    }
    return ProgramSection.List(row.id, Text(row.title), programsWithBanner, row.sort)
}

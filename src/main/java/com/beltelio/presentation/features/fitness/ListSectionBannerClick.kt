/*
 * Click handler for a banner inside a list section: it turns the banner's id into a screen event
 * and submits it to the callback.
 */
package com.beltelio.presentation.features.fitness

import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.entities.ProgramSection

internal class ListSectionBannerClick(
    private val item: ProgramSection.List.Item,
    private val list: ProgramSection.List,
    private val callback: Callback<FitnessProgramScreenEvent>,
) : () -> Unit {
    override fun invoke() {
        // The item must be a Banner; anything else throws ClassCastException on click.
        val banner = item as ProgramSection.Banner
        // Explore carries the banner's sorting and the owning list's id. Any id other than Explore
        // or ManagePlan throws IllegalStateException, and nothing is submitted.
        val event = when (banner.id) {
            ProgramSection.Banner.Id.Explore -> {
                FitnessProgramScreenEvent.ExploreBannerClicked(
                    banner.sorting,
                    list.id
                )
            }
            ProgramSection.Banner.Id.ManagePlan -> FitnessProgramScreenEvent.ManagePlanBannerClicked
            else -> error("${banner.id} must be wide banner")
        }
        callback.submit(event)
    }
}

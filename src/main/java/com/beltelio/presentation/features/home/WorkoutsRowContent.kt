/*
 * Adds a trainers row to a lazy list by casting the section to Trainers and routing each trainer
 * tap through a new TrainerClick on the home callback. A section of any other type makes the cast
 * throw.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.lazy.LazyListScope
import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.features.featured.trainers

internal class WorkoutsRowContent(
    private val section: HomeViewData.Section,
    private val callback: Callback<HomeEvent>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.trainers(
            trainers = (section as HomeViewData.Section.Trainers).items,
            onTrainerClick = TrainerClick(callback),
        )
    }
}

/*
 * Adds one trainer card per list entry to a lazy list, and reports each click with that entry's
 * list index and its trainer.
 */
package com.beltelio.presentation.features.featured

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

import com.beltelio.presentation.features.fitness.compose.TrainerPresentation

fun LazyListScope.trainers(
    trainers: List<TrainerPresentation>,
    onTrainerClick: (Int, TrainerPresentation) -> Unit,
) {
    itemsIndexed(trainers) { index, trainer ->
        TrainerCard(trainer.name, trainer.imageUrl, { onTrainerClick(index, trainer) })
    }
}

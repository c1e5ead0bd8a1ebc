package com.beltelio.presentation.features.workout.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Workout
import com.beltelio.compose.theme.alpha10
import com.beltelio.compose.toolkit.Divider
import com.beltelio.compose.toolkit.DividerStyle

/**
 * Renders one entry of items, chosen by index, as a header, question or workout recommendations.
 */
class SectionItem(
    private val items: List<Section>,
    private val onChecked: (question: Section.Question, checked: Any?) -> Unit,
    private val maxWidthMod: Modifier,
    private val horizontalPadding: Dp,
    private val onPlayWorkout: (workout: Workout) -> Unit,
    private val onFavoriteWorkout: (workout: Workout) -> Unit,
    private val onOpenWorkout: (workout: Workout) -> Unit,
    private val onExploreAllClick: () -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Section kinds not matched below render nothing. The index must lie within items.
        when (val section = items[index]) {
            is Section.Header -> {
                // The 32dp spacing only applies when the divider is present. The first header gets
                // no gap above its title.
                Column(
                    verticalArrangement = Arrangement.spacedBy(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Every header except the first one is separated from the previous section.
                    if (index != 0) {
                        // The divider has horizontal padding only and skips maxWidthMod, so it is
                        // not held to the content's maximum width.
                        Divider(
                            color = Color.Black.alpha10,
                            style = DividerStyle.Horizontal(1.dp),
                            modifier = Modifier
                                .padding(horizontal = horizontalPadding)
                        )
                    }
                    Header(
                        title = section.title,
                        subtitle = section.subtitle,
                        modifier = maxWidthMod
                            .padding(horizontal = horizontalPadding)
                    )
                }
            }

            is Section.Question -> {
                // The fully qualified name calls the package-level composable, not the
                // Section.Question type.
                com.beltelio.presentation.features.workout.feedback.Question(
                    question = section,
                    onChecked = onChecked,
                    modifier = maxWidthMod
                        .padding(horizontal = horizontalPadding)
                )
            }

            is Section.Workouts -> {
                // The recommendations receive horizontalPadding but not maxWidthMod, so their
                // width is not capped like the other sections.
                RecommendationSection(
                    workouts = section.workouts,
                    horizontalPadding = horizontalPadding,
                    onPlayWorkout = onPlayWorkout,
                    onFavoriteWorkout = onFavoriteWorkout,
                    onOpenWorkout = onOpenWorkout,
                    onExploreAllClick = onExploreAllClick
                )
            }

            else -> Unit
        }
    }
}

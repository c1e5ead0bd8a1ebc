package com.beltelio.presentation.features.workout.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Survey
import com.beltelio.common.models.Workout
import com.beltelio.compose.theme.alpha10
import com.beltelio.compose.toolkit.Divider
import com.beltelio.compose.toolkit.DividerStyle

/**
 * Renders one section, the one at index in its list, as a header, question or workout
 * recommendations.
 */
@Composable
fun SectionItem(
    index: Int,
    section: Section,
    onChecked: (Survey.Section.Question.Id, Survey.Section.Question.Option.Id) -> Unit,
    modifier: Modifier,
    horizontalPadding: Dp,
    onPlayWorkout: (workout: Workout) -> Unit,
    onFavoriteWorkout: (workout: Workout) -> Unit,
    onOpenWorkout: (workout: Workout) -> Unit,
    onExploreAllClick: () -> Unit
) {
    // Section kinds not matched below render nothing.
    when (section) {
        is Section.Header -> {
            // The 32dp spacing only applies when the divider is present. The first header gets
            // no gap above its title.
            Column(
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Every header except the first one is separated from the previous section.
                if (index != 0) {
                    // The divider has horizontal padding only and skips modifier, so it is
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
                    modifier = modifier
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
                modifier = modifier
                    .padding(horizontal = horizontalPadding)
            )
        }

        is Section.Workouts -> {
            // The recommendations receive horizontalPadding but not modifier, so their
            // width is not capped like the other sections.
            RecommendationSection(
                workoutList = section.workouts,
                horizontalPadding = horizontalPadding,
                onPlayClick = onPlayWorkout,
                onFavoriteClick = onFavoriteWorkout,
                onOpenDetailsClick = onOpenWorkout,
                onExploreAllClick = onExploreAllClick
            )
        }

        else -> Unit
    }
}

/*
 * Renders one pager page as a Milestone entry. It takes the milestone at the page index from the
 * loaded result. It sends that milestone's count edits to the view model, points its keyboard
 * action at the next page and attaches the page's focus requester. The page index selects both the
 * milestone and the focus requester, so both lists must cover that index.
 */
package com.beltelio.presentation.features.workout.completed.milestone

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.google.accompanist.pager.PagerScope
import com.beltelio.compose.painter.rememberImagePainter

import de.beltelio.app.beltelio.R

internal class MilestonePage(
    private val state: WorkoutCompletedMilestonesState,
    private val focusRequesters: List<FocusRequester>,
    private val imeAction: Int,
    private val onNext: (Int?) -> Unit,
    private val viewModel: WorkoutCompletedMilestonesViewModel,
) : @Composable PagerScope.(page: Int) -> Unit {
    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // This is only valid while the state is Result. Any other state makes this cast throw.
        val milestone = (state as WorkoutCompletedMilestonesState.Result).milestones[page]
        Milestone(
            title = getTitle(milestone),
            image = rememberImagePainter(
                data = milestone.imageUrl,
                placeholder = R.drawable.lunges,
            ),
            input = milestone.input,
            onInputChange = UpdateMilestoneCount(viewModel, milestone),
            imeAction = imeAction,
            onNext = remember(onNext, page) { GoToNextPage(onNext, page) },
            focusRequester = focusRequesters[page],
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

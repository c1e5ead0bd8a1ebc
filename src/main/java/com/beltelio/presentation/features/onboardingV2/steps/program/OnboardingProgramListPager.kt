/*
 * Shows the onboarding programs as a swipeable horizontal row of cards under a bottom-sheet
 * handle, and passes the chosen program's id to onSelected. Each page draws a ProgramSelector for
 * its program. When that selector's preview callback fires and the program has a video URL, the
 * page also shows a VideoPreview, whose dismiss callback turns the page's preview flag off again.
 */
package com.beltelio.presentation.features.onboardingV2.steps.program

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Program
import com.beltelio.compose.toolkit.BeltelioBottomSheetHandle

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnboardingProgramListPager(
    programs: List<OnboardingProgramPresentation>,
    onSelected: (id: Program.Id) -> Unit
) {
    // The page count comes from a lambda, so the pager reads programs.size whenever it needs it;
    // an empty list gives zero pages.
    val pagerState = rememberPagerState { programs.size }
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BeltelioBottomSheetHandle()
        BoxWithConstraints {
            // Each page leaves 64dp of the width free so the next page peeks in
            val pageSize: PageSize =
                PageSize.Fixed(maxWidth - 64.dp)
            // With 16dp of start padding, no end padding and a 24dp gap between pages, the first
            // card sits inset and the next card shows at the right edge; on a 360dp-wide box each
            // page is 296dp.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 32.dp,
                    end = 0.dp,
                    bottom = 24.dp
                ),
                pageSize = pageSize,
                pageSpacing = 24.dp
            ) { page: Int ->
                val model = programs[page]

                // Because this is remembered inside the page lambda, each page keeps its own
                // preview flag through recomposition and saved-state restore.
                var preview by rememberSaveable { mutableStateOf(false) }

                ProgramSelector(model, { preview = true }, {
                    onSelected(model.id)
                }, MaterialTheme.colors.background)

                // A preview request on a program with no video shows nothing, but the flag stays
                // true.
                if (preview && model.videoUrl != null) {
                    VideoPreview(
                        model.videoUrl,
                        { preview = false }
                    )
                }
            }
        }
    }
}

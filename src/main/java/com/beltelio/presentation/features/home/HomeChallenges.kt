/*
 * Shows a titled home-screen section whose challenges scroll horizontally, with the row's items
 * built by the challenges feature's list builder.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Challenge
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.presentation.features.challenges.challenges

@Composable
fun ScreenScope.HomeChallenges(
    title: String,
    challenges: List<Challenge>,
    onClick: (Challenge) -> Unit,
    modifier: Modifier = Modifier,
) {
    Section(modifier, title = title) {
        // Side padding sits on the content rather than the row, so items can scroll into the
        // padded edges; neighbouring items are 8 dp apart.
        LazyRow(
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Delegates item creation, passing the click callback through.
            challenges(challenges, onClick)
        }
    }
}

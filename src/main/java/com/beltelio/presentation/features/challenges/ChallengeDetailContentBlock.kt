/*
 * Renders one challenge content block by passing its title and subtitle as text slots to InfoCard,
 * with the block's image loaded asynchronously at a fixed 64dp size as the icon.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Challenge
import com.beltelio.compose.toolkit.AsyncImage

/**
 * The caller's modifier goes to the card itself, while the image gets a fresh Modifier so outer
 * sizing never applies to it.
 */
@Composable
fun ChallengeDetailContentBlock(contentBlock: Challenge.ContentBlock, modifier: Modifier) =
    InfoCard(
        modifier,
        { Text(contentBlock.title) },
        { Text(contentBlock.subtitle) },
        icon = { AsyncImage(contentBlock.imageUrl, modifier = Modifier.size(64.dp)) }
    )

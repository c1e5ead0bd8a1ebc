/*
 * Tags a node for tests and exposes its test tags as resource IDs, so tools that look nodes up by
 * resource ID can find it by that tag.
 */
package com.beltelio.compose.testing

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.testTagAndId(tag: String): Modifier = this
    .semantics {
        // testTagsAsResourceId is experimental, hence the opt-in above.
        testTagsAsResourceId = true
    }
    .testTag(tag)

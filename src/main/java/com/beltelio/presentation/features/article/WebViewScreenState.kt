/*
 * Holds the observable loading flag and page title of a web page screen. Only code in the same
 * module can change them. It also derives an animated content alpha from that state.
 */
package com.beltelio.presentation.features.article

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class WebViewScreenState(
    val url: String,
    isLoading: Boolean,
    title: String
) {

    /**
     * This is backed by Compose state, so composables that read it recompose when it changes.
     */
    var isLoading: Boolean by mutableStateOf(isLoading)
        internal set

    var pageTitle: String by mutableStateOf(title)
        internal set

    /**
     * This getter must be read inside a composition. Each call site creates its own animation
     * state.
     */
    val contentVisibility: State<Float>
        @Composable
        @JvmName("getContentVisibility")
        get() {
            // The target is 0f while loading or when the URL is blank. For example, isLoading true
            // gives 0f whatever the URL is. Otherwise the alpha animates to 1f.
            val visibility = animateFloatAsState(
                if (isLoading || url.isBlank()) 0f else 1f,
                label = "content alpha",
            )
            return visibility
        }
}

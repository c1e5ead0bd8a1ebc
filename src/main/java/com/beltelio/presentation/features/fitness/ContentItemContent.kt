/*
 * Renders one top-level fitness program section as a lazy list item, picked by index from the
 * shared items list. The section's runtime type chooses the composable, and each child receives
 * the same callback for the screen events it submits.
 */
package com.beltelio.presentation.features.fitness

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.compose.toolkit.SearchBar
import com.beltelio.presentation.entities.ProgramSection

import de.beltelio.app.beltelio.R

class ContentItemContent(
    private val items: List<Any?>,
    private val screenScope: ScreenScope,
    private val callback: Callback<FitnessProgramScreenEvent>
) : (@Composable LazyItemScope.(Int) -> Unit) {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry must be a ProgramSection; any other value, null included, throws
        // ClassCastException.
        val section = items[index] as ProgramSection
        // Banner and search bar share this full-width padded modifier, while list sections get the
        // raw padding instead.
        val defaultModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = screenScope.horizontalPadding)

        // Section types without a branch render nothing.
        when (section) {
            is ProgramSection.List -> ListSection(section, callback, screenScope.horizontalPadding)
            is ProgramSection.Banner -> {
                WideBanner(
                    section,
                    callback,
                    modifier = defaultModifier
                )
            }
            is ProgramSection.SearchAndFilter -> {
                val title = stringResource(R.string.search_screen_title)
                // The query is always empty and clearing throws, so the bar serves only as an
                // entry point; remember(callback) keeps one OpenSearchClick per callback across
                // recompositions.
                SearchBar(
                    "",
                    title,
                    ClearQueryNotAllowed,
                    defaultModifier,
                    remember(callback) { OpenSearchClick(callback) },
                )
            }
            else -> {}
        }
    }
}

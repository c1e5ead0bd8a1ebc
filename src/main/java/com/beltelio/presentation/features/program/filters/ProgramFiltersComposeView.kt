/*
 * Renders the program filters screen inside a view built for a filters fragment, taking its state
 * holder from that fragment's view model.
 */
package com.beltelio.presentation.features.program.filters

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.navigation.fragment.findNavController

import com.beltelio.compose.theme.BeltelioTheme

class ProgramFiltersComposeView(context: Context, private val fragment: ProgramFiltersFragment) :
    AbstractComposeView(context) {

    @Composable
    override fun Content() {
        BeltelioTheme {
            ProgramFiltersScreen(fragment.viewModel) {
                // The screen's close callback steps back once in the fragment's navigation stack.
                fragment.findNavController().navigateUp()
            }
        }
    }
}

/*
 * Hosts a Compose program list inside a Fragment by returning a `ComposeView` that contains an
 * inner Compose `NavHost`. The fragment's own navigation arguments are wrapped and passed into the
 * list graph. The graph's back and program-click callbacks use the fragment's outer navigation
 * controller. So leaving the list or opening a program happens in the fragment-based graph, not in
 * the inner Compose one.
 */
package com.beltelio.presentation.features.program.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.features.lists.program.ProgramListArguments
import com.beltelio.presentation.features.lists.program.programListGraph

import de.beltelio.app.beltelio.NavigationGraphDirections


internal class ProgramListFragment : Fragment() {

    /**
     * Parsed lazily from the fragment's arguments `Bundle`, on first access during composition.
     */
    private val arguments by navArgs<ProgramListFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                BeltelioTheme {
                    // Inner controller for the Compose destinations only; it is remembered across
                    // recompositions.
                    val navController = rememberNavController()
                    NavHost(
                        navController = navController,
                        startDestination = "programs",
                    ) {
                        programListGraph(
                            navController = navController,
                            onBack = { this@ProgramListFragment.findNavController().popBackStack() },
                            onProgramClick = { this@ProgramListFragment.findNavController().navigate(toDetail(it.id.value)) },
                            arguments = ProgramListArguments(args = arguments),
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the outer graph's action to the detail screen, carrying the clicked program's id
     * value.
     */
    private fun toDetail(programId: Long): NavDirections =
        NavigationGraphDirections.toProgramDetail(programId = programId)
}

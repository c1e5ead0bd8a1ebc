package com.beltelio.presentation.features.program.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.features.lists.program.ProgramListArguments
import com.beltelio.presentation.features.lists.program.programListGraph

import de.beltelio.app.beltelio.NavigationGraphDirections

import y7.i_2
import y7.j_2

internal class ProgramListFragment : Fragment() {

    private val arguments by navArgs<ProgramListFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The list runs its own nested navigation graph, starting at "programs". Leaving the list
        // or opening a detail goes through the fragment's nav controller, not the inner one.
        return ComposeView(inflater.context).apply {
            setContent {
                BeltelioTheme {
                    val navController = i_2.e()
                    j_2.b(
                        navController = navController,
                        startDestination = "programs",
                    ) {
                        programListGraph(
                            navGraphBuilder = this,
                            navController = navController,
                            navigateBack = { this@ProgramListFragment.findNavController().f0() },
                            navigateDetails = { this@ProgramListFragment.findNavController().navigate(toDetail(it.id)) },
                            args = ProgramListArguments(navArgs = arguments),
                        )
                    }
                }
            }
        }
    }

    private fun toDetail(programId: Long): NavDirections =
        NavigationGraphDirections.toProgramDetail(id = programId)
}

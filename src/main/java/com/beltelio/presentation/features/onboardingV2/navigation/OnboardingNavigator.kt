package com.beltelio.presentation.features.onboardingV2.navigation

import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * A class that holds the onboarding navigation.
 *
 * @param pages A list of onboarding pages.
 * @param controller A navigation controller to perform screen navigation.
 */
class OnboardingNavigator(
    private val pages: List<OnboardingPage>,
    private val controller: NavController,
) {

    // data structure to hold all pages
    // used to navigate forward
    private val adjacency = AdjacencyList<PageVertex>().apply {
        // Pairs consecutive pages, so [A, B, C] gives edges A→B and B→C. An empty or single-page
        // list gives no edges.
        pages
            .map { PageVertex(it) }
            .windowed(2, 1)
            .forEach { put(it[0], it[1]) }
    }

    // an internal state to track current page index
    private val mutablePageIndexFlow = MutableStateFlow(0)
    // a public state to observe current page index
    val pageIndexFlow: StateFlow<Int>
        get() = mutablePageIndexFlow.asStateFlow()

    /**
     * Gets the next page from the current location.
     * For example, if the current location is the first page, it will return the second.
     * If the current location is the last page, it will return `null`.
     */
    private fun nextPage(): OnboardingPage? {
        // The next page is derived from the controller's current route, not from the index flow.
        // An unknown route or the last page yields null.
        return controller.currentDestination
            ?.route
            ?.let { OnboardingPage.fromString(it) }
            ?.let { PageVertex(it) }
            ?.let { adjacency[it].firstOrNull() }
            ?.page
    }

    /**
     * Gets the first page. This is usually used as a default starting point to navigate to.
     */
    fun getInitialPage() = pages.firstOrNull()

    /**
     * Navigate to the next page.
     * If reached end, this function performs no navigation.
     * @return `true` if navigation was performed, `false` otherwise.
     */
    fun navigateToNext(): Boolean {
        return nextPage()
            ?.route
            ?.let {
                controller.navigate(it)
                // The index counts successful forward steps from 0. It assumes navigation started
                // on the first page.
                mutablePageIndexFlow.update { it + 1 }
                true
            } ?: false
    }

    /**
     * Navigate to the previous page.
     * If reached start, this function performs no navigation.
     * @return `true` if navigation was performed, `false` otherwise.
     */
    fun navigateToPrev(): Boolean {
        return controller.popBackStack()
            .also { isPerformed ->
                if (isPerformed) {
                    // popBackStack returns false when nothing was popped, so the index only moves
                    // back on an actual pop.
                    mutablePageIndexFlow.update { it - 1 }
                }
            }
    }

    /**
     * A data class, so a vertex built from a route equals the one stored at construction and
     * adjacency lookups match.
     */
    data class PageVertex(val page: OnboardingPage) : AdjacencyList.Vertex
}

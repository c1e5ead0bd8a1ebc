package com.beltelio.presentation.features.lists.program

import android.net.Uri
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * Navigation items of the programs section.
 */
sealed interface ProgramListDestination {

    val route: String
    val arguments: List<NamedNavArgument>

    /**
     * Default start screen of the program list.
     */
    object ListScreen : ProgramListDestination {
        override val route = "list"
        override val arguments: List<NamedNavArgument> = emptyList()
    }

    /**
     * The preview dialog of the program list.
     */
    object PreviewDialog : ProgramListDestination {

        private const val base = "preview"
        private const val argument = "url"
        /**
         * The placeholder name inside the braces must match the navArgument name, so that
         * route("x") yields "preview?url=x" and the url argument is filled.
         */
        override val route = "$base?${argument}={$argument}"

        override val arguments = listOf(
            navArgument(argument) {
                type = NavType.StringType
                nullable = false
            }
        )

        /**
         * Retrieves the preview URL.
         *
         * @param backstack The backstack including the preview URL.
         * @return The preview URL.
         */
        fun argument(backstack: NavBackStackEntry): String {
            // The argument is declared non-nullable, so a missing url throws
            // IllegalArgumentException here rather than returning null.
            return requireNotNull(backstack.arguments?.getString(argument)) {
                "The preview URL argument for the PreviewDialog must not be `null`"
            }
        }

        /**
         * Creates the route including the given preview URL.
         *
         * @param url The preview URL.
         * @return The route including the given preview URL.
         */
        fun route(url: String): String = "$base?${argument}=${url}"
    }

    /**
     * The search screen of the program list.
     */
    object SearchScreen : ProgramListDestination {

        private const val base = "search"
        /**
         * route("") gives "search" and route("abs") gives "search?query=abs"; a blank query leaves
         * the parameter out, and argument() then returns "".
         */
        override val route = "$base?${QUERY_KEY}={$QUERY_KEY}"

        override val arguments = listOf(
            stringArgument(QUERY_KEY)
        )

        /**
         * Retrieves the search query.
         *
         * @param backstack The backstack including the query argument
         * @return The search query.
         */
        fun argument(backstack: NavBackStackEntry): String {
            // A missing query is turned into an empty string, so callers never get null.
            return backstack.arguments?.getString(QUERY_KEY).orEmpty()
        }

        /**
         * Creates the route including the given search query.
         *
         * @param query The search query.
         * @return The route including the given search query.
         */
        fun route(query: String): String =
            "$base${if (query.isNotBlank()) "?$QUERY_KEY=${query}" else ""}"
    }

    /**
     * The filter screen of the program list.
     */
    object FilterScreen : ProgramListDestination {

        private const val base = "filters"
        /**
         * Unlike SearchScreen, argument() here returns null when no query was passed, and route()
         * always appends the parameter, even for a blank query.
         */
        override val route = "$base?${QUERY_KEY}={$QUERY_KEY}"

        override val arguments = listOf(
            stringArgument(QUERY_KEY)
        )

        /**
         * Retrieves the filter query.
         *
         * @param backstack The backstack including the query argument
         * @return The filter query.
         */
        fun argument(backstack: NavBackStackEntry) = backstack.arguments?.getString(QUERY_KEY)

        /**
         * Creates the route including the given filter query.
         *
         * @param query The filter query.
         * @return The route including the given filter query.
         */
        fun route(query: String) = "$base?${QUERY_KEY}=${Uri.encode(query)}"
    }

    /**
     * Initialization of static program list values.
     *
     * @see Companion
     */
    companion object {
        const val route = "programs"

        /**
         * Shared key for both SearchScreen and FilterScreen, visible only inside this interface.
         */
        private const val QUERY_KEY = "query"
    }
}

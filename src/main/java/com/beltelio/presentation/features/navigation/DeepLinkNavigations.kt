/*
 * Turns app deep-link strings and web links into ordered lists of navigation directions. For a web
 * link, parseToDynamicLinkString first reduces the URL to a slash path with language segments
 * removed. mapPathToDeepLink then rewrites that path through an ordered regex table into the short
 * deep-link form. create switches on the first segment of that form to choose destinations, and
 * where a detail screen is returned, its dashboard or parent screen is listed before it. A link
 * that matches no pattern becomes an empty string and yields an empty list.
 */
package com.beltelio.presentation.features.navigation

import androidx.navigation.NavDirections
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.core.extensions.isNeitherNullNorBlank
import com.beltelio.core.extensions.toURL
import com.beltelio.presentation.entities.SettingsItem
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.net.URL
import java.util.Locale

object DeepLinkNavigations {
    const val DEEPLINK_HOST = "go.beltelio.com"

    private const val SETTINGS = "settings"

    const val CHALLENGES = "challenges"
    const val PLAN = "plan"
    const val REMINDER = "reminder"
    const val WORKOUT_LIST = "workoutlist"

    /**
     * A path that matches no mapping becomes "", which create sends to its else branch, so no
     * directions are returned.
     */
    private fun createFromPath(path: String, isPremium: Boolean): List<NavDirections> =
        create(path.mapPathToDeepLink(), isPremium)

    @Suppress("ComplexMethod")
    fun create(deepLink: String, isPremium: Boolean): List<NavDirections> {
        // Segments are read by position. For example, "settings/tv/1234" gives page "settings", id
        // "tv" and subPage "1234", and any missing segment becomes "".
        val path = deepLink.split("/")
        val page = path.getOrNull(0).orEmpty()
        val id = path.getOrNull(1).orEmpty()
        val subPage = path.getOrNull(2).orEmpty()
        // A missing or non-numeric id falls back to 0. So "workout" with no id still returns a
        // workout detail direction, with id 0.
        val idLong = id.toLongOrNull() ?: 0L

        when (page) {
            "gopremium" -> {
                return listOf(NavigationGraphDirections.toGoPremium())
            }
            "statistics" -> {
                // Users who are not premium get the premium screen instead of statistics.
                if (!isPremium) {
                    return listOf(NavigationGraphDirections.toGoPremium())
                }

                // The id is upper-cased with Locale.ENGLISH, so the match does not depend on the
                // device locale, and "week" matches WEEK. An empty or unknown id also falls back
                // to WEEK.
                val statisticTimeInterval = StatisticsTimeInterval.values()
                    .firstOrNull { it.name == id.uppercase(Locale.ENGLISH) }
                    ?: StatisticsTimeInterval.WEEK

                return listOf(
                    NavigationGraphDirections.toProgress(),
                    NavigationGraphDirections.toStatistics(statisticTimeInterval),
                )
            }
            PLAN -> {
                return listOf(NavigationGraphDirections.toTrainingSettings())
            }
            "challenges" -> {
                // listOfNotNull drops the detail direction when id is empty. "challenges" opens
                // only the dashboard, while "challenges/abc" adds the detail for "abc".
                return listOfNotNull(
                    NavigationGraphDirections.toFitnessDashboard(FitnessTab.Challenges),
                    id.takeIf { it.isNotEmpty() }?.let { NavigationGraphDirections.toChallengeDetail(it) }
                )
            }
            WORKOUT_LIST -> {
                // The id becomes the list query. "workouts/list?q=a" maps to "workoutlist/?q=a",
                // so id here is "?q=a".
                return listOf(
                    NavigationGraphDirections.toWorkoutListNavGraph(
                        sorting = Sorting.default,
                        query = id
                    )
                )
            }
            "programlist" -> {
                return listOf(
                    NavigationGraphDirections.toProgramListFragment(
                        sorting = Sorting.default,
                        query = id
                    )
                )
            }
            "badges" -> {
                return listOf(
                    NavigationGraphDirections.toProgress(),
                    NavigationGraphDirections.toBadges()
                )
            }
            "fitnesscheck" -> {
                // This page is recognised but opens nothing.
                return emptyList()
            }
            "workouts" -> {
                return listOf(NavigationGraphDirections.toFitnessDashboard(FitnessTab.Workouts))
            }
            "workout" -> {
                return listOf(
                    NavigationGraphDirections.toFitnessDashboard(FitnessTab.Workouts),
                    NavigationGraphDirections.toWorkoutDetail(idLong),
                )
            }
            "programs" -> {
                return listOf(NavigationGraphDirections.toFitnessDashboard(FitnessTab.Programs))
            }
            "fitnessprofile" -> {
                return listOf(NavigationGraphDirections.toProgress())
            }
            "progress" -> {
                return listOf(NavigationGraphDirections.toProgress())
            }
            "mytraining" -> {
                return listOf(NavigationGraphDirections.toTimeline())
            }
            "program" -> {
                return listOf(
                    NavigationGraphDirections.toFitnessDashboard(FitnessTab.Programs),
                    NavigationGraphDirections.toProgramDetail(idLong),
                )
            }
            "recipes" -> {
                return listOf(NavigationGraphDirections.toNutritionDashboard(0))
            }
            "recipe" -> {
                return listOf(
                    NavigationGraphDirections.toNutritionDashboard(0),
                    NavigationGraphDirections.toRecipeDetail(idLong),
                )
            }
            SETTINGS -> {
                // An unknown or empty id gives a null item. For "tv", the third segment is carried
                // as the code, or "" when it is absent.
                val settingsItem =
                    when (id) {
                        "feedback" -> SettingsItem.Feedback
                        "faq" -> SettingsItem.Faq
                        "terms" -> SettingsItem.Terms
                        "privacy" -> SettingsItem.Privacy
                        "tv" -> SettingsItem.LoginWithCode(subPage)
                        else -> null
                    }
                return listOf(NavigationGraphDirections.toAccount(settingsItem))
            }
            REMINDER -> {
                // Every reminder opened through this path is tagged with the source "deeplink".
                return listOf(NavigationGraphDirections.toReminder(source = "deeplink"))
            }
            else -> {
                return emptyList()
            }
        }
    }

    /**
     * For example, ".../de/train/fitness/workouts/42" parses to "train/fitness/workouts/42" and
     * maps to "workout/42". That yields the Workouts dashboard followed by the detail for workout
     * 42.
     */
    fun createFromUniversal(webLink: String, isPremium: Boolean): List<NavDirections> =
        createFromPath(webLink.toURL().parseToDynamicLinkString(), isPremium)

    /**
     * mapOf keeps insertion order, and the first-match rule depends on that order. Patterns ending
     * in $ need the whole path. Patterns with no group pass the whole match, because
     * groupValues.last() is then group 0. Patterns with (\d+) are not anchored at the end, so
     * "programs/12/x" still maps to "program/12". The (\d+) entries cannot match "list", so
     * "programs/list..." reaches its own entry even though it comes later.
     */
    private val mappings: Map<Regex, (String) -> String> = mapOf(
        "^checkout/package$".toRegex() to { "gopremium" },
        "^programs$".toRegex() to { _: String -> "programs" },
        "^programs/(\\d+)".toRegex() to { result -> "program/$result" },
        "^programs/list(.*)".toRegex() to { result -> "programlist/$result" },
        "^workouts$".toRegex() to { _: String -> "workouts" },
        "^workouts/(\\d+)".toRegex() to { result -> "workout/$result" },
        "^workouts/list(.*)".toRegex() to { result -> "workoutlist/$result" },
        "^recipes$".toRegex() to { "recipes" },
        "^recipes/(\\d+)".toRegex() to { result -> "recipe/$result" },
        "^train/timeline$".toRegex() to { "mytraining" },
        "^train/fitness$".toRegex() to { "workouts" },
        "^train/fitness/workouts/list(.*)".toRegex() to { result -> "workoutlist/$result" },
        "^train/fitness/workouts$".toRegex() to { "workouts" },
        "^train/fitness/workouts/(\\d+)".toRegex() to { result -> "workout/$result" },
        "^train/fitness/programs/(\\d+)".toRegex() to { result -> "program/$result" },
        "^train/fitness/programs/list(.*)".toRegex() to { result -> "programlist/$result" },
        "^train/fitness/challenges$".toRegex() to { "challenges" },
        "^train/fitness/challenges/(\\w+)".toRegex() to { result -> "challenges/$result" },
        "^train/progress$".toRegex() to { "progress" },
        "^train/account/overview$".toRegex() to { "settings" },
        "^hc$".toRegex() to { "settings/faq" },
        "^privacy$".toRegex() to { "settings/privacy" },
        "^terms-and-conditions$".toRegex() to { "settings/terms" },
        "^train/progress/fitness-check$".toRegex() to { "fitnesscheck" },
        "^train/progress/statistics/week$".toRegex() to { "statistics/week" },
        "^train/progress/statistics/month$".toRegex() to { "statistics/month" },
        "^train/progress/statistics/year$".toRegex() to { "statistics/year" },
        "^train/progress/badges$".toRegex() to { "badges" },
        "^tv$".toRegex() to { "settings/tv" },
        "^tv/(\\d+)".toRegex() to { result -> "settings/tv/$result" },
        "^tvsignup$".toRegex() to { "settings/tv" },
        "^tvsignup/(\\d+)".toRegex() to { result -> "settings/tv/$result" }
    )

    // The first matching pattern wins; its last group value is passed to the mapping.
    fun String.mapPathToDeepLink(): String =
        mappings
            .firstNotNullOfOrNull { (regex, deeplink) -> regex.find(this)?.let { deeplink(it.groupValues.last()) } }
            .orEmpty()
}

// Builds a path from the URL's fragment (or its path when there is none), dropping
// language segments and keeping a non-empty query.
fun URL.parseToDynamicLinkString() = (ref ?: path)
    .split("/")
    .filter { it.isNeitherNullNorBlank }
    .filter { it.lowercase() != "en" }
    .filter { it.lowercase() != "de" }
    .joinToString("/")
    .plus(query?.takeIf { it.isNotEmpty() }?.let { "?$it" } ?: "")

package com.beltelio.presentation.features.progress

import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.navigation.findNavController
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.StatisticsType
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.composeNodes
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.app.swipeUpUntil
import com.beltelio.presentation.common.extensions.getChartTitleString
import com.beltelio.presentation.common.extensions.getDayAndMonthString
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.extensions.getTitle
import com.beltelio.presentation.common.extensions.getTodayTomorrowOrDay
import com.beltelio.presentation.entities.shortName
import com.beltelio.presentation.features.navigation.FitnessTab
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.progress.measurement.VitalMeasurementCardType
import com.beltelio.presentation.features.statistics.StatisticsChart
import com.beltelio.presentation.features.statistics.StatisticsChartView
import com.beltelio.presentation.features.statistics.TopWorkoutsCardView
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.DayOfWeek
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * The Progress area's jobs from the bottom navigation, against the REST stand-in: statistics and history, a weekly target, a weight
 * measurement, a benchmark result with its chart (from the benchmarks and from the progress tab), the timeline (from the Profile tab's plan card) of two plans' scheduled workouts and the completed ones, badges
 * with their detail, and challenges joined from theirs, which then offer the progress photos;
 * from the Profile tab's progress cards, the statistics, the latest milestones with a milestone's chart and the measurements with a measure's help.
 */
@RunWith(RobolectricTestRunner::class)
class ProgressJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun theProgressTabShowsTheStatisticsAndHistoryOfTheStandIn() {
        val navigation = signedIn("statistics@test.example", finished = 1)

        navigation.findNavController(R.id.contentNavigationHost).navigate(NavigationGraphDirections.toProgress())

        idleUntil { "Statistics" in navigation.shownTexts() }
        // one workout in the last 7 days
        assert("1" in navigation.shownTexts())

        // the history tab lists the completed workout
        navigation.clickText(navigation.getString(R.string.progress_tab_history))
        idleUntil { navigation.shownTexts().let { "Morning HIIT" in it && "Statistics" !in it } }
    }

    @Test
    fun aWeeklyTargetSetOnTheProgressTabIsStored() {
        val navigation = signedIn("target@test.example")
        navigation.findNavController(R.id.contentNavigationHost).navigate(NavigationGraphDirections.toProgress())
        val setTarget = navigation.getString(R.string.fitness_progress_target).uppercase()
        idleUntil { setTarget in navigation.shownTexts() }

        navigation.clickText(setTarget)
        idleUntil { "3" in navigation.shownTexts() }
        navigation.clickText("3")
        navigation.clickText(navigation.getString(R.string.continue_on).uppercase())

        idleUntil { ApiStandIn.store().stored("target@test.example", "targets").isNotEmpty() }
        assertEquals(3, ApiStandIn.store().stored("target@test.example", "targets").single().path("value").asInt())
        // back on the tab, its card shows the new target
        idleUntil { navigation.getString(R.string.fitness_progress_target_title, 0, 3) in navigation.shownTexts() }
    }

    @Test
    fun anAddedWeightIsStoredAndCharted() {
        val navigation = signedIn("weight@test.example")
        val controller = navigation.findNavController(R.id.contentNavigationHost)

        controller.navigate(
            R.id.toAddVitalMeasurement,
            Bundle().apply {
                putSerializable("cardType", VitalMeasurementCardType.WEIGHT)
                putBoolean("isRedirectToChart", true)
            }
        )
        idleUntil { true }
        // the pickers start at the default weight, which is saved as shown
        navigation.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(com.beltelio.shared.R.string.save))

        // the chart screen shows no error while it still loads: wait for its chart
        idleUntil {
            controller.currentDestination?.id == R.id.fragmentVitalMeasurementChart &&
                navigation.findViewById<View>(R.id.layoutChart)?.isShown == true && "Retry" !in navigation.shownTexts()
        }
        val stored = ApiStandIn.store().stored("weight@test.example", "vitals").single()
        assertEquals("WeightVital", stored.path("@type").asText())
        assert(stored.path("value").asDouble() > 0)
    }

    @Test
    fun aBenchmarkResultIsListedAndCharted() {
        val navigation = signedIn("benchmark@test.example", finished = 1, results = """[{"id":11,"total":25}]""")
        val controller = navigation.findNavController(R.id.contentNavigationHost)

        controller.navigate(NavigationGraphDirections.toUserBenchmarks())
        idleUntil { "Push-ups in 60 s" in navigation.shownTexts() }
        navigation.tapCard("Push-ups in 60 s")

        // the chart's value, and no error beside it
        idleUntil { navigation.shownTexts().let { "Benchmark repetitions 25" in it && "Retry" !in it } }
    }

    @Test
    fun aBenchmarksChartShowsTheDayOfItsResultWestOfUtc() {
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"))
        try {
            // finished at noon UTC two days ago, that day's morning in New York
            val day = Clock.System.todayIn(TimeZone.UTC).minus(2, DateTimeUnit.DAY)
            val noon = day.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds() + 43_200_000
            val navigation = signedIn("benchmarkday@test.example", finished = 1, results = """[{"id":11,"total":25}]""", at = noon)
            navigation.findNavController(R.id.contentNavigationHost).navigate(NavigationGraphDirections.toUserBenchmarks())
            idleUntil { "Push-ups in 60 s" in navigation.shownTexts() }
            navigation.tapCard("Push-ups in 60 s")

            idleUntil { "Benchmark repetitions 25" in navigation.shownTexts() }
            assert(day.getFullDateFormatted(App.systemLocale) in navigation.shownTexts())
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun theProgressTabListsTheLatestBenchmarkAndChartsIt() {
        val navigation = signedIn("progressbenchmark@test.example", finished = 1, results = """[{"id":11,"total":25}]""")
        navigation.findNavController(R.id.contentNavigationHost).navigate(NavigationGraphDirections.toProgress())
        idleUntil { "Push-ups in 60 s" in navigation.shownTexts() }

        navigation.clickText("Push-ups in 60 s")

        idleUntil { navigation.shownTexts().let { "Benchmark repetitions 25" in it && "Retry" !in it } }
    }

    @Test
    fun theTimelineShowsTheScheduledAndTheCompletedWorkouts() {
        // two running plans on Saturdays only: their workouts fall on the first three Saturdays from today
        val navigation = signedIn(
            "timeline@test.example", finished = 7,
            plans = listOf(
                """{"programId":1,"settings":{"trainingDays":[6],"filters":null}}""",
                """{"programId":2,"settings":{"trainingDays":[6],"filters":null}}""",
            ),
        )

        // from the Profile tab's plan card
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentProfile
        idleUntil { navigation.findViewById<View>(R.id.btnSeeTimeline)?.isShown == true }
        navigation.findViewById<View>(R.id.btnSeeTimeline).performClick()
        idleUntil { "Calm Yoga" in navigation.shownTexts() }

        // to the upcoming list's end: each scheduled workout once, under one header for each of its days, and no other day's header
        val strings = object : GetStringUseCase {
            override fun invoke(id: Int, vararg formatArgs: Any) = navigation.getString(id, *formatArgs)
        }
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        val headers = (0 until 28).map { today.plus(it, DateTimeUnit.DAY) }.associateWith { "${it.getTodayTomorrowOrDay(strings)} ${it.getDayAndMonthString()}" }
        val saturdays = headers.filterKeys { it.dayOfWeek == DayOfWeek.SATURDAY }.values.take(3)
        val workouts = listOf("Morning HIIT", "Core Burner", "Leg Power", "Calm Yoga", "Full Body Flow")
        val copies = navigation.swipeListToItsEnd((workouts + headers.values).toSet())
        assertEquals((workouts + saturdays).associateWith { 1 }, copies.mapValues { it.value.size })

        navigation.clickText(navigation.getString(R.string.title_timeline_completed))
        idleUntil { "Upper Body Strength" in navigation.shownTexts() }
    }

    @Test
    fun badgesAndChallengesListWhatTheStandInServesAndAChallengeIsJoined() {
        // animations off, so that the photos' shimmer does not keep the looper busy
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val navigation = signedIn("badges@test.example", finished = 1, photo = true)
        val controller = navigation.findNavController(R.id.contentNavigationHost)

        controller.navigate(NavigationGraphDirections.toBadges())
        idleUntil { "First step" in navigation.shownTexts() }
        // earned with the finished workout: its detail tells so
        navigation.clickText("First step")
        idleUntil { "You finished your first workout." in navigation.shownTexts() }

        controller.navigate(NavigationGraphDirections.toFitnessDashboard(FitnessTab.Challenges))
        idleUntil { "30-Day Kick-off" in navigation.shownTexts() }
        navigation.clickText("30-Day Kick-off")
        val join = navigation.getString(R.string.challenges_not_joined_cta).uppercase()
        idleUntil { join in navigation.shownTexts() }
        navigation.clickText(join)

        // joined: none of its three workouts done since, and the way to the progress photos, below the window: a finger swipes them in
        navigation.swipeUpUntil { navigation.getString(R.string.challenges_progress_active_title, "0", "3") in navigation.shownTexts() }
        navigation.swipeUpUntil { "Progress photos" in navigation.shownTexts() }

        // the uploaded photo is listed: the row offers all photos, whose screen shows it with its date
        val seeAll = navigation.getString(R.string.see_all)
        navigation.swipeUpUntil { seeAll in navigation.shownTexts() }
        navigation.clickText(seeAll)
        val taken = LocalDate(2024, 3, 5).getFullDateFormatted(App.systemLocale)
        idleUntil { navigation.shownTexts().containsAll(listOf(navigation.getString(R.string.progress_photo_screen_title), taken)) }
    }

    @Test
    fun aChallengeThatFailedOfflineLoadsWhenItsScreenComesBackOnline() {
        val navigation = signedIn("challenge-offline@test.example", finished = 1)
        val controller = navigation.findNavController(R.id.contentNavigationHost)
        controller.navigate(NavigationGraphDirections.toFitnessDashboard(FitnessTab.Challenges))
        idleUntil { "30-Day Kick-off" in navigation.shownTexts() }
        val connectivity = shadowOf(navigation.getSystemService(ConnectivityManager::class.java))

        connectivity.setDefaultNetworkActive(false)
        navigation.clickText("30-Day Kick-off")
        idleUntil { navigation.getString(R.string.network_error) in navigation.shownTexts() }

        // back online, the user opens another screen and comes back to the challenge
        connectivity.setDefaultNetworkActive(true)
        controller.navigate(NavigationGraphDirections.toBadges())
        idleUntil { "First step" in navigation.shownTexts() }
        controller.popBackStack()
        val join = navigation.getString(R.string.challenges_not_joined_cta).uppercase()
        idleUntil { join in navigation.shownTexts() }
    }

    @Test
    fun theProfilesStatisticsCardShowsTheFinishedWorkouts() {
        val navigation = signedIn("profilestatistics@test.example", finished = 1)
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentProfile
        val statistics = navigation.getString(com.beltelio.shared.R.string.title_statistics)
        idleUntil { statistics in navigation.shownTexts() }

        navigation.tapCard(statistics)

        idleUntil { navigation.findNavController(R.id.contentNavigationHost).currentDestination?.id == R.id.fragmentStatistics }
        // the finished workout's calories, its category and the workout among the top ones
        idleUntil { navigation.shownTexts().containsAll(listOf("150", "HIIT", "Morning HIIT")) }
        // the workout, finished outside a plan, stands as a bar of the workouts chart
        val workoutsTitles = StatisticsTimeInterval.entries.map { it.getChartTitleString(StatisticsType.BarChart.Workouts, navigation) }
        fun View.charts(): List<StatisticsChartView> =
            if (this is StatisticsChartView) listOf(this) else (this as? ViewGroup)?.children?.flatMap { it.charts() }?.toList().orEmpty()
        val workoutsChart = navigation.window.decorView.charts()
            .single { it.findViewById<TextView>(R.id.txtChartTitle).text.toString() in workoutsTitles }.findViewById<StatisticsChart>(R.id.chart)
        idleUntil { workoutsChart.isShown && workoutsChart.data?.dataSets?.single()?.let { bars -> (0 until bars.entryCount).any { bars.getEntryForIndex(it).y > 0 } } == true }
        // and on this first open, once the chart is laid out, its bars have a width to be drawn with
        idleUntil { workoutsChart.isLaidOut && !workoutsChart.isLayoutRequested && workoutsChart.data.barWidth.let { it.isFinite() && it > 0f } }
    }

    @Test
    fun theStatisticsWeekChartLabelsTheBarWithItsDayWestOfUtc() {
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"))
        try {
            // done at noon UTC yesterday, or the day before where yesterday's letter is its eve's (S, S)
            val yesterday = Clock.System.todayIn(TimeZone.UTC).minus(1, DateTimeUnit.DAY)
            val day = if (yesterday.dayOfWeek == DayOfWeek.SUNDAY) yesterday.minus(1, DateTimeUnit.DAY) else yesterday
            val navigation = signedIn("statisticsday@test.example", finished = 1, at = day.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds() + 45_000_000)
            navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentProfile
            val statistics = navigation.getString(com.beltelio.shared.R.string.title_statistics)
            idleUntil { statistics in navigation.shownTexts() }
            navigation.tapCard(statistics)

            val title = StatisticsTimeInterval.WEEK.getChartTitleString(StatisticsType.BarChart.Workouts, navigation)
            idleUntil { title in navigation.shownTexts() }
            fun View.charts(): List<StatisticsChartView> =
                if (this is StatisticsChartView) listOf(this) else (this as? ViewGroup)?.children?.flatMap { it.charts() }?.toList().orEmpty()
            val chart = navigation.window.decorView.charts()
                .single { it.findViewById<TextView>(R.id.txtChartTitle).text.toString() == title }.findViewById<StatisticsChart>(R.id.chart)
            idleUntil { chart.data?.dataSets?.single()?.let { bars -> (0 until bars.entryCount).any { bars.getEntryForIndex(it).y > 0 } } == true }
            val bars = chart.data.dataSets.single()
            val bar = (0 until bars.entryCount).map { bars.getEntryForIndex(it) }.single { it.y > 0 }
            // the letter under the bar is its day's
            assertEquals(navigation.getString(day.dayOfWeek.shortName).take(1), chart.xAxis.valueFormatter.getFormattedValue(bar.x, chart.xAxis))
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun theStatisticsTopWorkoutsLoadWithOnePlaceholderARow() {
        val navigation = signedIn("topworkouts@test.example", finished = 1)
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentProfile
        val statistics = navigation.getString(com.beltelio.shared.R.string.title_statistics)
        idleUntil { statistics in navigation.shownTexts() }

        navigation.tapCard(statistics)
        idleUntil { "Morning HIIT" in navigation.shownTexts() }

        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() }?.toList().orEmpty())
        val card = navigation.window.decorView.all().filterIsInstance<TopWorkoutsCardView>().single()
        // a reload that finds no statistics stored yet (a Processing result) puts the card into its loading state
        card.showLoadingView(Unit)
        idleUntil { true }
        val flows = card.all().filter { it.id == R.id.flowTopWorkouts }
        // the loading state put its placeholders in, each a single row, not another whole card's loading layout
        val placeholders = (flows.first().parent as View).findViewById<ViewGroup>(R.id.layoutTopWorkouts)
        assertEquals(TopWorkoutsCardView.WORKOUTS_TO_SHOW, placeholders.childCount)
        assertEquals(1, flows.size)
    }

    @Test
    fun theProfilesMilestonesCardListsTheLatestResultAndChartsIt() {
        val navigation = signedIn("milestones@test.example", finished = 1, results = """[{"id":11,"total":25}]""")
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentProfile
        val milestones = navigation.getString(com.beltelio.shared.R.string.title_milestones)
        idleUntil { milestones in navigation.shownTexts() }

        navigation.tapCard(milestones)

        idleUntil { navigation.shownTexts().containsAll(listOf("Push-ups in 60 s", "Milestone repetitions 25")) }

        // the milestone opens its chart: the latest value, and no error beside it
        navigation.tapCard("Push-ups in 60 s")
        idleUntil {
            navigation.findViewById<View>(R.id.layoutChart)?.isShown == true &&
                navigation.shownTexts().let { "Milestone repetitions 25" in it && "Retry" !in it }
        }
    }

    @Test
    fun theProfilesMeasurementsOpenAnEmptyMeasuresInputAndItsHelp() {
        val navigation = signedIn("measurements@test.example")
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentProfile
        val measurements = navigation.getString(com.beltelio.shared.R.string.title_measurements)
        idleUntil { measurements in navigation.shownTexts() }
        navigation.tapCard(measurements)
        val waist = VitalMeasurementCardType.WAIST.getTitle(navigation)
        idleUntil { waist in navigation.shownTexts() }

        // no waist measured yet: its chart offers the input, whose help tells how to measure
        navigation.tapCard(waist)
        idleUntil { navigation.findViewById<View>(R.id.btnNoData)?.isShown == true }
        navigation.findViewById<View>(R.id.btnNoData).performClick()
        idleUntil { navigation.findViewById<View>(R.id.txtHelp)?.isShown == true }
        navigation.findViewById<View>(R.id.txtHelp).performClick()

        idleUntil { navigation.getString(com.beltelio.shared.R.string.profile_help_waist_content) in navigation.shownTexts() }
    }

    /**
     * Swipes the shown list up to its end, as a finger would, and gives where each of the [texts] showed in the list: the
     * tops of its copies in the list's content. A swipe moves the texts shown before and after it by the same distance.
     */
    private fun NavigationActivity.swipeListToItsEnd(texts: Set<String>): Map<String, List<Float>> {
        val width = window.decorView.width
        fun list() = composeNodes().single {
            it.config.getOrNull(SemanticsProperties.IndexForKey) != null && SemanticsProperties.VerticalScrollAxisRange in it.config &&
                it.boundsInRoot.left >= 0 && it.boundsInRoot.right <= width
        }
        fun shown(): List<Pair<String, Float>> {
            val shown = mutableListOf<Pair<String, Float>>()
            fun walk(node: SemanticsNode) {
                // a text that the list shows in part or whole, at its unclipped top
                node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }?.takeIf { it in texts && node.layoutInfo.isPlaced && node.boundsInRoot.height > 0 }
                    ?.let { shown += it to node.positionInRoot.y }
                node.children.forEach(::walk)
            }
            walk(list())
            return shown
        }
        val copies = mutableMapOf<String, MutableList<Float>>()
        var before = emptyList<Pair<String, Float>>()
        var scrolled = 0f
        var atEnd = 0
        swipeUpUntil {
            val now = shown()
            fun List<Pair<String, Float>>.once(text: String) = singleOrNull { it.first == text }?.second
            scrolled += now.mapNotNull { (text, top) -> before.once(text)?.takeIf { now.once(text) != null }?.minus(top) }
                .groupingBy { it }.eachCount().maxByOrNull { it.value }?.key ?: 0f
            now.forEach { (text, top) ->
                val copiesOfText = copies.getOrPut(text) { mutableListOf() }
                if (copiesOfText.none { abs(it - (top + scrolled)) < 1 }) copiesOfText += top + scrolled
            }
            before = now
            val range = list().config[SemanticsProperties.VerticalScrollAxisRange]
            // at the end once the list stays there a while: no page is still loading
            atEnd = if (range.value() >= range.maxValue()) atEnd + 1 else 0
            atEnd >= 10
        }
        return copies
    }

    /** Clicks the clickable view that holds the text. */
    private fun NavigationActivity.tapCard(text: String) {
        fun View.find(): View? =
            if (this is TextView && this.text == text && isShown) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find() }
        var card = window.decorView.find()!!
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
    }

    /** A paid account logged in through the app, with [finished] workouts of the catalogue done half an hour ago, a progress [photo] and running [plans]. */
    private fun signedIn(email: String, finished: Long? = null, results: String = "[]", photo: Boolean = false, plans: List<String> = emptyList(), at: Long = System.currentTimeMillis()): NavigationActivity {
        val token = StandInAccount.logInPaid(email)
        plans.forEach { StandInAccount.request("POST", "api/v3/plans", it, token) }
        if (photo) {
            val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
            val upload = URL(StandInAccount.baseUrl + "api/v3/progress-photos").openConnection() as HttpURLConnection
            upload.requestMethod = "POST"
            upload.doOutput = true
            upload.setRequestProperty("x-access-token", token)
            upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=photo")
            upload.outputStream.use {
                it.write("--photo\r\nContent-Disposition: form-data; name=\"metadata\"\r\n\r\n{\"takenAt\":\"2024-03-05T12:00:00Z\"}\r\n".toByteArray())
                it.write("--photo\r\nContent-Disposition: form-data; name=\"image\"; filename=\"p.png\"\r\nContent-Type: image/png\r\n\r\n".toByteArray())
                it.write(png)
                it.write("\r\n--photo--\r\n".toByteArray())
            }
            assertEquals(200, upload.responseCode)
        }
        val now = at
        finished?.let {
            StandInAccount.request(
                "POST", "api/v3/training-activities",
                """{"workoutId":$it,"startDate":${now - 3_600_000},"finishDate":${now - 1_800_000},"challenges":$results}""", token
            )
        }
        return Robolectric.buildActivity(NavigationActivity::class.java).setup().get().also { idleUntil { true } }
    }
}

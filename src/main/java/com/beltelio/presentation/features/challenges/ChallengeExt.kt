/*
 * Turns a Challenge's status, progress and dates into UI values: a date state, a progress-bar
 * state and its display data, a footer state, difficulty icon and label resources, and duration
 * texts. Status picks most branches. challengeProgressBarState combines the status predicates with
 * the progress predicates, and getProgressBarData maps its result to composable data. The casts to
 * Joined in getProgressBarData assume each of its states is reached only with Joined progress.
 * Clock, time zone and locale default to system values so callers can pass fixed ones.
 */
package com.beltelio.presentation.features.challenges

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.beltelio.common.models.Challenge
import com.beltelio.common.models.Challenge.Progress
import com.beltelio.common.models.Challenge.Status
import com.beltelio.common.models.Challenge.Type.Group
import com.beltelio.common.models.ChallengeDetail
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.core.extensions.atStartOfDay
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.core.extensions.toShortDateString
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.getDayAndMonthString
import com.beltelio.presentation.features.challenges.ChallengeDetailFooterState.Expired
import com.beltelio.presentation.features.challenges.ChallengeDetailFooterState.Joined
import com.beltelio.presentation.features.challenges.ChallengeDetailFooterState.NotJoined
import com.beltelio.shared.R
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * Upcoming challenges get the Duration until startDate, active ones the Duration until endDate,
 * and ended ones the end date as a short date string. A Duration goes negative if the status still
 * says upcoming or active after that instant has passed.
 */
fun Challenge.toDateState(
    clock: Clock = Clock.System,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
    locale: Locale = App.systemLocale
): ChallengeDateState {
    val now = clock.now()
    return when (status) {
        Status.UPCOMING_NOT_JOINED, Status.UPCOMING_JOINED -> ChallengeDateState.Inactive(
            startDate - now
        )
        Status.ACTIVE_NOT_JOINED, Status.ACTIVE_JOINED, Status.ACTIVE_IN_PROGRESS -> ChallengeDateState.Active(
            endDate - now
        )
        Status.ENDED_COMPLETED, Status.ENDED_EXPIRED -> ChallengeDateState.Ended(
            endDate.toShortDateString(
                timeZone,
                locale
            )
        )
    }
}

/**
 * Smart casts let the predicates below inspect Progress by subtype; Joined and NotJoined are told
 * apart by type, not by field values.
 */
val Challenge.Progress.isJoined: Boolean
    get() = this is Progress.Joined

val Challenge.Progress.isNotJoined: Boolean
    get() = this is Progress.NotJoined

val Challenge.Status.isCompleted: Boolean
    get() = this == Status.ENDED_COMPLETED

val Challenge.Status.isEnded: Boolean
    get() = this == Status.ENDED_EXPIRED || this == Status.ENDED_COMPLETED

/**
 * Defined as the negation of isActive, so it is true for ended statuses as well as upcoming ones.
 */
val Challenge.Status.isInactive: Boolean
    get() = !isActive

val Challenge.Status.isActive: Boolean
    get() = this == Status.ACTIVE_IN_PROGRESS || this == Status.ACTIVE_JOINED || this == Status.ACTIVE_NOT_JOINED

/**
 * Inside the branch, this.isCompleted resolves to Joined's own member, because a member wins over
 * an extension, so the property does not call itself.
 */
val Challenge.Progress.isCompleted: Boolean
    get() = this is Progress.Joined && this.isCompleted

/**
 * Branch order matters. NotJoined with ENDED_EXPIRED stops at the first branch as UNKNOWN. Joined
 * with UPCOMING_JOINED falls through to UPCOMING. Joined and completed with ACTIVE_JOINED reaches
 * ACTIVE_COMPLETED.
 */
val Challenge.challengeProgressBarState: ProgressBarState
    get() = when {
        this.progress.isNotJoined && this.status.isEnded -> ProgressBarState.UNKNOWN
        this.progress.isCompleted && this.status.isEnded -> ProgressBarState.COMPLETED
        // NotJoined ended challenges were already taken above, so this branch is for ended
        // challenges whose progress is not completed.
        !this.progress.isCompleted && this.status.isEnded -> ProgressBarState.EXPIRED
        // Every ended status is handled above, so this branch covers NotJoined progress in active
        // or upcoming challenges, and any progress in upcoming ones.
        this.progress.isNotJoined || this.status.isInactive -> ProgressBarState.UPCOMING
        this.progress.isJoined && this.status.isActive && !this.progress.isCompleted -> ProgressBarState.ACTIVE
        this.progress.isJoined && this.status.isActive && this.progress.isCompleted -> ProgressBarState.ACTIVE_COMPLETED
        else -> ProgressBarState.UNKNOWN
    }

/**
 * A null result means the detail screen shows no footer, which is the case for joined active
 * challenges and completed ones. The time zone only matters for the Joined start date text, and
 * joinedMetricName is set only for Group challenges.
 */
fun Challenge.getFooterState(timezone: TimeZone): ChallengeDetailFooterState? = when (status) {
    Status.UPCOMING_NOT_JOINED, Status.ACTIVE_NOT_JOINED -> NotJoined
    Status.UPCOMING_JOINED -> Joined(
        title = title,
        startDateText = startDate.toLocalDate(timezone).getDayAndMonthString(),
        joinedMetricName = (type as? Group)?.joinedMetricName
    )
    Status.ACTIVE_JOINED, Status.ACTIVE_IN_PROGRESS, Status.ENDED_COMPLETED -> null
    Status.ENDED_EXPIRED -> Expired
}

@get:DrawableRes
val Challenge.Difficulty.iconResource: Int
    get() = when (this) {
        Challenge.Difficulty.EASY -> de.beltelio.app.beltelio.R.drawable.ic_level_1
        Challenge.Difficulty.MEDIUM -> de.beltelio.app.beltelio.R.drawable.ic_level_2
        Challenge.Difficulty.HARD -> de.beltelio.app.beltelio.R.drawable.ic_level_3
    }

@get:StringRes
val Challenge.Difficulty.textResource: Int
    get() = when (this) {
        Challenge.Difficulty.EASY -> de.beltelio.app.beltelio.R.string.level_easy
        Challenge.Difficulty.MEDIUM -> de.beltelio.app.beltelio.R.string.level_medium
        Challenge.Difficulty.HARD -> de.beltelio.app.beltelio.R.string.level_hard
    }

/**
 * Composable because it reads string resources; the date strings are remembered and rebuilt only
 * when the matching date changes.
 */
@Composable
fun Challenge.getDurationText(
    clock: Clock = Clock.System,
    zone: TimeZone = TimeZone.currentSystemDefault(),
    locale: Locale = App.systemLocale
): String {
    // With the pattern "dd MMM" in an English locale, a date formats as "05 Mar".
    val format = remember {
        DateTimeFormatter.ofPattern("dd MMM").withLocale(locale)
    }
    val startDate = remember(startDate) {
        format.format(this.startDate.toLocalDateTime(zone).toJavaLocalDateTime())
    }
    val endDate = remember(endDate) {
        format.format(this.endDate.toLocalDateTime(zone).toJavaLocalDateTime())
    }
    return when (status) {
        Status.UPCOMING_NOT_JOINED, Status.UPCOMING_JOINED -> {
            stringResource(id = R.string.challenges_starts_on, startDate)
        }
        Status.ACTIVE_NOT_JOINED, Status.ACTIVE_JOINED, Status.ACTIVE_IN_PROGRESS -> {
            // Both instants are truncated to the start of their day in the same zone, so an end at
            // 23:00 today shows "ends today", while an end at 01:00 tomorrow shows the formatted
            // end date.
            if (clock.now().atStartOfDay(zone) == this.endDate.atStartOfDay(zone)) {
                stringResource(id = R.string.challenges_ends_today)
            } else
                stringResource(id = R.string.challenges_ends_on, endDate)
        }
        Status.ENDED_COMPLETED, Status.ENDED_EXPIRED -> {
            stringResource(id = R.string.challenges_ended_on, endDate)
        }
    }
}

/**
 * Composable because it reads string resources and MaterialTheme colors; it returns null when
 * there is no bar to show.
 */
@Composable
fun ChallengeDetail.getProgressBarData(): ChallengesProgressBarData? {
    return when (challenge.challengeProgressBarState) {
        ProgressBarState.UPCOMING ->
            ChallengesProgressBarData.Badge(
                title = stringResource(R.string.challenges_progress_badge_solo_title),
                subtitle = stringResource(R.string.challenges_progress_badge_solo_subtitle),
                imageUrl = badgeImageUrl
            )
        // The cast holds here because ACTIVE requires isJoined.
        ProgressBarState.ACTIVE -> {
            val progress = challenge.progress as Challenge.Progress.Joined
            ChallengesProgressBarData.Progress(
                title = stringResource(
                    R.string.challenges_progress_active_title,
                    progress.completed,
                    progress.total
                ),
                subtitle = stringResource(
                    if (progress.completed == 0) R.string.challenges_progress_active_not_started
                    else R.string.challenges_progress_active_started
                ),
                imageUrl = progress.imageUrl,
                workoutsCompleted = progress.completed,
                workoutsTotal = progress.total,
                primaryColor = MaterialTheme.colors.primary
            )
        }
        // COMPLETED requires progress.isCompleted, which is only true for Joined, so the cast
        // holds.
        ProgressBarState.COMPLETED -> ChallengesProgressBarData.Badge(
            title = stringResource(R.string.challenges_progress_active_completed_title),
            subtitle = stringResource(
                R.string.challenges_progress_workouts_completed,
                (challenge.progress as Challenge.Progress.Joined).completed
            ),
            imageUrl = badgeImageUrl
        )
        ProgressBarState.ACTIVE_COMPLETED -> ChallengesProgressBarData.Badge(
            title = stringResource(R.string.challenges_progress_active_completed_title),
            subtitle = stringResource(
                R.string.challenges_progress_workouts_completed,
                (challenge.progress as Challenge.Progress.Joined).completed
            ),
            imageUrl = badgeImageUrl
        )
        // Expired progress reuses the progress layout but with a translucent black color, giving a
        // greyed-out bar.
        ProgressBarState.EXPIRED -> {
            val progress = challenge.progress as Challenge.Progress.Joined
            ChallengesProgressBarData.Progress(
                title = stringResource(R.string.challenges_progress_expired_title),
                subtitle = stringResource(
                    R.string.challenges_progress_workouts_completed,
                    progress.completed
                ),
                imageUrl = progress.imageUrl,
                workoutsCompleted = progress.completed,
                workoutsTotal = progress.total,
                primaryColor = Color.Black.copy(alpha = 0.2f)
            )
        }
        ProgressBarState.UNKNOWN -> null
    }
}

/**
 * Non-composable overload for callers outside a composition; it joins the start and end short
 * dates into one range string through the use case.
 */
fun Challenge.getDurationText(
    timeZone: TimeZone,
    locale: Locale,
    getStringUseCase: GetStringUseCase
): String {
    return getStringUseCase(
        R.string.range,
        startDate.toShortDateString(timeZone, locale),
        endDate.toShortDateString(timeZone, locale)
    )
}

/*
 * Converts network challenge DTOs into the app's challenge models. toDetailModel builds the detail
 * screen by using toModel for the shared challenge fields, then adds the badge, workout rows,
 * rules, articles and progress photos. toModel works out the challenge type first and passes it to
 * toProgressModel. Image URLs are picked as medium, then large, then small. Several steps throw
 * instead of skipping: a missing badge, a content block without an icon, or a malformed start or
 * end date.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.ChallengeDetail
import com.beltelio.common.models.ChallengeRow
import com.beltelio.common.models.Role
import com.beltelio.common.models.Workout
import com.beltelio.network.dtos.Challenge
import kotlinx.datetime.Instant
import com.beltelio.common.models.Challenge as CChallenge

/**
 * userRoles is passed unchanged to each workout. downloads is looked up by workout id, so a
 * workout missing from the map gets null.
 */
fun Challenge.toDetailModel(
    userRoles: List<Role>,
    downloads: Map<Workout.Id, Workout.Download?>
): ChallengeDetail {
    // requireNotNull throws IllegalArgumentException when the DTO has no badge, and the whole
    // conversion fails.
    val joinedBadge = requireNotNull(this.badge)
    return ChallengeDetail(
        challenge = this.toModel(),
        badgeTitle = joinedBadge.title,
        badgeImageUrl = joinedBadge.images?.apps?.image?.let { it.medium ?: it.large ?: it.small }?.toString(),
        workoutRows = rows.map {
            // Both row kinds map to the same WorkoutRow model, so the detail screen gets one list
            // of rows in server order.
            when (it) {
                is Challenge.Row.WorkoutsRow -> it.toModel(userRoles, downloads)
                is Challenge.Row.ExploreWorkoutsRow -> it.toModel(userRoles, downloads)
            }
        },
        rules = this.details.map {
            // Each challenge detail becomes a rule, and the detail's description text is used as
            // its title.
            ChallengeDetail.Rule(
                title = it.description,
                imageUrl = it.images.apps.icon.let { it.medium ?: it.large ?: it.small }?.toString()
            )
        },
        articles = this.articles.map { it.toModel() },
        progressPhotoSection = this.progressPhotoSection?.toModel(),
    )
}

private fun Challenge.Row.WorkoutsRow.toModel(
    userRoles: List<Role>,
    downloads: Map<Workout.Id, Workout.Download?>
): ChallengeDetail.WorkoutRow =
    ChallengeDetail.WorkoutRow(
        title = this.title,
        workouts = this.items.map { it.toModel(userRoles, downloads[Workout.Id(it.id)]) }
    )

/**
 * Explore rows have no title in the DTO, so an empty string keeps WorkoutRow's title non-null.
 */
private fun Challenge.Row.ExploreWorkoutsRow.toModel(
    userRoles: List<Role>,
    downloads: Map<Workout.Id, Workout.Download?>
): ChallengeDetail.WorkoutRow =
    ChallengeDetail.WorkoutRow(
        title = "",
        workouts = this.items.map { it.toModel(userRoles, downloads[Workout.Id(it.id)]) }
    )

/**
 * Instant.parse throws on text that is not an ISO-8601 instant, so one bad date fails the whole
 * challenge.
 */
fun Challenge.toModel(): CChallenge =
    CChallenge(
        id = this.id,
        type = this.toTypeModel(),
        startDate = Instant.parse(this.startDate),
        endDate = Instant.parse(this.endDate),
        status = this.status.toModel(),
        difficulty = this.difficulty?.toModel(),
        progress = this.toProgressModel(this.toTypeModel()),
        title = this.title,
        subtitle = this.subtitle,
        description = this.description,
        participants = this.participants.toInt(),
        backgroundImageUrl = this.images.apps.background.let {
            it.medium ?: it.large ?: it.small
        }?.toString(),
        contentBlock = this.contentBlock?.toModel(),
        roles = this.roles.map { Role(it.name) }
    )

/**
 * A null progress block means the user has not joined. For a SocialImpact type, completed comes
 * from donatedUnitUserCount (0 if null) instead of progress.current. For example,
 * donatedUnitUserCount 3 with current 7 gives completed 3, while total still comes from
 * progress.total.
 */
fun Challenge.toProgressModel(type: CChallenge.Type): CChallenge.Progress =
    this.progress?.let { progress ->
        CChallenge.Progress.Joined(
            completed = if (type is CChallenge.Type.Group.SocialImpact) this.donatedUnitUserCount ?: 0 else progress.current.toInt(),
            total = progress.total.toInt(),
            title = progress.title,
            description = progress.description,
            imageUrl = progress.images.apps.icon.let {
                it.medium ?: it.large ?: it.small
            }?.toString(),
            isCompleted = progress.isCompleted
        )
    } ?: CChallenge.Progress.NotJoined


/**
 * The image comes from the tag's icon and is null when the tag has no images, no apps entry or no
 * icon.
 */
private fun Challenge.toTypeModel(): CChallenge.Type =
    this.typeTag.let { typeTag ->
        val title = typeTag.title
        val image = typeTag.images?.let {
            it.apps?.icon?.let { it.medium ?: it.large ?: it.small }?.toString()
        }
        val unit = this.unit
        val overallProgress = this.overallProgress
        // Names must match exactly, so "Community" with a capital C becomes Individual. Community
        // reads progress and goal from overallProgress, with 0 when it is absent, and uses unit
        // for both metric names. SocialImpact instead counts donatedUnitCount against
        // donatedUnitTotal, takes metricName from donatedUnit, and still uses unit for
        // joinedMetricName.
        when (typeTag.name) {
            "community" -> CChallenge.Type.Group.Community(
                title = title,
                imageUrl = image,
                progress = overallProgress?.current ?: 0,
                goal = overallProgress?.total ?: 0,
                isCompleted = overallProgress?.isCompleted ?: false,
                metricName = unit ?: "",
                joinedMetricName = unit ?: "",
                completionDurationDays = overallProgress?.completionDurationDays ?: 0
            )
            "social_impact" -> CChallenge.Type.Group.SocialImpact(
                title = title,
                imageUrl = image,
                progress = this.donatedUnitCount ?: 0,
                goal = this.donatedUnitTotal ?: 0,
                isCompleted = overallProgress?.isCompleted ?: false,
                metricName = this.donatedUnit ?: "",
                joinedMetricName = unit ?: "",
                completionDurationDays = overallProgress?.completionDurationDays ?: 0
            )
            // note we ignore and return "Individual" by default if strange type
            else -> CChallenge.Type.Individual(
                title = title,
                imageUrl = image,
                durationDays = this.durationDays,
            )
        }
    }


/**
 * Every challenge in the row goes through toModel, so the date parsing and type rules above apply
 * to each item.
 */
fun com.beltelio.network.dtos.ChallengeRow.toModel(): ChallengeRow =
    when (this) {
        is com.beltelio.network.dtos.ChallengeRow.Challenges -> ChallengeRow(
            title = this.title,
            challenges = this.items.map { it.toModel() }
        )
    }

/**
 * requireNotNull throws when the icon has none of its three sizes, because the model needs an
 * image URL.
 */
private fun Challenge.ContentBlock.toModel() =
    CChallenge.ContentBlock(
        title = this.title,
        subtitle = this.subtitle,
        imageUrl = requireNotNull(this.images.apps.icon.let { it.medium ?: it.large ?: it.small }?.toString())
    )

/**
 * Constants map one-to-one by name. This when is used as an expression over the enum, so it must
 * cover every constant.
 */
fun Challenge.Status.toModel(): CChallenge.Status = when (this) {
    Challenge.Status.UPCOMING_NOT_JOINED -> CChallenge.Status.UPCOMING_NOT_JOINED
    Challenge.Status.UPCOMING_JOINED -> CChallenge.Status.UPCOMING_JOINED
    Challenge.Status.ACTIVE_NOT_JOINED -> CChallenge.Status.ACTIVE_NOT_JOINED
    Challenge.Status.ACTIVE_JOINED -> CChallenge.Status.ACTIVE_JOINED
    Challenge.Status.ACTIVE_IN_PROGRESS -> CChallenge.Status.ACTIVE_IN_PROGRESS
    Challenge.Status.ENDED_COMPLETED -> CChallenge.Status.ENDED_COMPLETED
    Challenge.Status.ENDED_EXPIRED -> CChallenge.Status.ENDED_EXPIRED
}

fun Challenge.Difficulty.toModel(): CChallenge.Difficulty = when (this) {
    Challenge.Difficulty.EASY -> CChallenge.Difficulty.EASY
    Challenge.Difficulty.MEDIUM -> CChallenge.Difficulty.MEDIUM
    Challenge.Difficulty.HARD -> CChallenge.Difficulty.HARD
}

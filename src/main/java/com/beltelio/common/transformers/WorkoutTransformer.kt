/*
 * Converts workout data between the app's domain Workout, the database entities and three network
 * forms: a plain network Workout DTO, the v1 REST FitnessVideoResourceV1Dto and LegacyWorkout.
 * Storage paths build a WorkoutWithConstraints. That bundles one Workout row, which holds only ids
 * for trainer, goal, muscle group and intensity, with the related tool, category, annotation,
 * goal, muscle group, intensity and trainer entities. Model paths build the domain Workout and set
 * isPlayable by calling containsAny on the workout's roles and the caller's userRoles. Nested
 * parts are converted by their own toEntity, toModel or toV1Dto calls.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Role
import com.beltelio.common.models.Tool
import com.beltelio.common.models.containsAny
import com.beltelio.core.extensions.toColorInteger
import com.beltelio.database.entities.Category
import com.beltelio.database.entities.Goal
import com.beltelio.database.entities.Image
import com.beltelio.database.entities.Intensity
import com.beltelio.database.entities.MuscleGroup
import com.beltelio.database.entities.Trainer
import com.beltelio.database.entities.VideoAnnotation
import com.beltelio.database.entities.Workout
import com.beltelio.database.entities.WorkoutWithConstraints
import com.beltelio.network.dtos.legacy.LegacyAnnotation
import com.beltelio.network.dtos.legacy.LegacyPlaylist
import com.beltelio.network.dtos.legacy.LegacyVideoUrl
import com.beltelio.network.dtos.legacy.LegacyWorkout
import com.beltelio.network.dtos.legacy.LegacyWorkoutChallenge
import beltelio.persistence.entity.playlist.PlaylistProvider
import beltelio.rest.dto.v1.annotation.AnnotationV1Dto
import beltelio.rest.dto.v1.playlist.PlaylistV1Dto
import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.resource.CategoryV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import beltelio.rest.dto.v1.resource.IntensityV1Dto
import beltelio.rest.dto.v1.resource.MuscleGroupV1Dto
import beltelio.rest.dto.v1.resourcechallenge.FitnessVideoResourceChallengeV1Dto
import beltelio.rest.dto.v1.tool.ToolV1Dto
import beltelio.rest.dto.v1.trainer.TrainerV1Dto
import beltelio.rest.dto.v1.url.VideoUrlV1Dto
import beltelio.rest.dto.v1.user.RoleV1Dto

/**
 * Domain Workout to a single row. Popularity and publish time become 0 because the domain model
 * has neither. Roles are stored as their raw values. Tools, categories and annotations are not
 * part of the row; toEntityWithConstraints stores them.
 */
fun com.beltelio.common.models.Workout.toEntity() =
    Workout(
        id = id.value,
        title = title,
        description = description,
        shortDescription = shortDescription,
        isFavorite = isFavorite,
        isFreemium = isFree,
        durationInSeconds = durationInSeconds,
        calories = calories,
        spotifyPlaylistUrl = spotifyPlaylist,
        challenges = benchmarks.map { it.toEntity() },
        videos = videos.map { it.toEntity() },
        trainerId = trainer.id,
        goalId = goal.id.value,
        muscleGroupId = muscleGroup.id,
        intensityLevel = intensity.level,
        thumbnail = image.toEntity(),
        popularity = 0,
        publishedOn = 0,
        recommendationId = recommendationId,
        roles = roles.map { it.value }
    )

/**
 * Pairs the row from toEntity with its related entities. Each annotation is given this workout's
 * id.value so the stored annotations can be tied back to this workout.
 */
fun com.beltelio.common.models.Workout.toEntityWithConstraints() =
    WorkoutWithConstraints(
        workout = toEntity(),
        tools = tools.map { tool -> tool.toEntity() },
        categories = categories.map { it.toEntity() },
        videoAnnotations = annotations.map { it.toEntity(id.value) },
        goal = goal.toEntity(),
        muscleGroup = muscleGroup.toEntity(),
        intensity = intensity.toEntity(),
        trainer = trainer.toEntity()
    )

/**
 * Stored bundle to domain Workout. The download state is not stored, so the caller passes it in.
 * Benchmarks are sorted by historyStartInMs and annotations by startInMs, so the result does not
 * depend on storage order. For example, annotations starting at 9000 ms and 3000 ms come out as
 * 3000, then 9000. Roles are rebuilt from their stored strings and turned into a set, so a role
 * stored twice appears once.
 */
fun WorkoutWithConstraints.toModel(
    userRoles: List<Role>,
    download: com.beltelio.common.models.Workout.Download?
) = com.beltelio.common.models.Workout(
    id = com.beltelio.common.models.Workout.Id(workout.id),
    title = workout.title,
    description = workout.description,
    shortDescription = workout.shortDescription,
    isFavorite = workout.isFavorite,
    isPlayable = workout.roles.map { role -> Role(role) }.containsAny(userRoles),
    isFree = workout.isFreemium,
    durationInSeconds = workout.durationInSeconds,
    calories = workout.calories,
    trainer = trainer.toModel(),
    goal = goal.toModel(),
    muscleGroup = muscleGroup.toModel(),
    intensity = intensity.toModel(),
    image = workout.thumbnail.toModel(),
    spotifyPlaylist = workout.spotifyPlaylistUrl,
    benchmarks = workout.challenges.map { it.toModel() }.sortedBy { it.historyStartInMs },
    videos = workout.videos.map { it.toModel() },
    annotations = videoAnnotations.map { it.toModel() }.sortedBy { it.startInMs },
    categories = categories.map { it.toModel() },
    tools = tools.map { it.toModel() },
    download = download,
    recommendationId = workout.recommendationId,
    roles = workout.roles.map { role -> Role(role) }.toSet()
)

/**
 * Network DTO to a bundle. This path always stores an empty annotation list, and the row from
 * toEntity also has no videos or challenges.
 */
fun com.beltelio.network.dtos.Workout.toEntityWithConstraints() =
    WorkoutWithConstraints(
        workout = toEntity(),
        tools = tools.map { tool -> tool.toEntity() },
        categories = categories.map { it.toEntity() },
        videoAnnotations = emptyList(),
        goal = goal.toEntity(),
        muscleGroup = muscleGroup.toEntity(),
        intensity = intensity.toEntity(),
        trainer = trainer.toEntity()
    )

/**
 * The network DTO has no playlist, challenges or videos here, so those are set to null or empty.
 * The thumbnail comes from images.apps.image. Roles are stored by name.
 */
fun com.beltelio.network.dtos.Workout.toEntity() =
    Workout(
        id = id,
        title = title,
        description = description,
        shortDescription = shortDescription,
        isFavorite = isFavorite,
        isFreemium = isFree,
        durationInSeconds = durationInSeconds,
        calories = calories,
        spotifyPlaylistUrl = null,
        challenges = emptyList(),
        videos = emptyList(),
        trainerId = trainer.id,
        goalId = goal.id,
        muscleGroupId = muscleGroup.id,
        intensityLevel = intensity.level,
        thumbnail = images.apps.image.toEntity(),
        popularity = 0,
        publishedOn = 0,
        recommendationId = recommendationId,
        roles = roles.map { it.name }
    )

/**
 * Builds the domain Workout from a single row plus related parts the caller has already converted.
 * Only the row's own fields, challenges and thumbnail are converted here. Unlike the bundle path,
 * benchmarks are kept in stored order, and annotations and videos are used exactly as passed.
 */
fun Workout.toModel(
    userRoles: List<Role>,
    trainer: com.beltelio.common.models.Workout.Trainer,
    goal: com.beltelio.common.models.Goal,
    muscleGroup: com.beltelio.common.models.Workout.MuscleGroup,
    intensity: com.beltelio.common.models.Workout.Intensity,
    annotations: List<com.beltelio.common.models.Workout.Annotation>,
    categories: List<com.beltelio.common.models.Workout.Category>,
    tools: List<com.beltelio.common.models.Tool>,
    videos: List<com.beltelio.common.models.Workout.Video>,
    download: com.beltelio.common.models.Workout.Download?
) = com.beltelio.common.models.Workout(
    id = com.beltelio.common.models.Workout.Id(id),
    title = title,
    description = description,
    shortDescription = shortDescription,
    isFavorite = isFavorite,
    isPlayable = roles.map { role -> Role(role) }.containsAny(userRoles),
    isFree = isFreemium,
    durationInSeconds = durationInSeconds,
    calories = calories,
    trainer = trainer,
    goal = goal,
    muscleGroup = muscleGroup,
    intensity = intensity,
    image = thumbnail.toModel(),
    spotifyPlaylist = spotifyPlaylistUrl,
    benchmarks = challenges.map { it.toModel() },
    videos = videos,
    annotations = annotations,
    categories = categories,
    tools = tools,
    download = download,
    recommendationId = recommendationId,
    roles = roles.map { role -> Role(role) }.toSet()
)

/**
 * Domain Workout to the v1 REST DTO. Each nested part uses its own toV1Dto. The single optional
 * Spotify URL becomes a playlist list.
 */
fun com.beltelio.common.models.Workout.toV1Dto(): FitnessVideoResourceV1Dto =
    FitnessVideoResourceV1Dto.builder()
        .withId(id.value)
        .withTitle(title)
        .withDescription(description)
        .withShortDescription(shortDescription)
        .withFavorite(isFavorite)
        .withFree(isFree)
        .withDurationSeconds(durationInSeconds)
        .withCalories(calories)
        .withTrainer(trainer.toV1Dto())
        .withGoal(goal.toV1Dto())
        .withMuscleGroup(muscleGroup.toV1Dto())
        .withIntensity(intensity.toV1Dto())
        .withImageUrl(image.toV1Dto())
        .withPlaylists(spotifyPlaylist?.let {
            // A null spotifyPlaylist makes let return null, and orEmpty then gives an empty list.
            // A non-null URL becomes exactly one playlist with provider SPOTIFY.
            listOf(
                PlaylistV1Dto.builder().withProvider(PlaylistProvider.SPOTIFY)
                    .withUrl(it).build()
            )
        }.orEmpty())
        .withChallenges(benchmarks.map { it.toV1Dto() })
        .withUrls(videos.map { it.toV1Dto() })
        .withAnnotations(annotations.map { it.toV1Dto() })
        .withCategories(categories.map { it.toV1Dto() })
        .withTools(tools.map { it.toV1Dto() })
        .build()

/**
 * REST DTO to a bundle. Null list fields become empty and null elements are dropped before
 * conversion. The annotations are keyed to the resource id converted with toLong.
 */
fun FitnessVideoResourceV1Dto.toEntityWithConstraints() =
    WorkoutWithConstraints(
        workout = toEntity(),
        tools = tools.orEmpty().filterNotNull().map { tool -> tool.toEntity() },
        categories = categories.orEmpty().filterNotNull().map { it.toEntity() },
        videoAnnotations = annotations.orEmpty().filterNotNull().map { it.toEntity(id.toLong()) },
        goal = goal.toEntity(),
        muscleGroup = muscleGroup.toEntity(),
        intensity = intensity.toEntity(),
        trainer = trainer.toEntity()
    )

/**
 * Network DTO to domain Workout by way of toEntity and Workout.toModel. The trainer, goal, muscle
 * group, intensity, categories and tools are built inline from the DTO fields. The goal's hex
 * colour string becomes an integer through toColorInteger. A null trainer imagePath gives a null
 * trainer image. Tools get null as their third value, and annotations and videos are always empty.
 */
fun com.beltelio.network.dtos.Workout.toModel(
    userRoles: List<Role>,
    download: com.beltelio.common.models.Workout.Download?
) = toEntity().toModel(
    userRoles = userRoles,
    trainer = com.beltelio.common.models.Workout.Trainer(
        trainer.id,
        trainer.name,
        trainer.imagePath?.toTrainerImageModelOrEntity()
    ),
    goal = com.beltelio.common.models.Goal(
        com.beltelio.common.models.Goal.Id(goal.id),
        goal.name,
        goal.colorHexString.toColorInteger()
    ),
    muscleGroup = com.beltelio.common.models.Workout.MuscleGroup(muscleGroup.id, muscleGroup.name),
    intensity = com.beltelio.common.models.Workout.Intensity(intensity.level, intensity.name),
    annotations = emptyList(),
    categories = categories.map { com.beltelio.common.models.Workout.Category(it.id, it.title) },
    tools = tools.map { Tool(it.id, it.name, null) },
    videos = emptyList(),
    download = download
)

/**
 * REST DTO to a single row. Null title and description fields become empty strings. Duration,
 * calories and intensity level are converted with toInt, and the ids with toLong. The Spotify URL
 * is taken from the first playlist whose provider is SPOTIFY, or is null if there is none. Null
 * popularity or publishTime becomes 0. Only entries of type VideoUrlV1Dto with a non-null,
 * non-empty url become videos, so one with an empty url is skipped.
 */
fun FitnessVideoResourceV1Dto.toEntity() =
    Workout(
        id = id.toLong(),
        title = title.orEmpty(),
        description = description.orEmpty(),
        shortDescription = shortDescription.orEmpty(),
        isFavorite = favorite,
        isFreemium = free,
        durationInSeconds = durationSeconds.toInt(),
        calories = calories.toInt(),
        spotifyPlaylistUrl = playlists.find { it.provider == PlaylistProvider.SPOTIFY }?.url,
        challenges = challenges.orEmpty().filterNotNull().map { it.toEntity() },
        videos = urls.orEmpty().filterIsInstance<VideoUrlV1Dto>()
            .filter { it.url.isNullOrEmpty().not() }.map { it.toEntity() },
        trainerId = trainer.id.toLong(),
        goalId = goal.id.toLong(),
        muscleGroupId = muscleGroup.id.toLong(),
        intensityLevel = intensity.level.toInt(),
        thumbnail = imageUrl.toEntity(),
        popularity = popularity ?: 0L,
        publishedOn = publishTime ?: 0L,
        recommendationId = null,
        roles = roles.map { it.name }
    )

/**
 * Legacy DTO to a bundle. The annotations are keyed to the legacy workout id.
 */
fun LegacyWorkout.toEntityWithConstraints() =
    WorkoutWithConstraints(
        workout = toEntity(),
        tools = tools.map { tool -> tool.toEntity() },
        categories = categories.map { it.toEntity() },
        videoAnnotations = annotations.map { it.toEntity(id) },
        goal = goal.toEntity(),
        muscleGroup = muscleGroup.toEntity(),
        intensity = intensity.toEntity(),
        trainer = trainer.toEntity()
    )

/**
 * Legacy DTO to a single row. Videos with an empty url are dropped. Popularity and publish time
 * are copied as given. The first SPOTIFY playlist supplies the playlist URL.
 */
fun LegacyWorkout.toEntity() =
    Workout(
        id = id,
        title = title,
        description = description,
        shortDescription = shortDescription,
        isFavorite = favorite,
        isFreemium = free,
        durationInSeconds = durationSeconds,
        calories = calories,
        spotifyPlaylistUrl = playlists.find { it.provider == LegacyPlaylist.Provider.SPOTIFY }?.url,
        challenges = challenges.map { it.toEntity() },
        videos = urls.filter { it.url.isNotEmpty() }.map { it.toEntity() },
        trainerId = trainer.id,
        goalId = goal.id,
        muscleGroupId = muscleGroup.id,
        intensityLevel = intensity.level,
        thumbnail = imageUrl.toEntity(),
        popularity = popularity,
        publishedOn = publishTime,
        recommendationId = null,
        roles = roles.map { it.name }
    )

/**
 * Legacy DTO straight to domain Workout, with no stored bundle in between. Download and
 * recommendationId are always null. Benchmarks and annotations keep their source order.
 * Playability compares role names wrapped as Role against userRoles.
 */
fun LegacyWorkout.toModel(
    userRoles: List<Role>
) = com.beltelio.common.models.Workout(
    id = com.beltelio.common.models.Workout.Id(id),
    title = title,
    description = description,
    shortDescription = shortDescription,
    isFavorite = favorite,
    isPlayable = roles.map { role -> Role(role.name) }.containsAny(userRoles),
    isFree = free,
    durationInSeconds = durationSeconds,
    calories = calories,
    trainer = trainer.toModel(),
    goal = goal.toModel(),
    muscleGroup = muscleGroup.toModel(),
    intensity = intensity.toModel(),
    image = imageUrl.toModel(),
    spotifyPlaylist = playlists.find { it.provider == LegacyPlaylist.Provider.SPOTIFY }?.url,
    benchmarks = challenges.map { it.toModel() },
    videos = urls.filter { it.url.isNotEmpty() }.map { it.toModel() },
    annotations = annotations.map { it.toModel() },
    categories = categories.map { it.toModel() },
    tools = tools.map { it.toModel() },
    download = null,
    recommendationId = null,
    roles = roles.map { role -> Role(role.name) }.toSet()
)

/**
 * REST DTO straight to domain Workout. It uses the same null handling as
 * FitnessVideoResourceV1Dto.toEntity: nullable lists become empty, null elements are dropped, and
 * only non-empty VideoUrlV1Dto urls become videos. Download and recommendationId are always null.
 */
fun FitnessVideoResourceV1Dto.toModel(
    userRoles: List<Role>
) = com.beltelio.common.models.Workout(
    id = com.beltelio.common.models.Workout.Id(id.toLong()),
    title = title.orEmpty(),
    description = description.orEmpty(),
    shortDescription = shortDescription.orEmpty(),
    isFavorite = favorite,
    isPlayable = roles.map { role -> Role(role.name) }.containsAny(userRoles),
    isFree = free,
    durationInSeconds = durationSeconds.toInt(),
    calories = calories.toInt(),
    trainer = trainer.toModel(),
    goal = goal.toModel(),
    muscleGroup = muscleGroup.toModel(),
    intensity = intensity.toModel(),
    image = imageUrl.toModel(),
    spotifyPlaylist = playlists.find { it.provider == PlaylistProvider.SPOTIFY }?.url,
    benchmarks = challenges.orEmpty().filterNotNull().map { it.toModel() },
    videos = urls.orEmpty().filterIsInstance<VideoUrlV1Dto>()
        .filter { it.url.isNullOrEmpty().not() }.map { it.toModel() },
    annotations = annotations.orEmpty().filterNotNull().map { it.toModel() },
    categories = categories.orEmpty().filterNotNull().map { it.toModel() },
    tools = tools.orEmpty().filterNotNull().map { it.toModel() },
    download = null,
    recommendationId = null,
    roles = roles.map { role -> Role(role.name) }.toSet()
)

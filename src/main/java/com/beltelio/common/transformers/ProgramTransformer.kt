/*
 * Converts fitness program data between network DTOs (the current `Program`, `ProgramV1Dto` and
 * `LegacyProgram`), database entities and the domain `Program` model, and also maps catalogue rows
 * and shop items. Image sets are not read from the sources. They are built from one URL prefix by
 * the private helpers at the top, so every mapping that starts from an `imageUrl` uses the same
 * file names and size suffixes. Values missing from a source are filled with fixed defaults: empty
 * strings, 25 for each statistic, and minimum and maximum training days of 1 and 6.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.FitnessProgramsRow
import com.beltelio.common.models.Image
import com.beltelio.common.models.Level
import com.beltelio.common.models.Program
import com.beltelio.common.models.Role
import com.beltelio.common.models.ShopItem
import com.beltelio.common.utils.parseSorting
import com.beltelio.core.extensions.isNeitherNullNorBlank
import com.beltelio.core.extensions.toURL
import com.beltelio.database.entities.ProgramWithGoalAndTools
import com.beltelio.database.entities.Tool
import com.beltelio.network.dtos.FitnessProgram
import com.beltelio.network.dtos.ImageUrls
import com.beltelio.network.dtos.Plan
import com.beltelio.network.dtos.ShopPrograms
import com.beltelio.network.dtos.legacy.LegacyProgram
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.tool.ToolV1Dto
import java.net.URL
import java.time.DayOfWeek
import kotlinx.datetime.Clock

/**
 * Appends the file name directly to the prefix, so the prefix must already end with its separator.
 * For example, prefix "p1/" with suffix "-2x" gives "p1/mobile-titleimage-2x.jpg", and the default
 * empty suffix gives "p1/mobile-titleimage.jpg".
 */
private fun getBackgroundImage(
    prefix: String,
    imageFormatAndSize: String = "",
) = "${prefix}mobile-titleimage$imageFormatAndSize.jpg".toURL()

/**
 * Builds "<prefix>mobile-titletext.png", or "<prefix>mobile-titletext-nopadding.png" when
 * `noPadding` is true. The string is built first and converted to a URL only at the end.
 */
private fun getLogoImage(
    prefix: String,
    noPadding: Boolean = false,
) = StringBuilder()
    .apply {
        append(prefix)
        append("mobile-titletext")

        if (noPadding) {
            append("-nopadding")
        }

        append(".png")
    }
    .toString()
    .toURL()

/**
 * Background sizes map small, medium and large to no suffix, "-2x" and "-3x". All three TV sizes
 * point to the same "-1080" file.
 */
private fun getProgramImages(prefix: String) = Program.Images(
    logo = Program.Images.Logo(
        getLogoImage(prefix),
        getLogoImage(prefix, true),
    ),
    background = Image(
        small = getBackgroundImage(prefix),
        medium = getBackgroundImage(prefix, "-2x"),
        large = getBackgroundImage(prefix, "-3x"),
    ),
    backgroundTv = Image(
        small = getBackgroundImage(prefix, "-1080"),
        medium = getBackgroundImage(prefix, "-1080"),
        large = getBackgroundImage(prefix, "-1080"),
    ),
)

/**
 * Missing text fields become empty strings. `workoutCount` is fixed at 0, `isNew` at false and
 * each statistic at 25. `DayOfWeek.of` takes 1 (Monday) through 7 and throws `DateTimeException`
 * outside that range. `URL(it)` throws `MalformedURLException` for an unparsable preview link.
 */
fun com.beltelio.network.dtos.Program.toEntity() = com.beltelio.database.entities.Program(
    id = id,
    title = name,
    description = description ?: "",
    shortDescription = shortDescription ?: "",
    headline = punchline ?: "",
    minTrainingDays = configuration.minTrainingDays,
    maxTrainingDays = configuration.maxTrainingDays,
    durationInWeeks = configuration.durationWeeks,
    optimalTrainingDays = configuration.optimalTrainingDays.map { DayOfWeek.of(it) },
    workoutCount = 0L,
    difficultyLevel = level,
    isNew = false,
    statistics = com.beltelio.database.entities.Program.Statistics(
        25,
        25,
        25,
        25,
    ),
    isInfinite = continuous,
    replaceWorkoutAllowed = configuration.replaceWorkoutAllowed,
    videoUrl = videos?.preview?.let { URL(it) },
    image = images.apps.toEntity(),
    goalId = goal.id,
    recommendationId = recommendationId,
    roles = roles.map { it.name },
)

/**
 * By default the images are derived from `imageUrl` through `toProgramImageDto`, which throws
 * `IllegalStateException` when `imageUrl` is null. A caller that passes `programImagesDto`
 * explicitly avoids that check.
 */
fun ProgramV1Dto.toEntityWithConstraints(
    programImagesDto: com.beltelio.network.dtos.Program.Images =
        toProgramImageDto(),
): ProgramWithGoalAndTools = ProgramWithGoalAndTools(
    program = toEntity(programImagesDto),
    goal = goal.toEntity(),
    tools = tools.map(ToolV1Dto::toEntity),
)

/**
 * Training days are the complement of the rest days within 1..7. Rest days [6, 7] give Monday to
 * Friday, and null rest days give all seven days. `recommendationId` is always null in this
 * mapping.
 */
fun ProgramV1Dto.toEntity(
    programImagesDto: com.beltelio.network.dtos.Program.Images =
        toProgramImageDto(),
): com.beltelio.database.entities.Program = com.beltelio.database.entities.Program(
    id = id.toLong(),
    title = title,
    description = description ?: "",
    shortDescription = shortDescription,
    headline = headline,
    minTrainingDays = mobileConfig.minTrainingDays,
    maxTrainingDays = mobileConfig.maxTrainingDays,
    durationInWeeks = durationWeeks.toInt(),
    optimalTrainingDays = (1..7).minus(optimalRestDays.orEmpty()).map { DayOfWeek.of(it) },
    workoutCount = resourceCount.toWorkoutCount(),
    statistics = toStatisticsEntity(),
    difficultyLevel = level.toInt(),
    isNew = niw,
    isInfinite = continuous,
    replaceWorkoutAllowed = mobileConfig.replaceAllowed,
    videoUrl = videoUrl?.toURL(),
    image = programImagesDto.apps.toEntity(),
    goalId = goal.id.toLong(),
    recommendationId = null,
    roles = roles.map { it.name },
)

/**
 * The resulting tools list is always empty, whatever the source contains.
 */
fun com.beltelio.network.dtos.Program.toEntityWithGoalAndTools(): ProgramWithGoalAndTools =
    ProgramWithGoalAndTools(
        program = toEntity(),
        goal = goal.toEntity(),
        tools = emptyList(),
    )

/**
 * The clock is only used to stamp `updateTime` on the program entity. A fixed clock can be
 * injected to get deterministic timestamps.
 */
fun LegacyProgram.toEntity(clock: Clock = Clock.System): ProgramWithGoalAndTools =
    ProgramWithGoalAndTools(
        program = toProgramEntity(clock),
        goal = goal.toEntity(),
        tools = tools.map { it.toEntity() },
    )

/**
 * A null `statistics` is stored as 25 for each of the four values. The logo's `rectUrl` becomes
 * `logo` and `rawUrl` becomes `logoNoPadding`. `updateTime` is taken from the clock at the moment
 * of conversion.
 */
fun Program.toEntityWithGoalsAndTools(
    clock: Clock = Clock.System,
) = ProgramWithGoalAndTools(
    program = com.beltelio.database.entities.Program(
        id = id.value,
        title = title,
        description = description,
        shortDescription = shortDescription,
        headline = punchLine,
        minTrainingDays = minTrainingDays,
        maxTrainingDays = maxTrainingDays,
        durationInWeeks = durationInWeeks,
        optimalTrainingDays = optimalTrainingDays,
        workoutCount = workoutCount,
        statistics = statistics?.toEntity()
            ?: com.beltelio.database.entities.Program.Statistics(25, 25, 25, 25),
        difficultyLevel = difficultyLevel.value,
        isNew = isNew,
        isInfinite = isInfinite,
        replaceWorkoutAllowed = replaceWorkoutAllowed,
        videoUrl = videoUrl,
        image = com.beltelio.database.entities.Program.Images(
            logo = image.logo.rectUrl,
            logoNoPadding = image.logo.rawUrl,
            background = com.beltelio.database.entities.Image(
                small = image.background.small,
                medium = image.background.medium,
                large = image.background.large,
            ),
            backgroundTv = com.beltelio.database.entities.Image(
                small = image.backgroundTv.small,
                medium = image.backgroundTv.medium,
                large = image.backgroundTv.large,
            ),
        ),
        updateTime = clock.now(),
        goalId = goal.id.value,
        recommendationId = recommendationId,
        roles = roles.map { it.value },
    ),
    goal = goal.toEntity(),
    tools = tools.map { it.toEntity() },
)

/**
 * The entity carries no active flag, so the caller supplies `isActive`. Roles are rebuilt from
 * their stored names.
 */
@Suppress("LongParameterList")
fun ProgramWithGoalAndTools.toModel(
    isActive: Boolean,
) = Program(
    id = Program.Id(program.id),
    title = program.title,
    description = program.description,
    shortDescription = program.shortDescription,
    punchLine = program.headline,
    minTrainingDays = program.minTrainingDays,
    maxTrainingDays = program.maxTrainingDays,
    optimalTrainingDays = program.optimalTrainingDays,
    goal = goal.toModel(),
    difficultyLevel = Level.fromValue(program.difficultyLevel),
    tools = tools.map(Tool::toModel),
    durationInWeeks = program.durationInWeeks,
    isNew = program.isNew,
    isInfinite = program.isInfinite,
    isActive = isActive,
    videoUrl = program.videoUrl,
    image = program.image.toModel(),
    statistics = program.statistics.toModel(),
    replaceWorkoutAllowed = program.replaceWorkoutAllowed,
    workoutCount = program.workoutCount,
    recommendationId = program.recommendationId,
    roles = program.roles.map { Role(it) },
)

/**
 * Description, short description and punch line are filled only when `isExtendedInfo` is true;
 * otherwise they are empty strings, even if the DTO has them. Statistics are always null, tools
 * always empty and `isNew` always false here. `workoutCount` comes from the "FitnessVideo" entry
 * of `resourceCount`.
 */
@Suppress("CyclomaticComplexMethod", "LongParameterList")
fun com.beltelio.network.dtos.Program.toModel(
    isActive: Boolean,
    isExtendedInfo: Boolean = false,
): Program = Program(
    id = Program.Id(id),
    title = name,
    description = if (isExtendedInfo) {
        description.orEmpty()
    } else {
        ""
    },
    shortDescription = if (isExtendedInfo) {
        shortDescription.orEmpty()
    } else {
        ""
    },
    punchLine = if (isExtendedInfo) {
        punchline.orEmpty()
    } else {
        ""
    },
    minTrainingDays = configuration.minTrainingDays,
    maxTrainingDays = configuration.maxTrainingDays,
    durationInWeeks = configuration.durationWeeks,
    optimalTrainingDays = configuration.optimalTrainingDays.map { DayOfWeek.of(it) },
    difficultyLevel = Level.fromValue(level),
    tools = emptyList(),
    isNew = false,
    isInfinite = continuous,
    isActive = isActive,
    videoUrl = videos?.preview?.let { URL(it) },
    image = images.apps.toModel(),
    statistics = null,
    replaceWorkoutAllowed = configuration.replaceWorkoutAllowed,
    goal = goal.toModel(),
    workoutCount = resourceCount.toWorkoutCount(),
    recommendationId = recommendationId,
    roles = roles.map { Role(it.name) },
)

/**
 * Missing config values default to 1 minimum and 6 maximum training days, with replacement not
 * allowed. Training days are the complement of the rest days within 1..7. A null or blank video
 * URL becomes null instead of being parsed. Images are derived from `imageUrl` as a prefix.
 */
@Suppress("LongMethod", "LongParameterList")
fun LegacyProgram.toModel(): Program = Program(
    id = Program.Id(id),
    title = title,
    description = description,
    shortDescription = shortDescription,
    punchLine = punchline,
    minTrainingDays = config.minTrainingDays ?: 1,
    maxTrainingDays = config.maxTrainingDays ?: 6,
    optimalTrainingDays = (1..DayOfWeek.entries.size)
        .minus(optimalRestDays.toSet())
        .map { DayOfWeek.of(it) },
    goal = goal.toModel(),
    durationInWeeks = durationWeeks,
    difficultyLevel = Level.fromValue(level),
    tools = tools.map { it.toModel() },
    isNew = isNew,
    isInfinite = isContinuous,
    isActive = isActive,
    videoUrl = videoUrl.takeIf { it.isNeitherNullNorBlank }?.toURL(),
    image = getProgramImages(imageUrl),
    statistics = toStatisticsModel(),
    replaceWorkoutAllowed = config.isReplaceAllowed ?: false,
    workoutCount = resourceCount.toWorkoutCount(),
    recommendationId = null,
    roles = roles.map { Role(it.name) },
)

/**
 * Unlike the network-program mapping, `isActive` comes from the DTO's own `active` field. Building
 * the images throws `IllegalStateException` when `imageUrl` is null.
 */
@Suppress("LongMethod", "LongParameterList")
fun ProgramV1Dto.toModel(): Program = Program(
    id = Program.Id(id),
    title = title,
    description = description,
    shortDescription = shortDescription,
    punchLine = punchline,
    minTrainingDays = mobileConfig.minTrainingDays,
    maxTrainingDays = mobileConfig.maxTrainingDays,
    optimalTrainingDays = (1..7).minus(optimalRestDays.orEmpty().toSet()).map { DayOfWeek.of(it) },
    goal = goal.toModel(),
    durationInWeeks = durationWeeks.toInt(),
    difficultyLevel = Level.fromValue(level.toInt()),
    tools = tools.map(ToolV1Dto::toModel),
    isNew = niw,
    isInfinite = continuous,
    isActive = active,
    videoUrl = videoUrl?.toURL(),
    image = toProgramImageModel(),
    statistics = toStatisticsModel(),
    replaceWorkoutAllowed = mobileConfig.replaceAllowed,
    workoutCount = resourceCount.toWorkoutCount(),
    recommendationId = null,
    roles = roles.map { Role(it.name) },
)

/**
 * Uses the same defaults as `LegacyProgram.toModel`: 1 and 6 training days, and replacement not
 * allowed. Rest days are removed from 1..7 in the same way, and `recommendationId` is always null.
 * `updateTime` is taken from the supplied clock.
 */
private fun LegacyProgram.toProgramEntity(clock: Clock = Clock.System) = com.beltelio.database.entities.Program(
    id = id,
    title = title,
    description = description,
    shortDescription = shortDescription,
    headline = headline,
    minTrainingDays = config.minTrainingDays ?: 1,
    maxTrainingDays = config.maxTrainingDays ?: 6,
    durationInWeeks = durationWeeks,
    optimalTrainingDays = (1..DayOfWeek.entries.size).minus(optimalRestDays).map { DayOfWeek.of(it) },
    workoutCount = resourceCount.toWorkoutCount(),
    statistics = toStatisticsEntity(),
    difficultyLevel = level,
    isNew = isNew,
    isInfinite = isContinuous,
    replaceWorkoutAllowed = config.isReplaceAllowed ?: false,
    videoUrl = videoUrl.takeIf { it.isNeitherNullNorBlank }?.toURL(),
    image = imageUrl.getProgramImagesForUrl(),
    goalId = goal.id,
    updateTime = clock.now(),
    recommendationId = null,
    roles = roles.map { it.name },
)

/**
 * The first constructor argument is always an empty list. Only the apps image set is derived from
 * `imageUrl`. The `checkNotNull` message includes the program id so a failure can be traced to a
 * specific program.
 */
private fun ProgramV1Dto.toProgramImageDto() = com.beltelio.network.dtos.Program.Images(
    emptyList(),
    checkNotNull(imageUrl) { "No imageUrl for program with id $id" }.let { imageUrl ->
        ImageUrls(
            logo = getLogoImage(imageUrl),
            logoNoPadding = getLogoImage(imageUrl, true),
            background = com.beltelio.network.dtos.Image(
                getBackgroundImage(imageUrl),
                getBackgroundImage(imageUrl, "-2x"),
                getBackgroundImage(imageUrl, "-3x"),
            ),
            backgroundTv = com.beltelio.network.dtos.Image(
                getBackgroundImage(imageUrl, "-1080"),
                getBackgroundImage(imageUrl, "-1080"),
                getBackgroundImage(imageUrl, "-1080"),
            ),
        )
    },
)

/**
 * Routing the DTO images through the entity type and then to the model means the model gets
 * exactly the URLs that `toEntity` would store for this program.
 */
private fun ProgramV1Dto.toProgramImageModel(): Program.Images =
    toProgramImageDto().apps.toEntity().toModel()

/**
 * Hands the four scores to `validateStatistics` together with the program id.
 */
private fun LegacyProgram.toStatisticsModel(): Program.Statistics {
    return validateStatistics(
        programId = id,
        strength = strength,
        cardio = cardio,
        coordination = coordination,
        mobility = mobility,
    )
}

/**
 * Only the "FitnessVideo" count is used, and a missing key gives 0. For example, {"FitnessVideo":
 * 12, "Audio": 3} gives 12.
 */
private fun Map<String, Long>.toWorkoutCount(): Long = this["FitnessVideo"] ?: 0.toLong()

/**
 * The receiver string is the image prefix. The layout matches `getProgramImages` (logo,
 * padding-free logo, 1x/2x/3x background, one shared "-1080" TV file) but produces the database
 * entity type.
 */
private fun String.getProgramImagesForUrl() = com.beltelio.database.entities.Program.Images(
    logo = getLogoImage(this),
    logoNoPadding = getLogoImage(this, true),
    background = com.beltelio.database.entities.Image(
        small = getBackgroundImage(this),
        medium = getBackgroundImage(this, "-2x"),
        large = getBackgroundImage(this, "-3x"),
    ),
    backgroundTv = com.beltelio.database.entities.Image(
        small = getBackgroundImage(this, "-1080"),
        medium = getBackgroundImage(this, "-1080"),
        large = getBackgroundImage(this, "-1080"),
    ),
)

/**
 * Plan rows keep their plans. Program rows and extended program rows both become
 * `FitnessProgramsRow.ProgramRow`; they differ only in whether the extended text fields are copied
 * into each program. Every program here is marked inactive. A null `sort` stays null; otherwise
 * only the first component of `parseSorting` is kept.
 */
fun FitnessProgram.Row.toModel(): FitnessProgramsRow =
    when (this) {
        is FitnessProgram.PlanRow ->
            FitnessProgramsRow.PlanRow(
                id = id,
                items = items.map(Plan::toModel),
            )
        is FitnessProgram.ProgramRow ->
            FitnessProgramsRow.ProgramRow(
                id = id,
                title = title,
                filter = filter,
                sort = sort?.parseSorting()?.first,
                items = items.map { program ->
                    program.toModel(isActive = false, isExtendedInfo = false)
                },
            )
        is FitnessProgram.ProgramExtRow ->
            FitnessProgramsRow.ProgramRow(
                id = id,
                title = title,
                filter = filter,
                sort = sort?.parseSorting()?.first,
                items = items.map { program ->
                    program.toModel(isActive = false, isExtendedInfo = true)
                },
            )
    }

/**
 * Explore items become banners. Products become cards whose picture is the medium apps image,
 * passed as a string.
 */
fun ShopPrograms.Program.ShopItem.toModel(): ShopItem =
    when (this) {
        is ShopPrograms.Program.ShopItem.Explore -> ShopItem.Banner(id, url, title)
        is ShopPrograms.Program.ShopItem.Product -> ShopItem.ProductCard(
            id,
            url,
            title,
            images.apps.image.toModel().medium.toString(),
        )
    }

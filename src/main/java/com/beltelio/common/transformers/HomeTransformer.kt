/*
 * Converts the network Home response into the app's Home model. The entry point sends each section
 * DTO, in order, through a dispatch that picks one private converter per section type. Sections
 * that yield null are dropped, and the caller's roles and access scope are attached to the result.
 * Data the response lacks comes in as arguments: within the sections, the roles and download map
 * reach only the workouts converter, and the user workout list reaches only the Today section. The
 * Banner converter at the end is shared by the FoodScanner, Today and PlanProgress converters, and
 * no converter keeps state.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Home
import com.beltelio.common.models.Role
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.utils.parseSorting
import com.beltelio.network.dtos.Home as HomeDto
import com.beltelio.network.dtos.Home.Section.Banners as BannersSection
import com.beltelio.network.dtos.Home.Section.Carousel as CarouselSection
import com.beltelio.network.dtos.Home.Section.Challenges as ChallengesSection
import com.beltelio.network.dtos.Home.Section.DurationFilters as DurationFiltersSection
import com.beltelio.network.dtos.Home.Section.FilterCategory as FilterCategorySection
import com.beltelio.network.dtos.Home.Section.FoodScanner as FoodScannerSection
import com.beltelio.network.dtos.Home.Section.FoodScanner.Item.Banners as FoodScannerItemBanners
import com.beltelio.network.dtos.Home.Section.Greeting as GreetingSection
import com.beltelio.network.dtos.Home.Section.PlanProgress as PlanProgressSection
import com.beltelio.network.dtos.Home.Section.Programs as ProgramsSection
import com.beltelio.network.dtos.Home.Section.Progress as ProgressSection
import com.beltelio.network.dtos.Home.Section.Progress.Item.Streaks as StreaksItem
import com.beltelio.network.dtos.Home.Section.Progress.Item.Target as Target
import com.beltelio.network.dtos.Home.Section.Recipes as RecipesSection
import com.beltelio.network.dtos.Home.Section.Today as TodaySection
import com.beltelio.network.dtos.Home.Section.Today.Item.Banners as BannersItem
import com.beltelio.network.dtos.Home.Section.Today.Item.UserWorkouts as UserWorkoutsItem
import com.beltelio.network.dtos.Home.Section.Trainers as TrainersSection
import com.beltelio.network.dtos.Home.Section.WeeklyOverview as WeeklyOverviewSection
import com.beltelio.network.dtos.Home.Section.WeeklyOverview.Days
import com.beltelio.network.dtos.Home.Section.WeeklyOverview.Text
import com.beltelio.network.dtos.Home.Section.Workouts as WorkoutsSection

import java.util.UUID

/**
 * Section order from the response is kept. For example, sections [Greeting, Unknown, Workouts]
 * give a Home with two sections, Header then Workouts. userRoles is both stored on Home and passed
 * down to the section converters.
 */
fun HomeDto.toModel(
    userRoles: List<Role>,
    accessScope: User.AccessScope,
    userWorkouts: List<UserWorkout>,
    downloads: Map<Workout.Id, Workout.Download>
): Home = Home(
    accessScope = accessScope,
    userRoles = userRoles,
    sections = sections.mapNotNull { it.toModel(userRoles, userWorkouts, downloads) }
)

/**
 * Returns null for Unknown, New and TodaysLayout sections, which Home has no section for, and for a
 * Banners section with no banners. A Greeting with no
 * items gets an empty title instead of being dropped.
 */
fun HomeDto.Section.toModel(
    userRoles: List<Role>,
    userWorkouts: List<UserWorkout>,
    downloads: Map<Workout.Id, Workout.Download>
): Home.Section? = when (val dto = this) {
    is GreetingSection -> Home.Section.Header(
        title = dto.items.firstOrNull()?.title ?: "",
    )
    is ProgressSection -> toModel(dto)
    is DurationFiltersSection -> toModel(dto)
    is CarouselSection -> toModel(dto)
    is FilterCategorySection -> toModel(dto)
    is WorkoutsSection -> toModel(dto, userRoles, downloads)
    is PlanProgressSection -> toModel(dto)
    is ProgramsSection -> toModel(dto)
    is TodaySection -> toModel(dto, userWorkouts)
    is TrainersSection -> toModel(dto)
    is WeeklyOverviewSection -> toModel(dto)
    is ChallengesSection -> toModel(dto)
    is RecipesSection -> toModel(dto)
    is FoodScannerSection -> toModel(dto)
    is BannersSection -> toModel(dto)
    is HomeDto.New, HomeDto.Section.TodaysLayout -> null
    is HomeDto.Section.Unknown -> null
}

private fun toModel(
    dto: BannersSection
): Home.Section? {

    // Banners from every item are flattened before the first one is taken. So items [[], [A, B]]
    // give A, and B is ignored; the section is null only when every item has no banners.
    val banner = dto.items
        .flatMap { it.banners }
        .firstOrNull()

    return if (banner != null) {
        // Only the banner's type and call-to-action text are carried over. Home.BannerType.valueOf
        // throws IllegalArgumentException if the DTO type name has no constant of the same name.
        Home.Section.CustomBanner(
            Home.BannerType.valueOf(banner.type.name),
            banner.ctaText
        )
    } else {
        null
    }
}

/**
 * All banners of all items are concatenated in item order, and each goes through the shared Banner
 * converter. The when over item has a single branch, so a new item subtype must get a branch here
 * before this compiles.
 */
private fun toModel(
    dto: FoodScannerSection
): Home.Section = Home.Section.FoodScanner(
    title = dto.title,
    banners = dto.items
        .flatMap { item ->
            when (item) {
                is FoodScannerItemBanners -> item.banners
            }
        }
        .map(::toModel)
)

private fun toModel(
    dto: RecipesSection
): Home.Section = Home.Section.Recipes(
    title = dto.title,
    items = dto.items.map {
        // The when over mealType has no else branch, so adding a meal type fails compilation here.
        // trackingType is the lowercased DTO constant name, for example LUNCH becomes "lunch".
        Home.Section.Recipes.Item(
            title = it.title,
            type = when (it.mealType) {
                HomeDto.Section.MealType.BREAKFAST -> Home.Section.Recipes.Item.Type.BREAKFAST
                HomeDto.Section.MealType.LUNCH -> Home.Section.Recipes.Item.Type.LUNCH
                HomeDto.Section.MealType.SNACK -> Home.Section.Recipes.Item.Type.SNACK
                HomeDto.Section.MealType.DINNER -> Home.Section.Recipes.Item.Type.DINNER
            },
            trackingType = it.mealType.name.lowercase(),
            recommendationId = it.recommendationId,
            isActive = it.isActive,
            recipe = it.recipe.toModel()
        )
    }
)

/**
 * Challenges keep their order, and each is converted by its own toModel.
 */
private fun toModel(
    dto: ChallengesSection
): Home.Section.Challenges = Home.Section.Challenges(
    title = dto.title,
    challenges = dto.challenges.map { it.toModel() }
)

/**
 * Days from every Days item are concatenated in order. subTitle is the title of the first entry in
 * the first Text item; it is null when there is no Text item or that item has no entries.
 */
private fun toModel(
    section: WeeklyOverviewSection
): Home.Section.WeeklyOverview = Home.Section.WeeklyOverview(
    days = section.items.filterIsInstance<Days>().flatMap { days ->
        days.items.map { dayItem -> toModel(dayItem) }
    },
    subTitle = section.items.filterIsInstance<Text>().firstOrNull()?.items?.firstOrNull()?.title
)

/**
 * Each day's fields are copied one to one; no value is recomputed here.
 */
private fun toModel(dto: Days.DayItem): Home.Section.WeeklyOverview.Day = Home.Section.WeeklyOverview.Day(
    label = dto.label,
    isToday = dto.isToday,
    isCompleted = dto.isCompleted,
    timeSinceCompletedInSeconds = dto.timeSinceCompletedInSeconds,
    isPast = dto.isPast
)

/**
 * UUID.fromString throws IllegalArgumentException when metadata.uuid is not in UUID form. The
 * image is the medium image's string form, or null when any link of the images chain is missing.
 */
private fun toModel(
    dto: TrainersSection
): Home.Section.Trainers = Home.Section.Trainers(
    title = dto.title,
    filter = dto.filter,
    items = dto.items.map { trainer ->
        Home.Section.Trainers.Trainer(trainer.id, trainer.key,
            filterOptionId = UUID.fromString(trainer.metadata.uuid),
            image = trainer.metadata.images?.apps?.image?.medium?.toString()
        )
    }
)

private fun toModel(
    dto: TodaySection,
    userWorkouts: List<UserWorkout>
): Home.Section.Today {
    // This local converter shadows the top-level name. Inside it, ::toModel on banners resolves to
    // the top-level Banner overload because overloads are chosen by argument type. A UserWorkouts
    // item ignores its own content and takes the whole userWorkouts argument, so two such items
    // would hold the same full list.
    fun toModel(
        dto: TodaySection.Item
    ): Home.Section.Today.Item = when (dto) {
        is BannersItem -> Home.Section.Today.Item.Banners(
            banners = dto.banners.map(::toModel)
        )
        is UserWorkoutsItem -> Home.Section.Today.Item.UserWorkouts(
            userWorkouts = userWorkouts
        )
    }

    return Home.Section.Today(
        title = dto.title,
        items = dto.items.map(::toModel)
    )
}

/**
 * Programs are converted as not active, without their extended texts.
 */
private fun toModel(dto: ProgramsSection): Home.Section.Programs = Home.Section.Programs(
    title = dto.title,
    subType = dto.subType,
    programs = dto.programs.map { program ->
        program.toModel(isActive = false)
    }
)

private fun toModel(
    dto: PlanProgressSection
): Home.Section.PlanProgress {
    // Banners and Plans items keep their order. A Banners item whose banners are all DEFAULT is
    // still emitted, with an empty list.
    fun toModel(
        dto: PlanProgressSection.Item
    ): Home.Section.PlanProgress.Item = when (dto) {
        is PlanProgressSection.Banners -> Home.Section.PlanProgress.Item.Banners(
            // Default banners are skipped
            banners = dto.banners
                .filter { it.type != HomeDto.BannerType.DEFAULT }
                .map(::toModel)
        )
        is PlanProgressSection.Plans -> Home.Section.PlanProgress.Item.Plans(
            plans = dto.plans.map { it.toModel() }
        )
    }

    return Home.Section.PlanProgress(
        title = dto.title,
        items = dto.items.map(::toModel)
    )
}

private fun toModel(
    dto: WorkoutsSection,
    userRoles: List<Role>,
    downloads: Map<Workout.Id, Workout.Download>
): Home.Section.Workouts {
    // Only the first component of the parsed sort is used. When the section has no sort,
    // Sorting.default applies.
    val sorting = dto.sort?.parseSorting()

    // Each workout receives the download stored under a Workout.Id built from its id, or null when
    // the map has no entry for it.
    return Home.Section.Workouts(
        title = dto.title,
        subtitle = dto.subtitle,
        subType = dto.subType,
        filter = dto.filter,
        sorting = sorting?.first ?: Sorting.default,
        items = dto.items.map { dtoWorkout ->
            dtoWorkout.toModel(userRoles, downloads[Workout.Id(dtoWorkout.id)])
        }
    )
}

private fun toModel(
    dto: ProgressSection
): Home.Section.Progress {
    // A Streaks item with no first entry or no content yields null and is then dropped by
    // mapNotNull. A Target item in that state becomes NoTarget instead of being dropped. For a
    // Target, the id goes through UUID.fromString, and Interval.valueOf needs content.interval's
    // toString to equal a constant name; both throw on a mismatch.
    fun toModel(dto: ProgressSection.Item): Home.Section.Progress.Item? = when (dto) {
        is StreaksItem ->  dto.items.firstOrNull()?.content?.let{ content ->
            Home.Section.Progress.Item.Streak(
                currentStreak = content.currentStreak,
                maximumStreak = content.maxStreak,
                workoutAmount = content.count,
                workoutTarget = content.value
            )
        }
        is Target -> dto.items.firstOrNull()?.content?.let { content ->
            Home.Section.Progress.Item.Target(
                id = UUID.fromString(content.id),
                value = content.value,
                count = content.count,
                interval = Home.Section.Progress.Item.Target.Interval.valueOf(
                    content.interval.toString()
                ),
                currentStreak = content.currentStreak,
                maxStreak = content.maxStreak
            )
        } ?: Home.Section.Progress.Item.NoTarget
    }

    return Home.Section.Progress(
        title = dto.title,
        items = dto.items.mapNotNull(::toModel)
    )
}

/**
 * Each option's id is the content value, and its image is converted from images.apps.image, which
 * must be present.
 */
private fun toModel(
    dto: DurationFiltersSection
): Home.Section.Filters.DurationFilters = Home.Section.Filters.DurationFilters(
    title = dto.title,
    id = dto.filterId,
    options = dto.items.map { content ->
        Home.Section.Filters.DurationFilters.Option(
            id = content.value,
            label = content.label,
            image = content.images.apps.image.toModel()
        )
    }
)

/**
 * Unlike trainers, the option id here is the metadata uuid string, left unparsed. The content
 * value becomes imageId.
 */
private fun toModel(
    dto: FilterCategorySection
): Home.Section.Filters.CategoryFilters = Home.Section.Filters.CategoryFilters(
    title = dto.title,
    id = dto.filterId,
    options = dto.items.map { content ->
        Home.Section.Filters.CategoryFilters.Option(
            id = content.metadata.uuid,
            label = content.label,
            imageId = content.value
        )
    }
)

/**
 * Carousel items keep their order, and each uses its own toModel.
 */
private fun toModel(
    dto: CarouselSection
): Home.Section.Carousel = Home.Section.Carousel(
    items = dto.items.map { it.toModel() }
)

/**
 * type is matched by the DTO constant's name, while trackingType takes its serialName. valueOf
 * throws IllegalArgumentException when Home.BannerType has no constant of that name.
 */
private fun toModel(dto: HomeDto.Banner): Home.Banner = Home.Banner(
    type = Home.BannerType.valueOf(dto.type.name),
    trackingType = dto.type.serialName,
    title = dto.title,
    subtitle = dto.subtitle,
    ctaText = dto.ctaText
)

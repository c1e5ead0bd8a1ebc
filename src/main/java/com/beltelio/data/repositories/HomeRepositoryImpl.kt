/*
 * Builds the home screen as a stream. It fetches the home payload, caches its recipes, workouts
 * and today's user workouts locally, and then keeps favorite flags and downloads current. loadHome
 * does the fetch and caching. When today's section lists user workouts, it waits for their
 * programs before emitting. upsertUserWorkoutsWithPrograms stamps, prunes and stores user workout
 * rows. getHome overlays live favorites and downloads on every Home that loadHome emits.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.Home
import com.beltelio.common.models.Program
import com.beltelio.common.models.Role
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.HomeRepository
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.transformers.toEntity
import com.beltelio.common.transformers.toEntityWithConstraints
import com.beltelio.common.transformers.toEntityWithGoalsAndTools
import com.beltelio.common.transformers.toModel
import com.beltelio.data.daos.DownloadsDao
import com.beltelio.database.daos.RecipeDao
import com.beltelio.database.daos.UserWorkoutWithConstraintsDao
import com.beltelio.database.daos.WorkoutDao
import com.beltelio.database.entities.ProgramWithGoalAndTools
import com.beltelio.network.dtos.Home as HomeDto
import com.beltelio.network.dtos.UserWorkout as UserWorkoutDto
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.HomeService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock

/**
 * clock defaults to the system clock and is used only to seed the user workout timestamps.
 */
class HomeRepositoryImpl(
    private val service: HomeService,
    private val workoutDao: WorkoutDao,
    private val downloadsDao: DownloadsDao,
    private val programRepository: ProgramRepository,
    private val userWorkoutWithConstraintsDao: UserWorkoutWithConstraintsDao,
    private val clock: Clock.System = Clock.System,
    private val recipeDao: RecipeDao
) : HomeRepository {

    /**
     * The flow is cold, so each collection fetches the home again. It emits once when there are no
     * user workouts, and otherwise once per complete, changed program list.
     */
    private fun loadHome(
        accessScope: User.AccessScope,
        homeVariant: String?,
        userRoles: List<Role>
    ): Flow<Home> = flow {
        // getValueOrThrow throws on a failed response, so the error reaches the collector through
        // the combine in getHome.
        val home = service.getHome(homeVariant).getValueOrThrow()
        // cache recipes
        home.sections.filterIsInstance<HomeDto.Section.Recipes>()
            .flatMap { sec -> sec.items.map { it.recipe } }
            .forEach { rec -> recipeDao.upsert(arrayOf(rec.toEntity())) }

        val favoriteRecipeIds = home.sections.filterIsInstance<HomeDto.Section.Recipes>()
            .flatMap { sec -> sec.items.map { it.recipe }.filter { it.isFavorite }.map { it.id }.distinct() }

        // cache workouts
        home.sections.filterIsInstance<HomeDto.Section.Workouts>()
            .flatMap { sec -> sec.items }
            .map { wo -> wo.toEntityWithConstraints() }
            .toTypedArray()
            .takeIf { it.isNotEmpty() }?.let { workoutDao.upsertWithConstraints(it) }

        // Banners items contribute nothing. Only UserWorkouts items supply DTOs, which are
        // flattened across every Today section.
        val userWorkoutsDto = home.sections.filterIsInstance<HomeDto.Section.Today>()
            .flatMap { it.items }
            .flatMap { item ->
                when (item) {
                    is HomeDto.Section.Today.Item.Banners -> emptyList<UserWorkoutDto>()
                    is HomeDto.Section.Today.Item.UserWorkouts -> item.userWorkouts
                }
            }

        // With no user workouts, the program lookup is skipped entirely, and return@flow ends the
        // flow after this single emission.
        if (userWorkoutsDto.isEmpty()) {
            emit(
                home.toModel(
                    userRoles = userRoles,
                    accessScope = accessScope,
                    userWorkouts = emptyList(),
                    downloads = emptyMap()
                )
            )
            return@flow
        }

        // Only the first downloads snapshot is taken here, or an empty map if the flow completes
        // without a value. Later download changes are applied in getHome.
        val downloads = downloadsDao.get().firstOrNull() ?: emptyMap()
        // Null program ids are dropped and duplicates removed, so ids [5, null, 5, 7] become [5,
        // 7].
        val programsIds = userWorkoutsDto.mapNotNull { it.programId }.distinct().map { Program.Id(it) }

        // The size filter holds back partial results, for example one program returned when two
        // were requested. distinctUntilChanged stops identical consecutive lists from upserting
        // again.
        programRepository.getProgramsById(ids = programsIds, reload = false)
            .filter { it.size == programsIds.size }
            .distinctUntilChanged()
            .map { programs ->
                val userWorkouts = upsertUserWorkoutsWithPrograms(
                    userWorkoutsDto,
                    programs.map { it.toEntityWithGoalsAndTools() },
                    downloads,
                    userRoles
                )
                home.toModel(
                    userRoles = userRoles,
                    accessScope = accessScope,
                    userWorkouts = userWorkouts,
                    downloads = downloads
                )
            }
            .let { emitAll(it) }
    }


    /**
     * Turns the DTOs into entities linked to their programs, prunes obsolete rows, upserts the
     * rest, and maps the stored rows to models with their downloads.
     */
    private suspend fun upsertUserWorkoutsWithPrograms(
        userWorkoutsDto: List<UserWorkoutDto>,
        programsEntities: List<ProgramWithGoalAndTools>,
        downloads: Map<Workout.Id, Workout.Download>,
        userRoles: List<Role>
    ): List<UserWorkout> {
        // Each entity gets its own timestamp, counting up from now
        val startTime = clock.now().toEpochMilliseconds()
        // With startTime 1000, three DTOs get 1000, 1001 and 1002 in list order.
        val userWorkoutsEntities = userWorkoutsDto.mapIndexed { idx, userWorkout ->
            val program = programsEntities.find { it.program.id == userWorkout.programId }
            userWorkout.toEntityWithConstraints(
                startTime + idx,
                program
            )
        }.toTypedArray()
        // Receives the ids of downloaded workouts along with the fresh entities. The DAO decides
        // which rows count as obsolete.
        userWorkoutWithConstraintsDao.deleteObsolete(
            downloads.keys.map { it.value },
            *userWorkoutsEntities
        )
        // Models are built from the rows the upsert returns, not from the DTOs. Each download is
        // looked up by wrapping the row's workoutId in Workout.Id.
        return userWorkoutWithConstraintsDao.upsertWithSchedule(*userWorkoutsEntities)
            .map { userWorkout ->
                userWorkout.toModel(
                    userRoles = userRoles,
                    download = downloads[Workout.Id(userWorkout.userWorkout.workoutId)]
                )
            }
    }

    /**
     * combine emits nothing until all four flows have emitted once, then re-emits whenever any of
     * them changes. Favorites and downloads therefore update without a refetch.
     */
    override fun getHome(
        accessScope: User.AccessScope,
        homeVariant: String?,
        userRoles: List<Role>
    ): Flow<Home> {
        return combine(
            loadHome(accessScope, homeVariant, userRoles),
            workoutDao.getFavoritesIds(),
            downloadsDao.get(),
            recipeDao.getFavorites().map { it.map { w -> w.recipe.legacyId } }
        ) { home, favoritesIds, downloads, favRecipeIds ->
            val sectionsWithFavorites = home.sections.map { section ->
                when (section) {
                    is Home.Section.Today -> {
                        // Banners items pass through unchanged.
                        val items = section.items.map {
                            when (it) {
                                is Home.Section.Today.Item.Banners -> it
                                is Home.Section.Today.Item.UserWorkouts -> {
                                    // isFavorite and download are overwritten from the live flows,
                                    // replacing whatever loadHome set.
                                    val userWorkouts = it.userWorkouts.map { userWorkout ->
                                        userWorkout.copy(
                                            workout = userWorkout.workout.copy(
                                                isFavorite = favoritesIds.contains(userWorkout.workout.id.value),
                                                download = downloads[userWorkout.workout.id]
                                            )
                                        )
                                    }
                                    it.copy(userWorkouts = userWorkouts)
                                }
                            }
                        }
                        section.copy(items = items)
                    }
                    is Home.Section.Workouts -> {
                        // Same overlay as for today's user workouts: a workout's download becomes
                        // null when the live map no longer holds its id.
                        val workouts = section.items.map { workout ->
                            workout.copy(
                                isFavorite = favoritesIds.contains(workout.id.value),
                                download = downloads[workout.id]
                            )
                        }
                        section.copy(items = workouts)
                    }

                    is Home.Section.Recipes -> {
                        // Recipe ids are matched against the legacyId values of favorite recipes,
                        // not against their ids.
                        val recipes = section.items.map { item ->
                            item.copy(
                                recipe = item.recipe.copy(
                                    isFavorite = favRecipeIds.contains(item.recipe.id.value)
                                )
                            )
                        }
                        section.copy(items = recipes)
                    }

                    else -> section
                }
            }
            // Sections other than Today, Workouts and Recipes pass through unchanged. Only the
            // copied sections list differs from the emitted home.
            home.copy(sections = sectionsWithFavorites)
        }
    }
}

/*
 * Exercises Database through its DAOs under Robolectric: the order of progress photos, the
 * replacement of stored program filters, and flows that observe a user workout, a plan and
 * schedule updates. The observing tests collect a DAO flow on Dispatchers.IO into an unlimited
 * channel and read each emission with a ten-second timeout, so a missing emission fails the test
 * instead of hanging it. They cancel the collector at the end, since runBlocking waits for every
 * child coroutine.
 */
package com.beltelio.database

import android.app.Application
import com.beltelio.database.entities.ProgramFilter
import com.beltelio.database.entities.ProgramFilterOption
import com.beltelio.database.entities.ProgramFilterOptionState
import com.beltelio.database.entities.ProgramFilterType
import com.beltelio.database.entities.ProgramFilterWithOptions
import com.beltelio.database.entities.ProgressPhoto
import com.beltelio.database.entities.Goal
import com.beltelio.database.entities.Image
import com.beltelio.database.entities.Intensity
import com.beltelio.database.entities.MuscleGroup
import com.beltelio.database.entities.Plan
import com.beltelio.database.entities.PlanWithConstraints
import com.beltelio.database.entities.Program
import com.beltelio.database.entities.ProgramWithGoalAndTools
import com.beltelio.database.entities.Trainer
import com.beltelio.database.entities.UserWorkout
import com.beltelio.database.entities.UserWorkoutWithConstraints
import com.beltelio.database.entities.Workout
import com.beltelio.database.entities.WorkoutWithConstraints
import com.beltelio.database.extensions.planWithConstraintsDao
import com.beltelio.database.extensions.userWorkoutWithConstraintsDao
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {

    private val database = Database.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun progressPhotosReadBackNewestFirst() = runBlocking {
        val older = ProgressPhoto("a", "http://127.0.0.1/a.jpg", Instant.parse("2024-01-01T10:00:00Z"))
        val newer = ProgressPhoto("b", "http://127.0.0.1/b.jpg", Instant.parse("2024-02-01T10:00:00Z"))

        // The photos go in oldest first, so the newest-first result comes from the DAO's read, not
        // from the insertion order.
        database.progressPhotoDao().upsert(listOf(older, newer))

        assertEquals(listOf(newer, older), database.progressPhotoDao().getAll().first())
    }

    @Test
    fun filterUpsertReplacesTheStoredSet() = runBlocking {
        val dao = database.programFilterDao()
        // For example, filter("level") gives field level, LEVEL as the second value, and one
        // option with the id level-1.
        fun filter(field: String) = ProgramFilterWithOptions(
            ProgramFilter(field, field.uppercase(), ProgramFilterType.SINGLE_CHOICE),
            listOf(ProgramFilterOption("$field-1", field, "One", "1", null)),
        )

        dao.upsert(arrayOf(filter("goal"), filter("level")))
        // The second upsert leaves out goal, and the assertions expect goal to be gone, so an
        // upsert replaces the whole stored set rather than merging into it.
        dao.upsert(arrayOf(filter("level")))
        // The state row refers to the option by its id, level-1.
        dao.upsert(arrayOf(ProgramFilterOptionState(optionId = "level-1", isActive = true)))

        assertEquals(listOf("level"), dao.getFilters().first().map { it.field })
        // Each option comes paired with its state; the state is nullable, hence the safe call.
        assertEquals(
            listOf("level-1" to true),
            dao.getOptionsWithState().first().map { it.option.id to it.state?.isActive },
        )
    }

    @Test
    fun aUserWorkoutObservedBeforeItIsStoredShowsUpOnceStored() = runBlocking {
        val dao = database.userWorkoutWithConstraintsDao()
        // An unlimited channel means send never suspends, so the collector keeps pace with the
        // DAO's flow.
        val seen = Channel<UserWorkoutWithConstraints?>(Channel.UNLIMITED)
        val watching = launch(Dispatchers.IO) { dao.getById(7).collect { seen.send(it) } }
        // Nothing with id 7 is stored yet, so the first emission must be null.
        assertNull(withTimeout(10_000) { seen.receive() })

        val image = URL("http://127.0.0.1/w.jpg").let { Image(it, it, it) }
        val workout = Workout(
            70, "Squats", "", "", false, true, 600, 80, null, emptyList(), emptyList(),
            trainerId = 1, goalId = 1, muscleGroupId = 1, intensityLevel = 1, thumbnail = image,
            popularity = 0, publishedOn = 0, recommendationId = null, roles = emptyList(),
        )
        val constraints = WorkoutWithConstraints(
            workout, emptyList(), emptyList(), emptyList(), Goal(1, "Fit", 0), MuscleGroup(1, "Legs"),
            Intensity(1, "Easy"), Trainer(1, "Anna", null),
        )
        // User workout 7 carries 70 as its second value, the id of the workout stored with it in
        // the same upsert.
        val userWorkout = UserWorkout(7, 70, 80, finishedAt = null, difficultyRating = UserWorkout.Rating.UNKNOWN,
            isSynced = true, isCreated = false, programId = null, schedule = null)
        dao.upsert(UserWorkoutWithConstraints(userWorkout, constraints, null))

        // The same flow emits again once the row is stored, now carrying the workout's title.
        assertEquals("Squats", withTimeout(10_000) { seen.receive() }?.workoutWithConstraints?.workout?.title)
        // Without this cancel the collector would run on, and runBlocking would never return.
        watching.cancel()
    }

    @Test
    fun aPlanObservedByIdFollowsAChangeOfItsProgram() = runBlocking {
        val dao = database.planWithConstraintsDao()
        val image = URL("http://127.0.0.1/p.jpg").let { Image(it, it, it) }
        fun program(id: Long) = ProgramWithGoalAndTools(
            Program(id, "Program $id", "", "", "", 1, 7, 4, emptyList(), 0, Program.Statistics(25, 25, 25, 25), 1, false, false,
                false, null, Program.Images(image.small, image.small, image, image), goalId = 1, recommendationId = null, roles = emptyList()),
            Goal(1, "Fit", 0), emptyList(),
        )
        // The plan starts on program 91, which is stored with it.
        val plan = Plan(UUID.randomUUID(), emptyList(), Plan.Status.RUNNING, 10, 0, 0, programId = 91, openTrainingFilters = null)
        dao.upsert(PlanWithConstraints(plan, program(91)))
        val seen = Channel<PlanWithConstraints?>(Channel.UNLIMITED)
        val watching = launch(Dispatchers.IO) { dao.getById(plan.uuid).collect { seen.send(it) } }
        // The first emission must already carry program 91.
        assertEquals(91L, withTimeout(10_000) { seen.receive() }?.programWithGoalAndTools?.program?.id)

        // the plan moves to another program: the observer gets the plan with that program
        dao.upsert(PlanWithConstraints(plan.copy(programId = 92), program(92)))
        // Emissions are drained until one carries program 92, so any earlier ones in between don't
        // fail the test; the timeout fails it if 92 never arrives.
        withTimeout(10_000) { while (seen.receive()?.programWithGoalAndTools?.program?.id != 92L) Unit }
        watching.cancel()
    }

    @Test
    fun scheduleUpdatesListScheduledAndCreatedUserWorkouts() = runBlocking {
        val dao = database.userWorkoutWithConstraintsDao()
        val image = URL("http://127.0.0.1/w.jpg").let { Image(it, it, it) }
        val workout = Workout(
            80, "Lunges", "", "", false, true, 600, 80, null, emptyList(), emptyList(),
            trainerId = 1, goalId = 1, muscleGroupId = 1, intensityLevel = 1, thumbnail = image,
            popularity = 0, publishedOn = 0, recommendationId = null, roles = emptyList(),
        )
        val constraints = WorkoutWithConstraints(
            workout, emptyList(), emptyList(), emptyList(), Goal(1, "Fit", 0), MuscleGroup(1, "Legs"),
            Intensity(1, "Easy"), Trainer(1, "Anna", null),
        )
        // Builds a user workout of workout 80 that differs from the others only in its id, created
        // flag and schedule.
        fun userWorkout(id: Long, isCreated: Boolean, schedule: UserWorkout.Schedule?) = UserWorkoutWithConstraints(
            UserWorkout(id, 80, 80, finishedAt = null, difficultyRating = UserWorkout.Rating.UNKNOWN,
                isSynced = true, isCreated = isCreated, programId = null, schedule = schedule),
            constraints, null,
        )
        // 81 is created without a schedule, 82 is neither created nor scheduled, and 83 is
        // scheduled but not created.
        dao.upsert(
            userWorkout(81, isCreated = true, schedule = null),
            userWorkout(82, isCreated = false, schedule = null),
            userWorkout(83, isCreated = false, schedule = UserWorkout.Schedule(UUID.randomUUID(), 1, 0, UUID.randomUUID())),
        )

        // Only 82 is left out, so either a created flag or a schedule puts a workout in the
        // updates. Sorting keeps the DAO's order out of the check.
        assertEquals(listOf(81L, 83L), dao.getWithSchedulesUpdates().first().map { it.userWorkout.id }.sorted())
    }
}

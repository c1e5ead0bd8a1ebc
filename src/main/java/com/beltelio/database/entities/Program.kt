package com.beltelio.database.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.beltelio.database.converters.DayOfWeekListConverter
import com.beltelio.database.converters.StringsConverter
import com.beltelio.database.converters.URLConverter
import java.net.URL
import java.time.DayOfWeek
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * updateTime is set only when a Program is constructed without it; copy() keeps the old value
 * unless a new one is passed.
 */
@Entity
data class Program(

    /**
     * The id of the program.
     */
    @PrimaryKey
    val id: Long,

    /**
     * The program's title.
     */
    val title: String,

    /**
     * The program's description.
     */
    val description: String,

    /**
     * A short description.
     */
    val shortDescription: String,

    /**
     * A short headline.
     */
    val headline: String,

    /**
     * The minimum number of training days.
     */
    val minTrainingDays: Int,

    /**
     * The maximum number of training days.
     */
    val maxTrainingDays: Int,

    /**
     * The duration of the program in weeks.
     */
    val durationInWeeks: Int,

    /**
     * The days suggested to the user for training.
     */
    @TypeConverters(DayOfWeekListConverter::class)
    val optimalTrainingDays: List<DayOfWeek>,

    /**
     * The number of included workouts.
     */
    val workoutCount: Long,

    /**
     * The statistics of the program.
     */
    @Embedded
    val statistics: Statistics,

    /**
     * The Program's difficultyLevel.
     *
     * Must be 1, 2 or 3.
     */
    val difficultyLevel: Int,

    /**
     * Whether this Program is new.
     */
    val isNew: Boolean,

    /**
     * Whether this Program has no fixed end date.
     */
    val isInfinite: Boolean,

    /**
     * Whether the user can replace workouts.
     */
    val replaceWorkoutAllowed: Boolean,

    /**
     * The URL of a video, if any.
     */
    @TypeConverters(URLConverter::class)
    val videoUrl: URL?,

    /**
     * Various images that should be displayed to the user.
     */
    @Embedded
    val image: Images,

    /**
     * The ID of the goal this program is for.
     */
    val goalId: Long,

    /**
     * The time of the last update; defaults to now.
     */
    val updateTime: Instant = Clock.System.now(),

    /**
     * The ID of the recommendation, or `null`.
     */
    val recommendationId: String?,

    /**
     * The roles of this program.
     */
    @TypeConverters(StringsConverter::class)
    val roles: List<String>,

    ) : Expirable {

    /**
     * Whole seconds only; the sub-second part of updateTime is dropped, so 1.9 s after the epoch
     * gives 1.
     */
    override val updateTimeInEpochSeconds: Long
        get() = updateTime.epochSeconds

    init {
        // This runs for every instance, including ones Room loads, so a stored level outside 1..3
        // makes the query throw IllegalStateException.
        check(difficultyLevel in 1..3) { "Difficulty level needs to be 1, 2 or 3" }
    }

    /**
     * Encapsulates the statistics of the program.
     */
    data class Statistics(
        val strength: Int,
        val cardio: Int,
        val coordination: Int,
        val mobility: Int
    ) {
        init {
            // Room also runs this check when it builds rows read from the database, so a stored
            // row whose four values don't add up throws IllegalStateException on read. For
            // example, 40/30/20/10 passes, while 40/30/20/5 fails with "95%".
            check(strength + cardio + coordination + mobility == 100) {
                "Statistics need to result in 100%, but was ${strength + cardio + coordination + mobility}%"
            }
        }
    }

    /**
     * Encapsulates various images related to a program.
     */
    data class Images(

        /**
         * The URL of the program's logo.
         */
        @TypeConverters(URLConverter::class)
        val logo: URL,

        /**
         * The URL of the program's logo without padding.
         */
        @TypeConverters(URLConverter::class)
        val logoNoPadding: URL,

        /**
         * The program's background image.
         */
        @Embedded val background: Image,

        /**
         * The program's TV background image.
         */
        @Embedded(prefix = "backgroundTv_") val backgroundTv: Image,
    )
}

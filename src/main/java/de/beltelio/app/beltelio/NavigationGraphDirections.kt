/*
 * Builds the navigation requests for the app's global actions: each nested data class pairs one
 * action id from the R.id table with the arguments that action carries, and the companion exposes
 * one factory per action. A caller gets a NavDirections from a companion function and hands it to
 * the Navigation library, which reads actionId to pick the action and arguments to fill the
 * target's Bundle. The classes share no state; arguments is a getter, so each read builds a fresh
 * Bundle from the current constructor values. Object-typed arguments are stored as Parcelable or
 * Serializable, depending on which interface their class implements.
 */
package de.beltelio.app.beltelio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.beltelio.common.models.Plan
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.navigation.FitnessTab
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation
import java.util.UUID

/**
 * Holder for the direction types and their factories; the private constructor means no instance of
 * the outer class is ever made, so callers use only the nested classes and the companion.
 */
class NavigationGraphDirections private constructor() {
    /**
     * Carries the plan UUID to the open-training destination; planId has no default, so every
     * caller must pass a value, though null is allowed and is stored as a null entry under
     * "planId".
     */
    data class ToOpenTrainingNavigationFragment(
        val planId: UUID?
    ) : NavDirections {
        /**
         * Resolved by NavController against the current destination and graph; the id must name an
         * action the graph defines, or navigate fails at runtime.
         */
        override val actionId: Int = R.id.toOpenTrainingNavigationFragment

        /**
         * Recomputed on every read, so changes are never cached; the receiving side looks the
         * value up by the same "planId" key string, so renaming it on one side alone makes the
         * lookup miss.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // java.util.UUID implements Serializable but not Parcelable, so this test is false
                // and the next branch runs; the test depends only on the class, so the same branch
                // is taken on every call.
                if (Parcelable::class.java.isAssignableFrom(UUID::class.java)) {
                    result.putParcelable("planId", this.planId as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(UUID::class.java)) {
                    // With planId = null, putSerializable stores a null mapping, so the key is
                    // present but reads back as null.
                    result.putSerializable("planId", this.planId as java.io.Serializable?)
                } else {
                    // Raised only when arguments is read, not when the object is built, so an
                    // unsupported type surfaces at navigation time.
                    throw UnsupportedOperationException(UUID::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * isFullscreen defaults to true; toWorkoutRecommendation() yields a Bundle holding just
     * isFullscreen = true.
     */
    data class ToWorkoutRecommendation(
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toWorkoutRecommendation

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * fitnessTab defaults to null, which is written as a null entry; unlike the planId case there
     * is no else branch, so a type that is neither Parcelable nor Serializable writes no
     * "fitnessTab" key at all and throws nothing.
     */
    data class ToFitnessDashboard(
        val fitnessTab: FitnessTab? = null
    ) : NavDirections {
        override val actionId: Int = R.id.toFitnessDashboard

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The cast targets the nullable Parcelable?, so a null fitnessTab passes the cast
                // and is stored as null instead of throwing.
                if (Parcelable::class.java.isAssignableFrom(FitnessTab::class.java)) {
                    result.putParcelable("fitnessTab", this.fitnessTab as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(FitnessTab::class.java)) {
                    result.putSerializable("fitnessTab", this.fitnessTab as java.io.Serializable?)
                }
                return result
            }
    }

    /**
     * source is required but nullable; putString accepts null, so ToReminder(null) produces
     * {isFullscreen = true, source = null} with both keys present.
     */
    data class ToReminder(
        val source: String?,
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toReminder

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Key order inside a Bundle carries no meaning; only the key strings and value
                // types must match what the destination reads.
                result.putBoolean("isFullscreen", this.isFullscreen)
                result.putString("source", this.source)
                return result
            }
    }

    /**
     * Same single-flag shape as the other isFullscreen-only directions; the value is written with
     * putBoolean, so the destination must read it as a Boolean.
     */
    data class ToMeasurements(
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toMeasurements

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * Only the action id separates this from the other isFullscreen-only directions, so data-class
     * equality between two of them compares just the flag within the same type.
     */
    data class ToFitnessCheck(
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toFitnessCheck

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * tabIndex defaults to 0 and is stored with putInt; no range check is made here, so any Int,
     * negative included, reaches the destination unchanged.
     */
    data class ToNutritionDashboard(
        val tabIndex: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.toNutritionDashboard

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("tabIndex", this.tabIndex)
                return result
            }
    }

    data class ToNutritionPlanSettings(
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toNutritionPlanSettings

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * Both fields have defaults, so ToStatistics() sends StatisticsTimeInterval.WEEK and
     * isFullscreen = true.
     */
    data class ToStatistics(
        val timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toStatistics

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // timeInterval is non-null, so the cast is to non-null Parcelable; as in the
                // dashboard case, no else branch exists, so an unsupported type leaves the
                // "timeInterval" key out.
                if (Parcelable::class.java.isAssignableFrom(StatisticsTimeInterval::class.java)) {
                    result.putParcelable("timeInterval", this.timeInterval as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(StatisticsTimeInterval::class.java)) {
                    result.putSerializable("timeInterval", this.timeInterval as java.io.Serializable)
                }
                // Written after the interval branch, so the flag is present whichever branch ran.
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * Single-flag direction; isFullscreen defaults to true and is the only key written.
     */
    data class ToBadges(
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toBadges

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * Single-flag direction for milestones; the flag defaults to true.
     */
    data class ToUserMilestones(
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toUserMilestones

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * Single-flag direction for the favorite list; the flag defaults to true.
     */
    data class ToFavoriteList(
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toFavoriteList

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * Single-flag direction for target editing; the flag defaults to true.
     */
    data class ToTargetEditFragment(
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toTargetEditFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * Two independent flags with different defaults: ToTimeline(isFullscreen = false) gives
     * {isFullscreen = false, toCompletedTab = false}, and ToTimeline() gives {true, false}.
     */
    data class ToTimeline(
        val isFullscreen: Boolean = true,
        val toCompletedTab: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.toTimeline

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                result.putBoolean("toCompletedTab", this.toCompletedTab)
                return result
            }
    }

    /**
     * Both ids default to -1L, so ToWorkoutDetail(workoutId = 42L) yields {workoutId = 42,
     * userWorkoutId = -1}; the destination receives whatever pair is set and no check ties the two
     * together.
     */
    data class ToWorkoutDetail(
        val workoutId: Long = -1L,
        val userWorkoutId: Long = -1L
    ) : NavDirections {
        override val actionId: Int = R.id.toWorkoutDetail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stored with putLong, so reading it as an Int on the other side would not find a
                // matching value.
                result.putLong("workoutId", this.workoutId)
                result.putLong("userWorkoutId", this.userWorkoutId)
                return result
            }
    }

    /**
     * The only direction here whose isFullscreen defaults to false; videoUrl is a non-null String
     * with no default, but an empty string is passed through as is.
     */
    data class ToVideo(
        val videoUrl: String,
        val isFullscreen: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.toVideo

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("videoUrl", this.videoUrl)
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * recipeId defaults to 0L and is sent unchanged; nothing here rejects zero or negative ids.
     */
    data class ToRecipeDetail(
        val recipeId: Long = 0L,
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toRecipeDetail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("recipeId", this.recipeId)
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * Sends the flag first, then the result view; the default is
     * FitnessCheckResultView.FITNESS_CHECK, so ToFitnessCheckResult() carries {isFullscreen =
     * true, fitnessCheckResultView = FITNESS_CHECK}.
     */
    data class ToFitnessCheckResult(
        val isFullscreen: Boolean = true,
        val fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
    ) : NavDirections {
        override val actionId: Int = R.id.toFitnessCheckResult

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                // No else branch: if the type is neither Parcelable nor Serializable, the Bundle
                // holds only isFullscreen.
                if (Parcelable::class.java.isAssignableFrom(FitnessCheckResultView::class.java)) {
                    result.putParcelable("fitnessCheckResultView", this.fitnessCheckResultView as
                            Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(FitnessCheckResultView::class.java)) {
                    result.putSerializable("fitnessCheckResultView", this.fitnessCheckResultView as
                            java.io.Serializable)
                }
                return result
            }
    }

    /**
     * challengeDetailId is a required non-null String; an empty string is still written under the
     * key.
     */
    data class ToChallengeDetail(
        val challengeDetailId: String,
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toChallengeDetail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("challengeDetailId", this.challengeDetailId)
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * Single-flag direction for nutrition points entry; the flag defaults to true.
     */
    data class ToNutritionEnterPoints(
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toNutritionEnterPoints

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * settingsItem is optional and defaults to null; the nullable casts let null through as a null
     * entry, and no else branch means an unsupported type writes nothing and does not throw.
     */
    data class ToAccount(
        val settingsItem: SettingsItem? = null
    ) : NavDirections {
        override val actionId: Int = R.id.toAccount

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SettingsItem::class.java)) {
                    result.putParcelable("settingsItem", this.settingsItem as Parcelable?)
                } else if (java.io.Serializable::class.java.isAssignableFrom(SettingsItem::class.java)) {
                    result.putSerializable("settingsItem", this.settingsItem as java.io.Serializable?)
                }
                return result
            }
    }

    /**
     * Same key as ToAccount but settingsItem is required and non-null, and here an unsupported
     * type throws instead of being skipped.
     */
    data class ToSettings(
        val settingsItem: SettingsItem
    ) : NavDirections {
        override val actionId: Int = R.id.toSettings

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(SettingsItem::class.java)) {
                    result.putParcelable("settingsItem", this.settingsItem as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(SettingsItem::class.java)) {
                    result.putSerializable("settingsItem", this.settingsItem as java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(SettingsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * plan is required; the type check runs before isFullscreen is written, so a throw leaves the
     * caller with no Bundle at all rather than one holding only the flag.
     */
    data class ToConversionCompleted(
        val plan: Plan,
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toConversionCompleted

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried first, so a class implementing both interfaces is always
                // stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(Plan::class.java)) {
                    result.putParcelable("plan", this.plan as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(Plan::class.java)) {
                    result.putSerializable("plan", this.plan as java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(Plan::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * Same layout as ToConversionCompleted: the required promotion object goes in first under
     * "promotion", then the flag.
     */
    data class ToPromotion(
        val promotion: PromotionPresentation,
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toPromotion

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PromotionPresentation::class.java)) {
                    result.putParcelable("promotion", this.promotion as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(PromotionPresentation::class.java)) {
                    result.putSerializable("promotion", this.promotion as java.io.Serializable)
                } else {
                    // Thrown from inside the getter, so it propagates out of the navigate call
                    // that reads arguments.
                    throw UnsupportedOperationException(PromotionPresentation::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * Single-flag direction for the news feed; the flag defaults to true.
     */
    data class ToNewsfeed(
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toNewsfeed

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * Single-flag direction for the benchmark list; the flag defaults to true.
     */
    data class ToUserBenchmarks(
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toUserBenchmarks

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * Requires a UserBenchmark; the stored value goes under "userBenchmark", followed by
     * isFullscreen.
     */
    data class ToUserBenchmarksChart(
        val userBenchmark: UserBenchmark,
        val isFullscreen: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.toUserBenchmarksChart

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(UserBenchmark::class.java)) {
                    result.putParcelable("userBenchmark", this.userBenchmark as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(UserBenchmark::class.java)) {
                    result.putSerializable("userBenchmark", this.userBenchmark as java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(UserBenchmark::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }

    /**
     * position defaults to the empty string and is written even when empty, so the key is always
     * present as a String.
     */
    data class ToTrainingSettings(
        val isFullscreen: Boolean = true,
        val position: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.toTrainingSettings

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                result.putString("position", this.position)
                return result
            }
    }

    /**
     * query defaults to the empty string and is always written.
     */
    data class ToWorkoutSearch(
        val isFullscreen: Boolean = true,
        val query: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.toWorkoutSearch

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                result.putString("query", this.query)
                return result
            }
    }

    /**
     * sorting has no default and must be given; filters is the only nullable field and defaults to
     * null.
     */
    data class ToWorkoutListNavGraph(
        val sorting: Sorting,
        val isFullscreen: Boolean = true,
        val query: String = "",
        val filters: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.toWorkoutListNavGraph

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The flag is put before the sorting check, but because a throw aborts the getter,
                // the partly filled Bundle is never returned.
                result.putBoolean("isFullscreen", this.isFullscreen)
                if (Parcelable::class.java.isAssignableFrom(Sorting::class.java)) {
                    result.putParcelable("sorting", this.sorting as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(Sorting::class.java)) {
                    result.putSerializable("sorting", this.sorting as java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(Sorting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("query", this.query)
                // A null filters is still written, so the destination sees the key with a null
                // value.
                result.putString("filters", this.filters)
                return result
            }
    }

    /**
     * Same two keys and defaults as ToWorkoutSearch; only the action id differs.
     */
    data class ToProgramSearch(
        val isFullscreen: Boolean = true,
        val query: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.toProgramSearch

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                result.putString("query", this.query)
                return result
            }
    }

    /**
     * Mirrors ToWorkoutListNavGraph key for key, so both list destinations read the same argument
     * names.
     */
    data class ToProgramListFragment(
        val sorting: Sorting,
        val isFullscreen: Boolean = true,
        val query: String = "",
        val filters: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.toProgramListFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFullscreen", this.isFullscreen)
                if (Parcelable::class.java.isAssignableFrom(Sorting::class.java)) {
                    result.putParcelable("sorting", this.sorting as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(Sorting::class.java)) {
                    result.putSerializable("sorting", this.sorting as java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(Sorting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("query", this.query)
                result.putString("filters", this.filters)
                return result
            }
    }

    /**
     * programId defaults to 0L and is the only key, written with putLong.
     */
    data class ToProgramDetail(
        val programId: Long = 0L
    ) : NavDirections {
        override val actionId: Int = R.id.toProgramDetail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("programId", this.programId)
                return result
            }
    }

    /**
     * Factories typed as NavDirections, so callers depend on the interface and not on the concrete
     * classes; their default values repeat those of the matching data classes.
     */
    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id and an empty argument Bundle, used
         * for actions that take no arguments.
         */
        fun toDownload(): NavDirections = ActionOnlyNavDirections(R.id.toDownload)

        /**
         * planId has no default here either, so callers must pass it explicitly, even as null.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
                ToOpenTrainingNavigationFragment(planId)

        fun toWorkoutRecommendation(isFullscreen: Boolean = true): NavDirections =
                ToWorkoutRecommendation(isFullscreen)

        fun toFitnessDashboard(fitnessTab: FitnessTab? = null): NavDirections =
                ToFitnessDashboard(fitnessTab)

        fun toReminder(source: String?, isFullscreen: Boolean = true): NavDirections =
                ToReminder(source, isFullscreen)

        fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
                ToMeasurements(isFullscreen)

        fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
                ToFitnessCheck(isFullscreen)

        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections = ToNutritionDashboard(tabIndex)

        fun toNutritionPlanSettings(isFullscreen: Boolean = true): NavDirections =
                ToNutritionPlanSettings(isFullscreen)

        /**
         * Called with no arguments, this yields ToStatistics(WEEK, true).
         */
        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
                isFullscreen: Boolean = true): NavDirections = ToStatistics(timeInterval,
                isFullscreen)

        fun toBadges(isFullscreen: Boolean = true): NavDirections = ToBadges(isFullscreen)

        fun toUserMilestones(isFullscreen: Boolean = true): NavDirections = ToUserMilestones(isFullscreen)

        /**
         * Another argument-free action; only the id is sent.
         */
        fun toProfileDashboard(): NavDirections = ActionOnlyNavDirections(R.id.toProfileDashboard)

        fun toPlanMigrationFragment(): NavDirections = ActionOnlyNavDirections(R.id.toPlanMigrationFragment)

        fun toFavoriteList(isFullscreen: Boolean = true): NavDirections = ToFavoriteList(isFullscreen)

        fun toTargetEditFragment(isFullscreen: Boolean = true): NavDirections =
                ToTargetEditFragment(isFullscreen)

        fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false):
                NavDirections = ToTimeline(isFullscreen, toCompletedTab)

        /**
         * toWorkoutDetail() with no arguments sends -1L for both ids.
         */
        fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L): NavDirections =
                ToWorkoutDetail(workoutId, userWorkoutId)

        /**
         * Keeps the false default for isFullscreen, matching ToVideo.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
                ToVideo(videoUrl, isFullscreen)

        fun toRecipeDetail(recipeId: Long = 0L, isFullscreen: Boolean = true): NavDirections =
                ToRecipeDetail(recipeId, isFullscreen)

        fun toFitnessCheckResult(isFullscreen: Boolean = true,
                fitnessCheckResultView: FitnessCheckResultView =
                FitnessCheckResultView.FITNESS_CHECK): NavDirections =
                ToFitnessCheckResult(isFullscreen, fitnessCheckResultView)

        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true):
                NavDirections = ToChallengeDetail(challengeDetailId, isFullscreen)

        fun toNutritionEnterPoints(isFullscreen: Boolean = true): NavDirections =
                ToNutritionEnterPoints(isFullscreen)

        /**
         * Defaults to null, the only way the account action receives no settings item.
         */
        fun toAccount(settingsItem: SettingsItem? = null): NavDirections = ToAccount(settingsItem)

        /**
         * No default, so the settings action cannot be built without an item.
         */
        fun toSettings(settingsItem: SettingsItem): NavDirections = ToSettings(settingsItem)

        fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true): NavDirections =
                ToConversionCompleted(plan, isFullscreen)

        /**
         * Argument-free action built from its id alone.
         */
        fun toGoPremium(): NavDirections = ActionOnlyNavDirections(R.id.toGoPremium)

        fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true):
                NavDirections = ToPromotion(promotion, isFullscreen)

        fun toNewsfeed(isFullscreen: Boolean = true): NavDirections = ToNewsfeed(isFullscreen)

        /**
         * Argument-free action built from its id alone.
         */
        fun toProgress(): NavDirections = ActionOnlyNavDirections(R.id.toProgress)

        fun toUserBenchmarks(isFullscreen: Boolean = true): NavDirections =
                ToUserBenchmarks(isFullscreen)

        fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true):
                NavDirections = ToUserBenchmarksChart(userBenchmark, isFullscreen)

        /**
         * Passes through to ToTrainingSettings with the empty-string position default.
         */
        fun toTrainingSettings(isFullscreen: Boolean = true, position: String = ""): NavDirections
                = ToTrainingSettings(isFullscreen, position)

        fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
                ToWorkoutSearch(isFullscreen, query)

        /**
         * Only sorting is required; toWorkoutListNavGraph(s) yields isFullscreen = true, query =
         * "", filters = null.
         */
        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections =
                ToWorkoutListNavGraph(sorting, isFullscreen, query, filters)

        fun toProgramSearch(isFullscreen: Boolean = true, query: String = ""): NavDirections =
                ToProgramSearch(isFullscreen, query)

        /**
         * Same parameters and defaults as the workout-list factory, aimed at the program-list
         * action.
         */
        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ): NavDirections =
                ToProgramListFragment(sorting, isFullscreen, query, filters)

        /**
         * toProgramDetail() with no argument sends programId = 0.
         */
        fun toProgramDetail(programId: Long = 0L): NavDirections = ToProgramDetail(programId)
    }
}

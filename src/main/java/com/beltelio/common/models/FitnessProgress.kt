/*
 * Describes a progress screen as an ordered list of rows, where each row is a subtype of the
 * sealed Row class with its own title and items. The types hold data only. Code that reads them
 * can branch with an exhaustive when over Row and over each sealed Item type, so a new subtype has
 * to be handled wherever such a when has no else branch.
 */
package com.beltelio.common.models

import com.beltelio.common.models.progress.ProgressPhoto
import java.util.UUID
import kotlinx.datetime.Instant

/**
 * Rows stay in the order of the list they are built from, and nothing here sorts or deduplicates
 * them.
 */
data class FitnessProgress(
    val rows: List<Row>,
) {

    sealed class Row {
        data class ProgressPhotoSection(
            val title: String,
            val photos: List<ProgressPhoto>,
        ) : Row()

        data class FitnessBenchmarks(
            val title: String,
            val items: List<Item>,
        ) : Row() {
            data class Item(
                val id: Long,
                val name: String,
                val amount: Int,
                val date: Instant,
            )
        }

        data class FitnessMetrics(
            val title: String,
            val items: List<Item>,
        ) : Row() {
            /**
             * One item type holds all four measurements: type says which one it is, and value
             * carries no unit of its own.
             */
            data class Item(
                val type: Type,
                val value: Long,
                val date: Instant,
            ) {
                enum class Type {
                    WEIGHT,
                    WAIST,
                    HIP,
                    THIGH,
                }
            }
        }

        data class FitnessStreaks(
            val title: String,
            val items: List<Streak>,
        ) : Row()

        data class ProgressBadges(
            val title: String,
            val badges: List<Badge>,
        ) : Row()

        /**
         * Unlike every other row with content, this one has no title field.
         */
        data class CompletedChallenges(
            val challenges: List<ChallengeDetail>,
        ) : Row()

        data class JoinedChallenges(
            val title: String,
            val challenges: List<Challenge>,
        ) : Row()

        data class FitnessStatistics(
            val title: String,
            val items: List<Item>,
        ) : Row() {
            /**
             * Every item exposes type and timeInterval, so a caller can read both without first
             * telling locked, placeholder and real statistics apart.
             */
            sealed interface Item {
                val type: StatisticsType
                /**
                 * All three item kinds share the Interval enum that is nested inside
                 * StatisticsItem.
                 */
                val timeInterval: StatisticsItem.Interval

                data class LockedItem(
                    override val type: StatisticsType,
                    override val timeInterval: StatisticsItem.Interval,
                ) : Item

                data class PlaceholderItem(
                    override val type: StatisticsType,
                    override val timeInterval: StatisticsItem.Interval,
                ) : Item

                data class StatisticsItem(
                    override val type: StatisticsType,
                    override val timeInterval: Interval,
                    val currentValue: String,
                    val previousValue: String?,
                ) : Item {
                    enum class Interval {
                        DAYS,
                        WEEKS,
                        MONTHS,
                    }
                }

                enum class StatisticsType {
                    CALORIES,
                    WORKOUTS,
                    CATEGORIES,
                    STEPS,
                }
            }
        }

        data class Widget(
            val title: String,
            val items: List<Item>,
        ) : Row() {
            /**
             * Unknown, LockedTarget and NoTarget carry no data, so each is a single shared object.
             */
            sealed class Item {
                object Unknown : Item()

                object LockedTarget : Item()

                object NoTarget : Item()

                data class Target(
                    val id: UUID,
                    val value: Int,
                    val count: Int,
                    val interval: Interval,
                    val currentStreak: Int,
                    val maxStreak: Int,
                ) : Item() {
                    enum class Interval {
                        WEEK,
                        MONTH,
                    }
                }
            }
        }

        /**
         * Fallback row with no data, and as a data object it gets a readable toString and
         * equality.
         */
        data object Unknown : Row()
    }

    companion object {
        /**
         * Shared instance with no rows; because its list is empty and read-only, one instance can
         * be reused.
         */
        val empty = FitnessProgress(emptyList())
    }
}

package com.beltelio.data.entities.workout

import com.beltelio.data.entities.Text
import com.beltelio.shared.R

/**
 * Returns a new array on each call, so a caller can reorder or replace entries without affecting
 * other callers. order runs from 1 to 9 with no gaps. Only BANNER_GO_PREMIUM is limited to
 * FREEMIUM, and all other rows use ALL. The two banner rows carry no titleOverride. Only
 * RECOMMENDATIONS_TRY_NEW sets shouldReRank.
 */
fun defaultMobileWorkoutRowsOrderConfig() = arrayOf(
    WorkoutRowsOrderConfigRecord(
        order = 1,
        type = WorkoutRowsOrderConfigType.BANNER_GO_PREMIUM,
        visibility = WorkoutRowsOrderConfigVisibility.FREEMIUM,
        shouldReRank = false
    ),
    WorkoutRowsOrderConfigRecord(
        order = 2,
        type = WorkoutRowsOrderConfigType.FILTER_CATEGORY,
        visibility = WorkoutRowsOrderConfigVisibility.ALL,
        shouldReRank = false
    ),
    WorkoutRowsOrderConfigRecord(
        order = 3,
        type = WorkoutRowsOrderConfigType.RECOMMENDATIONS_PERSONAL,
        visibility = WorkoutRowsOrderConfigVisibility.ALL,
        titleOverride = Text.Resource(R.string.workout_recommendations),
        shouldReRank = false
    ),
    WorkoutRowsOrderConfigRecord(
        order = 4,
        type = WorkoutRowsOrderConfigType.RECOMMENDATIONS_TRY_NEW,
        visibility = WorkoutRowsOrderConfigVisibility.ALL,
        titleOverride = Text.Resource(R.string.try_something_new_workouts),
        shouldReRank = true
    ),
    WorkoutRowsOrderConfigRecord(
        order = 5,
        type = WorkoutRowsOrderConfigType.FILTER_BODY_PART,
        visibility = WorkoutRowsOrderConfigVisibility.ALL,
        titleOverride = Text.Resource(R.string.body_part_row_title),
        shouldReRank = false
    ),
    WorkoutRowsOrderConfigRecord(
        order = 6,
        type = WorkoutRowsOrderConfigType.WORKOUTS_NEW,
        visibility = WorkoutRowsOrderConfigVisibility.ALL,
        titleOverride = Text.Resource(R.string.recently_added_workouts),
        shouldReRank = false
    ),
    WorkoutRowsOrderConfigRecord(
        order = 7,
        type = WorkoutRowsOrderConfigType.WORKOUTS_POPULAR,
        visibility = WorkoutRowsOrderConfigVisibility.ALL,
        titleOverride = Text.Resource(R.string.popular_workouts),
        shouldReRank = false
    ),
    WorkoutRowsOrderConfigRecord(
        order = 8,
        type = WorkoutRowsOrderConfigType.FILTER_TRAINER,
        visibility = WorkoutRowsOrderConfigVisibility.ALL,
        titleOverride = Text.Resource(R.string.trainer_row_title),
        shouldReRank = false
    ),
    WorkoutRowsOrderConfigRecord(
        order = 9,
        type = WorkoutRowsOrderConfigType.BANNER_EXPLORE_MORE,
        visibility = WorkoutRowsOrderConfigVisibility.ALL,
        shouldReRank = false
    )
)

/**
 * The TV list is also built fresh on each call. It has no banner or filter rows. It ends with
 * FAVORITES at order 5, a row the mobile list lacks. Every row uses visibility ALL, and again only
 * RECOMMENDATIONS_TRY_NEW re-ranks.
 */
fun defaultTVWorkoutRowsOrderConfig() = arrayOf(
    WorkoutRowsOrderConfigRecord(
        order = 1,
        type = WorkoutRowsOrderConfigType.RECOMMENDATIONS_PERSONAL,
        visibility = WorkoutRowsOrderConfigVisibility.ALL,
        titleOverride = Text.Resource(R.string.workout_recommendations),
        shouldReRank = false
    ),
    WorkoutRowsOrderConfigRecord(
        order = 2,
        type = WorkoutRowsOrderConfigType.RECOMMENDATIONS_TRY_NEW,
        visibility = WorkoutRowsOrderConfigVisibility.ALL,
        titleOverride = Text.Resource(R.string.try_something_new_workouts),
        shouldReRank = true,
    ),
    WorkoutRowsOrderConfigRecord(
        order = 3,
        type = WorkoutRowsOrderConfigType.WORKOUTS_NEW,
        visibility = WorkoutRowsOrderConfigVisibility.ALL,
        titleOverride = Text.Resource(R.string.recently_added_workouts),
        shouldReRank = false
    ),
    WorkoutRowsOrderConfigRecord(
        order = 4,
        type = WorkoutRowsOrderConfigType.WORKOUTS_POPULAR,
        visibility = WorkoutRowsOrderConfigVisibility.ALL,
        titleOverride = Text.Resource(R.string.popular_workouts),
        shouldReRank = false
    ),
    WorkoutRowsOrderConfigRecord(
        order = 5,
        type = WorkoutRowsOrderConfigType.FAVORITES,
        visibility = WorkoutRowsOrderConfigVisibility.ALL,
        titleOverride = Text.Resource(R.string.title_favorites),
        shouldReRank = false
    )
)

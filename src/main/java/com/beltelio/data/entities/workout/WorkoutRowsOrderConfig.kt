/*
 * Builds the default layout of workout screen rows for the mobile and TV clients as arrays of
 * records. Each record names a row type, an audience, whether it is hidden when new, a sort
 * position and, for filter, workout and favorites rows, a string resource title. Each call returns
 * a fresh array of fresh records, so a caller may change it without affecting the next default.
 * The TV list uses the same row types minus both banners, which on mobile target only freemium
 * users, and renumbers the remaining positions from 1.
 */
package com.beltelio.data.entities.workout

import com.beltelio.data.entities.Text
import com.beltelio.shared.R

/**
 * Mobile positions run from 1 to 9 with both recommendation rows sharing 3, so ten records use
 * nine positions; a stable sort by order would keep personal before try-new as listed. Only the
 * two recommendation rows set hideIfNew, and only the two banners are limited to FREEMIUM.
 */
fun defaultMobileWorkoutRowsOrderConfig() = arrayOf(
    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.BANNER_GO_PREMIUM,
        visibleTo = WorkoutRowsOrderConfigVisibility.FREEMIUM,
        hideIfNew = false,
        order = 1
    ),
    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.FILTER_CATEGORY,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = false,
        order = 2,
        title = Text.Resource(R.string.show_by_categories)
    ),

    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.RECOMMENDATIONS_PERSONAL,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = true,
        order = 3
    ),
    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.RECOMMENDATIONS_TRY_NEW,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = true,
        order = 3
    ),

    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.FILTER_BODY_PART,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = false,
        order = 4,
        title = Text.Resource(R.string.show_by_body_part)
    ),
    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.WORKOUTS_NEW,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = false,
        order = 5,
        title = Text.Resource(R.string.new_workouts)
    ),
    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.WORKOUTS_POPULAR,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = false,
        order = 6,
        title = Text.Resource(R.string.popular_workouts)
    ),

    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.FILTER_TRAINER,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = false,
        order = 7,
        title = Text.Resource(R.string.show_by_trainer)
    ),
    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.BANNER_EXPLORE_MORE,
        visibleTo = WorkoutRowsOrderConfigVisibility.FREEMIUM,
        hideIfNew = false,
        order = 8
    ),
    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.FAVORITES,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = false,
        order = 9,
        title = Text.Resource(R.string.favorites)
    )
)

/**
 * TV positions run from 1 to 7 over eight records, again with both recommendation rows sharing 2,
 * and no record here uses the FREEMIUM audience. Example: FAVORITES is at 9 on mobile but at 7
 * here, because both banners are gone.
 */
fun defaultTVWorkoutRowsOrderConfig() = arrayOf(
    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.FILTER_CATEGORY,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = false,
        order = 1,
        title = Text.Resource(R.string.show_by_categories)
    ),

    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.RECOMMENDATIONS_PERSONAL,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = true,
        order = 2
    ),
    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.RECOMMENDATIONS_TRY_NEW,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = true,
        order = 2
    ),

    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.FILTER_BODY_PART,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = false,
        order = 3,
        title = Text.Resource(R.string.show_by_body_part)
    ),
    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.WORKOUTS_NEW,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = false,
        order = 4,
        title = Text.Resource(R.string.new_workouts)
    ),
    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.WORKOUTS_POPULAR,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = false,
        order = 5,
        title = Text.Resource(R.string.popular_workouts)
    ),

    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.FILTER_TRAINER,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = false,
        order = 6,
        title = Text.Resource(R.string.show_by_trainer)
    ),
    WorkoutRowsOrderConfigRecord(
        type = WorkoutRowsOrderConfigType.FAVORITES,
        visibleTo = WorkoutRowsOrderConfigVisibility.ALL,
        hideIfNew = false,
        order = 7,
        title = Text.Resource(R.string.favorites)
    )
)

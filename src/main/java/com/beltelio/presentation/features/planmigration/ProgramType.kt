/*
 * Splits migrated programs into strict and regular kinds. The properties below map each kind to
 * its notification title string and its subtitle plural resource.
 */
package com.beltelio.presentation.features.planmigration

import com.beltelio.shared.R

enum class ProgramType {
    STRICT,
    REGULAR
}

val ProgramType.subtitleRes: Int
    get() = when (this) {
        ProgramType.STRICT -> R.plurals.migration_notification_strict_only_subtitle
        ProgramType.REGULAR -> R.plurals.migration_notification_regular_only_subtitle
    }

val ProgramType.titleRes: Int
    get() = when (this) {
        ProgramType.STRICT -> R.string.migration_notification_strict_only_title
        ProgramType.REGULAR -> R.string.migration_notification_regular_only_title
    }

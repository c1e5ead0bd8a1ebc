/*
 * Inline value class wrapping Workout.Download; at runtime usually just the wrapped value.
 */
package com.beltelio.presentation.entities.immutable

import com.beltelio.common.models.Workout

@JvmInline
value class ImmutableDownload(val value: Workout.Download)

/*
 * Inline value class wrapping User.AccessScope; at runtime usually just the wrapped value.
 */
package com.beltelio.presentation.entities.immutable

import com.beltelio.common.models.User

@JvmInline
value class ImmutableAccessScope(val value: User.AccessScope)

package com.beltelio.common.models

import java.io.Serializable

/**
 * Equality compares the wrapped string, so containsAny matches roles by value.
 */
@JvmInline
value class Role(val value: String) : Serializable

/**
 * Returns `true` if any of [roles] element exists in base [Iterable].
 */
public fun Iterable<Role>.containsAny(roles: Iterable<Role>): Boolean = any { it in roles }

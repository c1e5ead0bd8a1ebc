/*
 * Groups badges into lists, each stored under a string key.
 */
package com.beltelio.common.models

/**
 * Inline value class, so the map wrapper is usually erased at runtime.
 */
@JvmInline
value class Badges(val badges: Map<String, List<Badge>>)

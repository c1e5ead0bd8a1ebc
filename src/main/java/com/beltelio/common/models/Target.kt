/*
 * Pairs a UUID with integer goal and value; data-class equality compares all three.
 */
package com.beltelio.common.models

import java.util.UUID

data class Target (val id: UUID,
                    val goal: Int,
                    val value: Int)

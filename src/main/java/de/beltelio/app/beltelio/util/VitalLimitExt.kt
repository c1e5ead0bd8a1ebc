/*
 * Sets the allowed range of each profile measurement and a scale factor, and checks values against
 * that range. Types that are not listed get the range 0 to 100 and a factor of 1.
 */
package de.beltelio.app.beltelio.util

import de.beltelio.app.beltelio.components.provider.vitals.ProfileDataType

val ProfileDataType.minimum: Int
    get() = when (this) {
        ProfileDataType.Weight, ProfileDataType.Thigh -> 30
        ProfileDataType.Waist                         -> 50
        ProfileDataType.Hip                           -> 70
        ProfileDataType.Height                        -> 100
        else                                          -> 0
    }

val ProfileDataType.maximum: Int
    get() = when (this) {
        ProfileDataType.Weight,
        ProfileDataType.Waist,
        ProfileDataType.Hip,
        ProfileDataType.Height -> 250
        else                   -> 100
    }

/**
 * Weight uses a factor of 1000, Height uses 10, and every other type uses 1.
 */
val ProfileDataType.rectifierFactor: Int
    get() = when (this) {
        ProfileDataType.Weight -> 1000
        ProfileDataType.Height -> 10
        else                   -> 1
    }

/**
 * Only Weight is compared as a fraction. Height and all other types are truncated first, so a
 * Waist of 49.9 becomes 49 and fails the minimum of 50, while a Height of 250.7 becomes 250 and
 * passes.
 */
fun ProfileDataType.inRange(value: Number) =
        when (this) {
            ProfileDataType.Weight -> value.toDouble() >= this.minimum && value.toDouble() <= this.maximum
            ProfileDataType.Height -> value.toLong() >= this.minimum && value.toLong() <= this.maximum
            else                   -> value.toInt() >= this.minimum && value.toInt() <= this.maximum
        }

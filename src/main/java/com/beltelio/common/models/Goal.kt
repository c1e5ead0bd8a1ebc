/*
 * A goal as a typed id, name and colour int; being Serializable, it can go wherever Java
 * serialization is used.
 */
package com.beltelio.common.models

import androidx.annotation.ColorInt
import java.io.Serializable

data class Goal(
    val id: Id,
    val name: String,
    @ColorInt @Deprecated(message = "Remove @ColorInt annotation from domain") val color: Int
) : Serializable {

    /**
     * Wrapping the Long keeps ids apart from plain numbers; the companion holds fixed ids, with
     * None as zero.
     */
    @JvmInline
    value class Id(val value: Long) {
        companion object {
            val None = Id(0L)
            val GainMuscles = Id(12L)
            val BodyMind = Id(13L)
            val TightenUp = Id(14L)
            val LoseWeight = Id(15L)
            val Individual = Id(19L)
        }
    }
}

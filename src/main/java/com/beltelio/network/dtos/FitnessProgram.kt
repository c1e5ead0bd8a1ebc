/*
 * Models a program feed as an ordered list of rows; on decoding, each row's concrete class is
 * chosen by a discriminator value matching its SerialName.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FitnessProgram(
    val rows: List<Row>,
) {
    /**
     * Sealed, so kotlinx.serialization knows every subclass without module registration.
     */
    @Serializable
    sealed interface Row {
        val id: String
    }


    @Serializable
    @SerialName("programs_row")
    data class ProgramRow(
        override val id: String,
        val title: String,
        val filter: String? = null,
        val sort: String? = null,
        val items: List<Program>
    ) : Row

    /**
     * Same fields as ProgramRow; only the discriminator differs.
     */
    @Serializable
    @SerialName("programs_extended_row")
    data class ProgramExtRow(
        override val id: String,
        val title: String,
        val filter: String? = null,
        val sort: String? = null,
        val items: List<Program>
    ) : Row

    @Serializable
    @SerialName("active_plans")
    data class PlanRow(
        override val id: String,
        val items: List<Plan>
    ) : Row
}

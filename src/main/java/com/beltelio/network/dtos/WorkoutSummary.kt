/*
 * Models a workout summary response, decoded with kotlinx.serialization, as an ordered list of
 * rows of different kinds. Each row's concrete class is picked by the serial name in its class
 * discriminator. Completed and in-progress rows nest a second sealed hierarchy that groups
 * challenges and plans. Default values let absent fields decode as empty strings or lists.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WorkoutSummary(
    val rows: List<WorkoutSummaryRow>
) {
    /**
     * Sealed and serializable, so the serial names below are the only row kinds this hierarchy
     * decodes to.
     */
    @Serializable
    sealed class WorkoutSummaryRow {
        @Serializable
        @SerialName("header_row")
        data class HeaderRow(val items: List<HeaderData> = emptyList()) : WorkoutSummaryRow() {
            @Serializable
            data class HeaderData(
                val title: String = "",
                val subTitle: String = "",
                val contentTitle: String = "",
                val userBadge: Badge? = null,
            )
        }
        @Serializable
        @SerialName("fun_facts_row")
        data class FunFactsRow(val items: List<FunFact> = emptyList()) : WorkoutSummaryRow() {
            @Serializable
            data class FunFact(val text: String = "")
        }

        @Serializable
        @SerialName("badges_row")
        data class BadgesRow(val items: List<Badge> = emptyList()) : WorkoutSummaryRow()

        @Serializable
        @SerialName("completed_row")
        data class CompletedRow(val items: List<CompletedItems> = emptyList()) : WorkoutSummaryRow() {
            /**
             * Serial names here resolve only within this sealed parent, so reusing
             * "challenges_row" and "plans_row" under ProgressItems does not clash.
             */
            @Serializable
            sealed class CompletedItems {
                @Serializable
                @SerialName("challenges_row")
                data class Challenges(val items: List<Challenge> = emptyList()) : CompletedItems()

                @Serializable
                @SerialName("plans_row")
                data class Plans(val items: List<Plan> = emptyList()) : CompletedItems()
            }
        }

        @Serializable
        @SerialName("in_progress_row")
        data class ProgressRow(val items: List<ProgressItems> = emptyList()) : WorkoutSummaryRow() {
            @Serializable
            sealed class ProgressItems {
                @Serializable
                @SerialName("challenges_row")
                data class Challenges(val items: List<Challenge> = emptyList()) : ProgressItems()

                @Serializable
                @SerialName("plans_row")
                data class Plans(val items: List<Plan> = emptyList()) : ProgressItems()
            }
        }
    }
}

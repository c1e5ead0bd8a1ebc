/*
 * Holds a survey id that is either text or a number, with both forms readable as a string value.
 */
package com.beltelio.common.models

sealed class SurveyId private constructor(val value: String) {

    companion object {
        /**
         * SurveyId(x) picks the subtype from the argument type: SurveyId(42L) gives Number(42),
         * whose value is "42".
         */
        operator fun invoke(id: String): SurveyId = Text(id)

        operator fun invoke(id: Long): SurveyId = Number(id)
    }

    /**
     * Number(5) and Text("5") share the value "5", but they are still not equal.
     */
    data class Number(
        val id: Long
    ) : SurveyId(id.toString())

    data class Text(
        val id: String
    ) : SurveyId(id)
}

/*
 * Joins the three operator enums so one call can look up any operator text or list them all.
 */
package com.beltelio.libs.filterqueryparser.model

sealed interface Operator {
    /**
     * Each enum constant's built-in name satisfies this.
     */
    val name: String
    val sign: String
    val value: String

    companion object {
        /**
         * The ten query texts are distinct, so search order never changes the result; unknown text
         * gives null.
         */
        fun from(value: String): Operator? {
            return SingleValueOperator.from(value)
                ?: MultiValueOperator.from(value)
                ?: BooleanOperator.from(value)
        }

        fun values(): Array<Operator> {
            return (
                SingleValueOperator.values().asIterable() +
                    MultiValueOperator.values() +
                    BooleanOperator.values()
                ).toTypedArray()
        }
    }
}

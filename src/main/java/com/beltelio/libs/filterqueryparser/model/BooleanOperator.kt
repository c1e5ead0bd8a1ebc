/*
 * Lists the operators that take a boolean value, and finds one by its exact query text.
 */
package com.beltelio.libs.filterqueryparser.model

enum class BooleanOperator(
    override val value: String,
    override val sign: String = value
) : Operator {
    // Scalar
    Is("is"),
    Exists("exists");

    companion object {
        fun from(value: String): BooleanOperator? = values().find { it.value == value }
    }
}

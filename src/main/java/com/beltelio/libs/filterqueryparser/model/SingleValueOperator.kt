/*
 * Lists the comparison operators that take one string value, each with its query text and a math
 * symbol for display.
 */
package com.beltelio.libs.filterqueryparser.model

enum class SingleValueOperator(
    override val value: String,
    override val sign: String
) : Operator {
    // Scalar
    Equal("eq", "="),
    NotEqual("!eq", "≠"),
    GreaterThan("gt", ">"),
    GreaterThanEqual("gte", "≥"),
    LowerThan("lt", "<"),
    LowerThanEqual("lte", "≤");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "EQ" gives null.
         */
        fun from(value: String): SingleValueOperator? = values().find { it.value == value }
    }
}

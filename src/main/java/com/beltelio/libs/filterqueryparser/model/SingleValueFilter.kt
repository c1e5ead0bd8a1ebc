/*
 * Holds a comparison between a field and one string value.
 */
package com.beltelio.libs.filterqueryparser.model

data class SingleValueFilter(
    override val field: String,
    override val operator: SingleValueOperator,
    override val value: String
) : Filter {
    /**
     * Quotes the value, so GreaterThanEqual on age with 18 prints "age ≥ '18'".
     */
    override fun toString(): String = "$field ${operator.sign} '$value'"
}

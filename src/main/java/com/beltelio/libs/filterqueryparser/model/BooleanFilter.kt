/*
 * Holds one boolean condition on a field; toString prints, for example, "active is true".
 */
package com.beltelio.libs.filterqueryparser.model

data class BooleanFilter(
    override val field: String,
    override val operator: BooleanOperator,
    override val value: Boolean
) : Filter {
    override fun toString(): String = "$field ${operator.sign} $value"
}

/*
 * Holds a condition that tests a field against a list of strings.
 */
package com.beltelio.libs.filterqueryparser.model

data class MultiValueFilter(
    override val field: String,
    override val operator: MultiValueOperator,
    override val value: List<String>
) : Filter {
    /**
     * For field tag, In and [a, b] this prints "tag ∈ ['a', 'b']"; an empty list prints "tag ∈
     * []".
     */
    override fun toString(): String = "$field ${operator.sign} [${value.joinToString { "'$it'" }}]"
}

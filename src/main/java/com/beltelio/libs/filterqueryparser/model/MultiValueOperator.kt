/*
 * Lists the operators that take a list value, each shown with a set symbol, and finds one by its
 * exact query text.
 */
package com.beltelio.libs.filterqueryparser.model

enum class MultiValueOperator(
    override val value: String,
    override val sign: String
) : Operator {
    // Array
    In("in", "∈"),
    NotIn("!in", "∉");

    companion object {
        fun from(value: String): MultiValueOperator? = values().find { it.value == value }
    }
}

/*
 * Defines the shape shared by every filter, plus factory overloads that build the matching
 * concrete filter from the operator's type.
 */
package com.beltelio.libs.filterqueryparser.model

sealed interface Filter {
    val field: String
    val operator: Operator
    /**
     * Typed Any? because each subtype narrows it to String, List<String> or Boolean.
     */
    val value: Any?

    companion object {
        // The overload is picked by the operator's static type, so Filter("age",
        // SingleValueOperator.GreaterThan, "18") yields a SingleValueFilter.
        operator fun invoke(
            field: String,
            operator: SingleValueOperator,
            value: String
        ) = SingleValueFilter(
            field = field,
            operator = operator,
            value = value
        )

        operator fun invoke(
            field: String,
            operator: MultiValueOperator,
            value: List<String>
        ) = MultiValueFilter(
            field = field,
            operator = operator,
            value = value
        )

        operator fun invoke(
            field: String,
            operator: BooleanOperator,
            value: Boolean
        ) = BooleanFilter(
            field = field,
            operator = operator,
            value = value
        )
    }
}

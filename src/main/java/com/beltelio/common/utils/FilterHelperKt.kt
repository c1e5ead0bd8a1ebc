/*
 * Builds an RSQL "in" clause from a choice filter's active options, or returns null when there is
 * nothing to filter.
 */
@file:JvmName("FilterHelperKt")
@file:JvmMultifileClass

package com.beltelio.common.utils

import com.beltelio.common.models.FilterChoice
import com.beltelio.common.models.FilterChoiceOption

internal fun <T> FilterChoice<T>.createRsql(): String? {
    val selectedOptions = when (this) {
        is FilterChoice.MultipleChoice, is FilterChoice.SingleChoice ->
            options.filter(FilterChoiceOption<T>::isActive).takeIf { it.isNotEmpty() }?.joinToString(
                separator = ",",
                prefix = "(",
                postfix = ")"
            ) { it.value.toString() }
        is FilterChoice.ToggleChoice -> return null
    }
    // For example, active values 1 and 3 on field status give "status=in=(1,3)". No active options
    // or a toggle choice give null.
    return selectedOptions?.let { "$field=in=$it" }
}

/*
 * Three sort orders, with NEW exposed as the companion's default.
 */
package com.beltelio.common.models

enum class Sorting {
    POPULAR,
    FREE,
    NEW;

    companion object {
        val default = NEW
    }
}

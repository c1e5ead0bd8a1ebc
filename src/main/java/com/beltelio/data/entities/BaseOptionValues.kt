/*
 * Contract for option holders to report whether all or any values are empty.
 */
package com.beltelio.data.entities

interface BaseOptionValues {
    fun isEmpty(): Boolean
    fun isAnyEmpty(): Boolean
}

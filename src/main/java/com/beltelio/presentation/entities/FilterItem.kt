/*
 * Pairs a display title with a builder value; FilterItem adds an image resource.
 */
package com.beltelio.presentation.entities

open class MoreFilterItem<T>(val title: String, val builder: T)

open class FilterItem<T>(title: String, builder: T, val imageRes: Int) : MoreFilterItem<T>(title, builder)

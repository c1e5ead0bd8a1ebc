/*
 * Holds an index and a page number, both zero unless given.
 */
package com.beltelio.presentation.entities.lists

data class CallKey(
	val index: Int = 0,
	val page: Int = 0
)

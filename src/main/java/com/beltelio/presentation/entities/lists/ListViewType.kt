/*
 * Names the layout kinds that a ListType entry can carry.
 */
package com.beltelio.presentation.entities.lists

enum class ListViewType() {
	LOADING,
	WORKOUT,
	PROGRAM,
	RECIPE,
	CONVERSION_CARD
}

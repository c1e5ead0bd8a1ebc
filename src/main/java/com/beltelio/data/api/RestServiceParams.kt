/*
 * Holds shared request values: a page constant, an include list and basket mark flags.
 */
package com.beltelio.data.api

object RestServiceParams {
	const val DEFAULT_PAGE: Int = 10

	/**
	 * Joins to "recipe,ingredients", one comma-separated include value.
	 */
	const val INCLUDE_RECIPE_INGREDIENTS: String = "recipe" + "," + "ingredients"
	private const val INCLUDE_RECIPE: String = "recipe"
	private const val INCLUDE_INGREDIENTS: String = "ingredients"

	const val MARK_DONE: String = "_markdone"
	const val MARK_UNDONE: String = "_markundone"
	const val MARK_INVISIBLE: String = "_markinvisible"
}

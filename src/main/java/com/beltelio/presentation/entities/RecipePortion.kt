/*
 * Holds a recipe's nullable portion count, basket id and active flag.
 */
package com.beltelio.presentation.entities

class RecipePortion(val portions: Int?, val basketId: Long?, val active: Boolean?) {
}

/*
 * Selection modes a recipe filter can use: toggle, single or multiple choice.
 */
package com.beltelio.database.entities

enum class RecipeFilterType {
    TOGGLE_CHOICE, SINGLE_CHOICE, MULTIPLE_CHOICE
}

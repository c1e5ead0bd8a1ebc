package com.beltelio.presentation.features.shoppinglist

import androidx.lifecycle.ViewModel

import beltelio.persistence.entity.recipe.BasketItem

import kotlinx.coroutines.flow.StateFlow

abstract class DoneBasketsViewModel : ViewModel() {

    abstract val state: StateFlow<State>

    /**
     * doneItems holds every page loaded so far; isLoading is true while a load runs.
     */
    data class State(val isLoading: Boolean, val doneItems: List<BasketItem>)

    /**
     * Load next page
     */
    abstract fun loadNext()

    /**
     * Reset and load next page or show database results when there's no connection
     */
    abstract fun resetAndLoadNext()
}

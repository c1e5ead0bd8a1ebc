/*
 * Declares the view-model factories that subclasses must provide for logout and the workout
 * player, plus a helper that turns a constructor lambda into a ViewModelProvider.Factory.
 */
package com.beltelio.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class ViewModelMetaFactory {
    abstract fun provideLogoutViewModelFactory(): ViewModelProvider.Factory
    abstract fun provideWorkoutPlayerViewModel(workoutId: Long, userWorkoutId: Long, startAtMillis: Long): ViewModelProvider.Factory

    fun <V : ViewModel> viewModelFactory(provider: () -> V): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored: each create call invokes provider again and casts its result
            // to the requested type.
            return provider() as T
        }
    }
}

/*
 * Builds the app's view models that need a SavedStateHandle and hands each one the repositories
 * this factory holds. The AndroidX base class calls create with a handle tied to the owner's
 * saved-state registry and the default arguments. create picks a constructor by testing the
 * requested class against four known view model classes in a fixed order. It throws for any other
 * class and casts the result back to the requested type.
 */
package com.beltelio.presentation.di

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.beltelio.common.repositories.FitnessCheckRepository
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.presentation.features.onboarding.PromotedProgramsViewModel
import com.beltelio.presentation.features.profile.nutritionsettings.NutritionSettingsViewModel
import com.beltelio.presentation.features.today.NavigationNutritionPlanWidgetViewModel
import com.beltelio.presentation.features.today.NavigationPromoCardsViewModel

/**
 * The owner and defaultArgs go only to the base class, which uses them to restore each handle. The
 * repositories are shared by every view model this instance creates.
 */
class CustomSavedStateViewModelFactory(
        private val fitnessCheckRepository: FitnessCheckRepository,
        private val userRepository: UserRepository,
        private val nutritionProgramRepository: NutritionProgramRepository,
        private val programRepository: ProgramRepository,
        private val planRepository: PlanRepository,
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, savedStateHandle: SavedStateHandle): T {
        // Branches are tested top to bottom and the first match wins. isAssignableFrom is true
        // when modelClass is the listed class or one of its supertypes.
        val model = when {
            modelClass.isAssignableFrom(NavigationNutritionPlanWidgetViewModel::class.java) ->
                NavigationNutritionPlanWidgetViewModel(nutritionProgramRepository, savedStateHandle)
            modelClass.isAssignableFrom(NavigationPromoCardsViewModel::class.java) ->
                NavigationPromoCardsViewModel(
                        fitnessCheckRepository,
                        nutritionProgramRepository,
                        userRepository,
                        savedStateHandle
                )
            modelClass.isAssignableFrom(NutritionSettingsViewModel::class.java) ->
                NutritionSettingsViewModel(nutritionProgramRepository, savedStateHandle)
            modelClass.isAssignableFrom(PromotedProgramsViewModel::class.java) ->
                PromotedProgramsViewModel(programRepository, planRepository, savedStateHandle)
            else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
        // Generics are erased, so this cast is unchecked. It holds because each branch builds an
        // instance of a class that modelClass was just shown to be assignable from.
        @Suppress("UNCHECKED_CAST")
        return model as T
    }
}

/*
 * Builds the app's view models with their constructor dependencies, for use with
 * ViewModelProviders. One factory lives in the companion, created against the application context.
 * It owns one lazily created instance of each repository, so every view model it builds shares
 * them; for example, DashboardViewModel and NutritionViewModel receive the same
 * NutritionProgramRepository.
 */
package de.beltelio.app.beltelio.ui.base.viewmodel

import android.app.Application
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.ui.dashboard.viewmodel.DashboardViewModel
import de.beltelio.app.beltelio.ui.fitness_check.repository.FitnessCheckRepository
import de.beltelio.app.beltelio.ui.nutrition.entry.viewmodel.NutritionPlanEntryPointsViewModel
import de.beltelio.app.beltelio.ui.nutrition.onboarding.viewmodel.NutritionPlanViewModel
import de.beltelio.app.beltelio.ui.nutrition.onboarding.viewmodel.NutritionProgramsViewModel
import de.beltelio.app.beltelio.ui.nutrition.repository.NutritionProgramRepository
import de.beltelio.app.beltelio.ui.nutrition.viewmodel.NutritionViewModel
import de.beltelio.app.beltelio.ui.recipes.RandomRecipeRepository
import de.beltelio.app.beltelio.ui.recipes.RecipeSuggestionsViewModel
import de.beltelio.app.beltelio.util.KeyValueRepository
import de.beltelio.app.beltelio.util.delegate.DelegateExtensions
import de.beltelio.app.beltelio.util.repository.UserRepository
import de.beltelio.app.beltelio.viewmodel.DataConsentViewModel

class ViewModelFactory private constructor(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Created on first use, then reused for every later view model from this factory.
     */
    private val nutritionProgramRepository by lazy { NutritionProgramRepository() }
    private val fitnessCheckRepository by lazy { FitnessCheckRepository() }
    private val keyValueRepository by lazy { KeyValueRepository() }
    private val randomRecipeRepository by lazy { RandomRecipeRepository() }
    private val userRepository by lazy { UserRepository() }

    /**
     * The provider calls this only when no instance of the class is cached yet. The when takes the
     * first branch whose class is assignable to modelClass, so a requested supertype matches the
     * first subclass listed and the order decides which.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(modelClass) {
        when {
            isAssignableFrom(DashboardViewModel::class.java) ->
                DashboardViewModel(application, nutritionProgramRepository, fitnessCheckRepository)

            isAssignableFrom(NutritionViewModel::class.java) ->
                NutritionViewModel(application, nutritionProgramRepository)

            isAssignableFrom(NutritionPlanEntryPointsViewModel::class.java) ->
                NutritionPlanEntryPointsViewModel(application, nutritionProgramRepository)

            isAssignableFrom(NutritionProgramsViewModel::class.java) ->
                NutritionProgramsViewModel(application, nutritionProgramRepository)

            isAssignableFrom(NutritionPlanViewModel::class.java) ->
                NutritionPlanViewModel(application, nutritionProgramRepository)

            isAssignableFrom(RecipeSuggestionsViewModel::class.java) ->
                RecipeSuggestionsViewModel(application, keyValueRepository, randomRecipeRepository)

            isAssignableFrom(DataConsentViewModel::class.java) ->
                DataConsentViewModel(application, userRepository)

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }.let {
        // Each branch yields a concrete class rather than T, so the result is cast to the
        // requested type.
        @Suppress("UNCHECKED_CAST")
        it as T
    }

    companion object {

        /**
         * Assigned in the companion's initializer, which runs when the companion is first
         * accessed.
         */
        var instance: ViewModelFactory by DelegateExtensions.notNullSingleValue()

        init {
            // If App.context is not an App, this cast fails during companion initialization.
            instance = ViewModelFactory(App.context as App)
        }
    }

}

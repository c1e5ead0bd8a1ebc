/*
 * Defines what screens can ask the app for: view model factories, tracking, deep links, store and
 * user-agent details, and shared services. The generic viewModelFactory lets a caller pick a
 * factory from a meta factory, while the deprecated property serves the older class-lookup
 * screens. Saved-state factories are requested per owner. The direct service properties are
 * deprecated in favour of the use-case factory.
 */
package com.beltelio.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import com.beltelio.common.models.StoreType
import com.beltelio.common.platform.ExpandedControllerDelegate
import com.beltelio.data.api.RestService
import com.beltelio.data.di.NutritionPlanManager
import com.beltelio.data.di.ProductManager
import com.beltelio.data.preferences.UserSettings
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.entities.DeepLink
import com.beltelio.presentation.features.tracking.Tracking

@Suppress("DeferredResultUnused")
interface Injection {
    /**
     * The caller picks a factory from the meta factory of type MF, the receiver of the lambda.
     */
    fun <MF : ViewModelMetaFactory> viewModelFactory(provide: MF.() -> ViewModelProvider.Factory): ViewModelProvider.Factory
    /**
     * The owner may be omitted, since it defaults to null.
     */
    fun tracking(owner: LifecycleOwner? = null): Tracking
    fun expandedControllerDelegate(activity: AppCompatActivity): ExpandedControllerDelegate

    /**
     * The factory of the older screens, which look a view model up by its class.
     */
    @Deprecated("Use viewModelFactory(provide)")
    val viewModelFactory: ViewModelProvider.Factory

    /**
     * Takes the owner on every call, so each screen gets a factory bound to its own saved state.
     */
    fun getSavedStateViewModelFactory(owner: SavedStateRegistryOwner): ViewModelProvider.Factory

    val deepLink: DeepLink
    val storeType: StoreType
    val userAgent: String

    @Deprecated("Bad practice. Use usecases")
    val restService: RestService

    @Deprecated("Bad practice. Use usecases")
    val accountManager: AccountManager

    @Deprecated("Bad practice. Use usecases")
    val productManager: ProductManager

    @Deprecated("Bad practice. Use usecases")
    val nutritionPlanManager: NutritionPlanManager

    @Deprecated("Bad practice. Use usecases")
    val userSettings: UserSettings

    /**
     * The use-case source that the deprecation messages on the service properties point callers
     * to.
     */
    val useCaseFactory: Allocator.UseCaseFactory
}

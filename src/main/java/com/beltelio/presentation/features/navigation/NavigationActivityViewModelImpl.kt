/*
 * Builds the navigation screen state by combining a deep link, read once at construction, with the
 * user stream. Each pair becomes a Result, and a failure upstream becomes Unauthorised. The state
 * starts as Idle and is collected eagerly in the view model scope. Construction also enables push
 * notifications and mirrors the fitness-tracking permission into a tracking user property.
 */
package com.beltelio.presentation.features.navigation

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.push.EnablePushNotificationsUseCase
import com.beltelio.common.usecases.system.EnqueueWorkoutSyncUseCase
import com.beltelio.common.usecases.system.GetDeepLinkUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.fitnesstracking.domain.FitnessTrackingRepository
import com.beltelio.presentation.features.tracking.Tracking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NavigationActivityViewModelImpl(
    override val fitnessTrackingRepository: FitnessTrackingRepository,
    getUserUseCase: GetUserUseCase,
    getDeepLinkUseCase: GetDeepLinkUseCase,
    tracking: Tracking,
    enablePushNotificationsUseCase: EnablePushNotificationsUseCase,
    enqueueWorkoutSyncUseCase: EnqueueWorkoutSyncUseCase
) : NavigationActivityViewModel() {

    /**
     * Tied to viewModelScope, so work launched through it is cancelled when the view model is
     * cleared.
     */
    override val coroutineScope: CoroutineScope = viewModelScope

    /**
     * Read only once, at construction; after that only consumeDeepLink changes this value.
     */
    private val deepLink = MutableStateFlow<String?>(getDeepLinkUseCase())

    private fun result(isPremium: Boolean, deepLink: String?): NavigationActivityScreenState =
        NavigationActivityScreenState.Result(
            userIsPremium = isPremium,
            deepLink = deepLink
        )

    override val screenState: StateFlow<NavigationActivityScreenState> = combine(
        deepLink,
        getUserUseCase()
    ) { link, user ->
        enqueueWorkoutSyncUseCase()
        // A null user counts as non-premium: user null gives userIsPremium false.
        result(user?.isPremium == true, link)
    }
        .catch {
            // Any upstream exception ends the combine, so the state stays Unauthorised and later
            // user or link changes are never seen.
            emit(NavigationActivityScreenState.Unauthorised)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = NavigationActivityScreenState.Idle
        )

    init {
        // Separate launches, so the permission collection does not wait for push enabling to
        // finish.
        coroutineScope.launch {
            enablePushNotificationsUseCase()
        }

        coroutineScope.launch {
            // collectLatest cancels an unfinished update when a newer permission value arrives.
            fitnessTrackingRepository.isPermissionEnabled().collectLatest { isTrackingEnabled ->
                tracking.setFitnessTrackingUserProperty(isTrackingEnabled)
            }
        }
    }

    /**
     * Going from a link to null makes combine emit a Result without the link; if the link is
     * already null, nothing is emitted.
     */
    override fun consumeDeepLink() = deepLink.update { null }
}

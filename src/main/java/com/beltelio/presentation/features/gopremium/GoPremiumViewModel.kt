package com.beltelio.presentation.features.gopremium

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.StoreType
import kotlinx.coroutines.flow.StateFlow

/**
 * Screen state is a StateFlow, so a new collector immediately receives the current state.
 */
abstract class GoPremiumViewModel : ViewModel() {
    abstract val screenState: StateFlow<GoPremiumScreenState>

    /**
     * This information is used for checking state in the UI. This should be used internally to
     * manipulate the [GoPremiumScreenState] object.
     */
    @Deprecated(
        """
        This information is used for checking state in the UI. This should be used internally to
        manipulate the ScreenState object.
        """
    )
    /**
     * Deprecated for UI reads. The screen should derive its behaviour from screenState instead.
     */
    abstract val storeType: StoreType

    /**
     * This information is used for checking state in the UI. This should be used internally to
     * manipulate the [GoPremiumScreenState] object.
     */
    @Deprecated(
        """
        This information is used for checking state in the UI. This should be used internally to
        manipulate the ScreenState object.
        """
    )
    /**
     * Duplicates Result.isUserEligibleForTrial, which the UI should read instead.
     */
    abstract val isUserEligibleForTrial: Boolean
}

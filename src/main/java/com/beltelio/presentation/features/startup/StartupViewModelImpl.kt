/*
 * Drives the startup screen from Idle to Ready by reading the user account and active
 * subscription. requestConsent and updateConsent both end in that check; updateConsent saves the
 * chosen consents first, so the check runs after they are stored. All work runs in viewModelScope,
 * so it stops when the view model is cleared.
 */
package com.beltelio.presentation.features.startup

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.FirebaseConsentType
import com.beltelio.common.usecases.system.IsFirebaseConsentStoredUseCase
import com.beltelio.common.usecases.system.SetFirebaseConsentUseCase
import com.beltelio.common.usecases.user.GetActiveSubscriptionUseCase
import com.beltelio.common.usecases.user.GetUserAccountUseCase
import com.beltelio.domain.usecases.auth.LogoutUseCase
import com.beltelio.logger.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class StartupViewModelImpl(
  private val getUserAccount: GetUserAccountUseCase,
  private val setFirebaseConsent: SetFirebaseConsentUseCase,
  private val getActiveSubscription: GetActiveSubscriptionUseCase,
  private val isFirebaseConsentStored: IsFirebaseConsentStoredUseCase,
  private val logoutUseCase: LogoutUseCase
) : StartupViewModel() {
  override val stateFlow = MutableStateFlow<StartupState>(StartupState.Idle)

  override fun requestConsent() {
    viewModelScope.launch {
      verifyPreloadData()
    }
  }

  override fun updateConsent(consents: Set<FirebaseConsentType>) {
    viewModelScope.launch {
      setFirebaseConsent(consents)
      verifyPreloadData()
    }
  }

  override fun logout() {
    viewModelScope.launch {
      logoutUseCase()
    }
  }

  private suspend fun verifyPreloadData() {
    // Only the first account value is read. A failing account flow is logged and completes empty,
    // so firstOrNull yields null and the user counts as absent.
    val user = getUserAccount()
      .catch { Logger.e(it, "Can't load user account") }
      .map { it?.user }
      .firstOrNull()
    val activeSubscription = getActiveSubscription()

    // A missing user makes the onboarding flag false rather than null.
    stateFlow.update {
      StartupState.Ready(
        activeSubscription != null,
        user != null,
        user?.isOnboardingFinished == true
      )
    }
  }
}

/*
 * Builds the onboarding page list from remote config and exposes it, along with logout progress,
 * through one state flow. Creating the view model starts a load. Reload and logout each cancel the
 * tracked load job before setting Loading, so an older load cannot overwrite newer state.
 */
package com.beltelio.presentation.features.onboardingV2.host

import androidx.lifecycle.viewModelScope

import com.beltelio.common.models.RemoteConfigValues.OnboardingConfig.OnboardingScreen
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.domain.usecases.auth.LogoutUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.features.onboardingV2.host.OnboardingHostScreenState.Close
import com.beltelio.presentation.features.onboardingV2.host.OnboardingHostScreenState.Error
import com.beltelio.presentation.features.onboardingV2.host.OnboardingHostScreenState.Idle
import com.beltelio.presentation.features.onboardingV2.host.OnboardingHostScreenState.Loading
import com.beltelio.presentation.features.onboardingV2.host.OnboardingHostScreenState.Result
import com.beltelio.presentation.features.onboardingV2.navigation.OnboardingPage

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class OnboardingHostViewModelImpl(
  private val logoutUser: LogoutUseCase,
  private val getRemoteConfigValues: GetRemoteConfigValuesUseCase,
) : OnboardingHostViewModel() {

  /**
   * Holds the running load coroutine so that the next reload or logout can cancel it.
   */
  private var job: Job? = null
  override val stateFlow: MutableStateFlow<OnboardingHostScreenState> = MutableStateFlow(Idle)

  /**
   * Loading begins as soon as the view model is created, so Idle is only the value before this
   * first launch runs.
   */
  init {
    reload()
  }

  override fun logout() {
    // Stops any load in progress so it cannot later replace Loading or Close with Result or Error.
    job?.cancel()
    viewModelScope.launch {
      stateFlow.value = Loading
      logoutUser()
      stateFlow.value = Close
    }
  }
  override fun reload() {
    job?.cancel()
    job = viewModelScope.launch {
      stateFlow.value = Loading
      runCatching {
        // Takes only the first config value emitted; later config changes are not seen until the
        // next reload.
        val configValues = getRemoteConfigValues().first()
        // Visible screens with order 3 and 1 become [page for order 1, page for order 3,
        // COMPLETION]. If no screen is visible, the result is an empty list with no COMPLETION
        // page.
        val onboardingConfig = configValues
          .onboardingConfig
          .screens
          .filter { it.visible }
          .sortedBy { it.order }
          .map { it.asPage() }
          .let { if (it.isNotEmpty()) it + OnboardingPage.COMPLETION else it }
        stateFlow.value = Result(onboardingConfig)
      }
        .onFailure {
          // runCatching also catches coroutine cancellation; rethrowing it lets a cancelled job
          // end instead of reporting Error.
          if (it is CancellationException) throw it
          Logger.e(it, "Can't load remote config for onboarding")
          stateFlow.value = Error
        }
    }
  }
}

/**
 * Maps each config screen type to one page; Program and VitalConsent map to pages with different
 * names.
 */
private fun OnboardingScreen.asPage(): OnboardingPage = when (this) {
  is OnboardingScreen.FirstName -> OnboardingPage.FIRST_NAME
  is OnboardingScreen.LastName -> OnboardingPage.LAST_NAME
  is OnboardingScreen.Gender -> OnboardingPage.GENDER
  is OnboardingScreen.Goal -> OnboardingPage.GOAL
  is OnboardingScreen.Level -> OnboardingPage.LEVEL
  is OnboardingScreen.Program -> OnboardingPage.PROGRAM_CHOOSER
  is OnboardingScreen.Trial -> OnboardingPage.TRIAL
  is OnboardingScreen.Newsletter -> OnboardingPage.NEWSLETTER
  is OnboardingScreen.VitalConsent -> OnboardingPage.CONSENT
  is OnboardingScreen.VitalData -> OnboardingPage.VITAL_DATA
  is OnboardingScreen.Reminder -> OnboardingPage.REMINDER
  is OnboardingScreen.Streaks -> OnboardingPage.STREAKS
  is OnboardingScreen.Target -> OnboardingPage.TARGET
}

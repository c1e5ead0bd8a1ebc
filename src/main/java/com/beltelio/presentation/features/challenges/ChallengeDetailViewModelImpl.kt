/*
 * Loads one challenge's detail, lets the user join or leave it, and uploads photos, exposing the
 * result as a single screen state. Each load, join, leave or refresh goes through one launcher
 * that takes the first emission of a use-case flow, then builds a Loaded state from it. That state
 * adds duration text, a footer state in UTC and the user's photo-storage consent. Any failure
 * becomes NetworkError. Nothing loads until refresh is first called from Idle.
 */
package com.beltelio.presentation.features.challenges

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.ChallengeDetail
import com.beltelio.common.usecases.challenges.GetChallengeByIdUseCase
import com.beltelio.common.usecases.challenges.JoinChallengeUseCase
import com.beltelio.common.usecases.challenges.LeaveChallengeUseCase
import com.beltelio.common.usecases.photo.UploadPhotoUseCase
import com.beltelio.common.usecases.system.GetLocaleUseCase
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.features.challenges.ChallengeDetailScreenState.Idle
import com.beltelio.presentation.features.challenges.ChallengeDetailScreenState.Loaded
import com.beltelio.presentation.features.challenges.ChallengeDetailScreenState.Loading
import com.beltelio.presentation.features.challenges.ChallengeDetailScreenState.NetworkError
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

class ChallengeDetailViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val challengeId: String,
    private val getChallengeByIdUseCase: GetChallengeByIdUseCase,
    private val joinChallengeUseCase: JoinChallengeUseCase,
    private val leaveChallengeUseCase: LeaveChallengeUseCase,
    private val getStringUseCase: GetStringUseCase,
    getUserUseCase: GetUserUseCase,
    private val uploadPhotoUseCase: UploadPhotoUseCase,
    getLocaleUseCase: GetLocaleUseCase
) : ChallengeDetailViewModel() {

    private val timeZone = TimeZone.UTC
    private val locale = getLocaleUseCase()
    /**
     * Read once per load through first(), so a later consent change appears only on the next load.
     */
    private val hasPhotoConsent = getUserUseCase().map { user ->
        user.storingPreferences.shouldStorePictures
    }
    /**
     * Holds one of Idle, Loading, Loaded or NetworkError; every writer replaces the whole value.
     */
    override val stateFlow = MutableStateFlow<ChallengeDetailScreenState>(Idle)

    /**
     * Runs on the injected dispatcher and always ends by setting Loaded or NetworkError, whatever
     * state preceded it.
     */
    private fun invokeUseCaseAndUpdateState(
        useCase: () -> Flow<ChallengeDetail>
    ) {
        viewModelScope.launch(dispatcher) {
            with(stateFlow) {
                value = runCatching {
                    // Only the first emission is used, so later updates from the flow are ignored
                    // until the next call.
                    val detail = useCase().first()
                    val durationText = detail.challenge
                        .getDurationText(timeZone, locale, getStringUseCase)
                    val footerState = detail.challenge.getFooterState(timeZone)
                    // This local shadows the property of the same name, so the Loaded state gets
                    // the Boolean rather than the flow.
                    val hasPhotoConsent = hasPhotoConsent.first()
                    Loaded(
                        detail,
                        durationText,
                        footerState,
                        hasPhotoConsent
                    )
                }
                    .onFailure { throwable ->
                        Logger.e(throwable, "Challenge loading failed")
                    }
                    .getOrElse { throwable -> NetworkError(throwable.message) }
            }
        }
    }

    /**
     * Outside Loaded, the Joining footer is skipped and the screen keeps its current state until
     * the join result arrives.
     */
    override fun joinChallenge() {
        with(stateFlow) {
            (value as? Loaded)?.let {
                value = it.copy(
                    footerState = ChallengeDetailFooterState.Joining
                )
            }
        }
        invokeUseCaseAndUpdateState { joinChallengeUseCase(challengeId) }
    }

    override fun leaveChallenge() {
        // Leaving drops the shown detail at once, unlike joining, which keeps it visible with a
        // Joining footer.
        stateFlow.value = Loading
        invokeUseCaseAndUpdateState { leaveChallengeUseCase(challengeId) }
    }

    override fun refresh() {
        with(stateFlow) {
            // Refresh acts only from Idle, NetworkError or Loaded; in Loading it does nothing.
            if (value is Idle || value is NetworkError) {
                value = Loading
                invokeUseCaseAndUpdateState { getChallengeByIdUseCase(challengeId) }
            } else if (value is Loaded) {
                // From Loaded the current content stays on screen while the fetch waits
                // REFRESH_DELAY_MILLIS (1000 ms) before it starts.
                val flow = getChallengeByIdUseCase(challengeId)
                    .onStart { delay(REFRESH_DELAY_MILLIS) }
                invokeUseCaseAndUpdateState { flow }
            }
        }
    }

    override fun upload(bitmap: Bitmap, takenAt: LocalDate) {
        // Uses viewModelScope's own context rather than the injected dispatcher, and its result
        // never reaches stateFlow.
        viewModelScope.launch {
            // Start of day uses the device's zone, while duration and footer use UTC, so the same
            // date can map to different instants.
            val instant = takenAt.atStartOfDayIn(TimeZone.currentSystemDefault())
            uploadPhotoUseCase(bitmap, instant)
        }
    }

    private companion object {
        const val REFRESH_DELAY_MILLIS = 1000L
    }
}

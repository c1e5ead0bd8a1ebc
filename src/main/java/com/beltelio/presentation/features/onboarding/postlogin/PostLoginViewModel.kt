/*
 * Holds post-login state: remote config values and a one-shot user update. configValuesLiveData
 * loads the values once, when it is first observed. updateUser sends the given user to the
 * repository on the injected dispatcher at most once per ViewModel instance. Later calls are
 * ignored, even with different data.
 */
package com.beltelio.presentation.features.onboarding.postlogin

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.RemoteConfigValues
import com.beltelio.common.repositories.RemoteConfigRepository
import com.beltelio.common.repositories.UserRepository
import beltelio.rest.dto.v1.user.UserV1Dto
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class PostLoginViewModel(
    private val dispatcher: CoroutineDispatcher,
    remoteConfigRepository: RemoteConfigRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    // Ensures the user is only updated once
    private val updateUser = AtomicBoolean(false)

    val configValuesLiveData: LiveData<RemoteConfigValues> = liveData {
        emit(remoteConfigRepository.loadRemoteConfigValues())
    }

    fun updateUser(user: UserV1Dto) {
        // getAndSet atomically returns the old flag, so only one of several concurrent first calls
        // gets through. The flag is set before launching, so the update is not retried even if it
        // fails.
        if (updateUser.getAndSet(true)) return

        viewModelScope.launch(dispatcher) {
            userRepository.updateUser(user.id, user, false)
        }
    }
}

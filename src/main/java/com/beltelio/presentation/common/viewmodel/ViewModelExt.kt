package com.beltelio.presentation.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.toLoadStatusError
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.idling.EspressoIdlingResource
import beltelio.rest.dto.v1.user.UserV1Dto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Launches [block] and keeps the app's idling resource busy until it ends, so UI tests wait for it.
 */
fun CoroutineScope.launchWithIdlingResource(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
): Job = launch(context) {
    EspressoIdlingResource.increment()
    try {
        block()
    } finally {
        EspressoIdlingResource.decrement()
    }
}

/**
 * Sets [status] to Loading and runs [block], unless a run is already Loading. The block publishes
 * its own result.
 */
fun <T : Any> ViewModel.launchIfNotLoading(
    status: MutableLiveData<LoadStatus<T>>,
    block: suspend CoroutineScope.() -> Unit,
): Job? {
    if (status.value == LoadStatus.Loading) return null
    status.value = LoadStatus.Loading
    return viewModelScope.launchWithIdlingResource(block = block)
}

/**
 * Like [launchIfNotLoading], but runs only while [status] is Idle (or not set yet), so a status
 * that already holds a result is not fetched again.
 */
fun <T : Any> ViewModel.launchIfIdle(
    status: MutableLiveData<LoadStatus<T>>,
    block: suspend CoroutineScope.() -> Unit,
): Job? {
    if (status.value != null && status.value != LoadStatus.Idle) return null
    status.value = LoadStatus.Loading
    return viewModelScope.launchWithIdlingResource(block = block)
}

/**
 * Runs [block] with the logged-in user; without one, [status] becomes Unauthorised.
 */
fun <T : Any> ViewModel.launchIfUserExists(
    status: MutableLiveData<LoadStatus<T>>,
    block: suspend CoroutineScope.(status: MutableLiveData<LoadStatus<T>>, user: UserV1Dto) -> Unit,
): Job? {
    val user = App.instance.injection.accountManager.user ?: run {
        status.value = LoadStatus.Unauthorised
        return null
    }
    return launchIfNotLoading(status) { block(status, user) }
}

/**
 * Sets [status] to Loading, runs [block] on [dispatcher] and publishes its value as the Result,
 * or the error it throws.
 */
fun <T : Any> ViewModel.launch(
    status: MutableLiveData<LoadStatus<T>>,
    dispatcher: CoroutineDispatcher,
    block: suspend CoroutineScope.() -> T,
): Job {
    status.value = LoadStatus.Loading
    return viewModelScope.launchWithIdlingResource {
        status.value = try {
            LoadStatus.Result(withContext(dispatcher, block))
        } catch (e: Exception) {
            e.toLoadStatusError()
        }
    }
}

/**
 * Hands a status that holds no data on under another result type: Error, Idle, Loading, NotFound
 * and Unauthorised stay what they are.
 */
fun <OUT : Any> LoadStatus<*>.bypassNonSuccessfulStatus(): LoadStatus<OUT> = copy()

@JvmName("bypassNonSuccessfulStatusOf")
fun <OUT : Any> bypassNonSuccessfulStatus(status: LoadStatus<*>): LoadStatus<OUT> = status.copy()

/**
 * Exposes a MutableLiveData read-only.
 */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

@JvmName("asLiveDataOf")
fun <T> asLiveData(liveData: MutableLiveData<T>): LiveData<T> = liveData

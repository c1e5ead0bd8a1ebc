/*
 * Loads the latest user benchmark for each benchmark id and exposes the load progress and result
 * as a read-only StateFlow. The flow starts as Idle and only changes after fetchUserBenchmarks is
 * called.
 */
package com.beltelio.presentation.features.progress.measurement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
import com.beltelio.common.models.UserBenchmark
import com.beltelio.common.state.LoadStatus
import com.beltelio.domain.usecases.GetLatestUserBenchmarksPerBenchmarkIdUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class UserBenchmarksViewModel(
  private val dispatcher: CoroutineDispatcher,
  private val getLatestUserBenchmarkPerBenchmarkIdUseCase: GetLatestUserBenchmarksPerBenchmarkIdUseCase
) : ViewModel() {

  private val _userBenchmarksStateFlow = MutableStateFlow<LoadStatus<List<UserBenchmark>>>(LoadStatus.Idle)
  val userBenchmarksStateFlow: StateFlow<LoadStatus<List<UserBenchmark>>> = _userBenchmarksStateFlow.asStateFlow()
  /**
   * Holds the running fetch so that a repeated call can cancel it.
   */
  private var userBenchmarksJob: Job? = null

  fun fetchUserBenchmarks() {
    // Cancel a running fetch before starting a new one
    userBenchmarksJob?.cancel()
    userBenchmarksJob = viewModelScope.launch {
      // onStart emits Loading before the use case flow produces anything. flowOn moves the use
      // case, result mapping and error catching onto the dispatcher, while collect runs in
      // viewModelScope.
      getLatestUserBenchmarkPerBenchmarkIdUseCase()
        .mapToLoadStatusResult()
        .catchNetworkErrors()
        .onStart { emit(LoadStatus.Loading) }
        .flowOn(dispatcher)
        .collect {
          // Each emission replaces the previous state.
          _userBenchmarksStateFlow.value = it
        }
    }
  }
}

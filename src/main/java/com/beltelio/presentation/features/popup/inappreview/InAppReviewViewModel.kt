/*
 * Keeps one cached Play review-info request and a LiveData flag saying whether the review prompt
 * should appear. preWarmReview starts the request once in viewModelScope, and obtainReviewInfo
 * reuses it, waits on reviewDispatcher and then drops it so later calls request again.
 * triggerInAppReviewCheck runs the use case on dispatcher and publishes its answer through the
 * flag.
 */
package com.beltelio.presentation.features.popup.inappreview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.beltelio.common.usecases.user.CheckIfReviewShouldBeTriggeredUseCase
import com.beltelio.presentation.common.viewmodel.asLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class InAppReviewViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val reviewDispatcher: CoroutineDispatcher,
    private val checkIfReviewShouldBeTriggeredUseCase: CheckIfReviewShouldBeTriggeredUseCase,
    private val reviewManager: ReviewManager,
) : ViewModel() {

    /**
     * Null means no request has started or the last one was already consumed.
     */
    private var reviewInfo: Deferred<ReviewInfo>? = null

    /**
     * Starts false, so observers see no review until a check has finished.
     */
    private val _shouldTriggerReview = MutableLiveData(false)
    val shouldTriggerReview: LiveData<Boolean> = _shouldTriggerReview.asLiveData()

    suspend fun obtainReviewInfo(): ReviewInfo? = withContext(reviewDispatcher) {
        preWarmReview()
        try {
            // A failed request rethrows here, but the finally block still clears the cache.
            reviewInfo?.await()
        } finally {
            // Cleared after every await, whether it succeeded or failed, so a used or failed
            // ReviewInfo is never handed out twice.
            reviewInfo = null
        }
    }

    fun preWarmReview() {
        // This guard makes repeated warm-up calls share a single request.
        if (reviewInfo == null) {
            reviewInfo =
                viewModelScope.async {
                    reviewManager.requestReviewFlow().await()
                }
        }
    }

    fun triggerInAppReviewCheck(): Job =
        viewModelScope.launch(dispatcher) {
            // The returned Job lets callers wait for or cancel the check.
            _shouldTriggerReview.value = checkIfReviewShouldBeTriggeredUseCase()
        }
}

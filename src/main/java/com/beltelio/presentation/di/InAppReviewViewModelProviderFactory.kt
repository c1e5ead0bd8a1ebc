/*
 * Builds an InAppReviewViewModel, wiring a review-trigger use case to a repository made from the
 * App instance and its injection graph. The repository is created on the first create call and
 * reused by later calls on the same factory. Each call makes a new use case and a new view model.
 */
package com.beltelio.presentation.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.review.ReviewManager
import com.beltelio.common.repositories.InAppReviewRepository
import com.beltelio.data.common.ObjectMapperHelper
import com.beltelio.data.repositories.InAppReviewRepositoryImpl
import com.beltelio.domain.usecases.user.CheckIfReviewShouldBeTriggeredUseCaseImpl
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.popup.inappreview.InAppReviewViewModel
import kotlinx.coroutines.Dispatchers

/**
 * ViewModel factory that creates [InAppReviewViewModel].
 */
@Suppress("DEPRECATION")
@Deprecated("Use MobileViewModelMetaFactory")
class InAppReviewViewModelProviderFactory(
    private val appInstance: App,
    private val reviewManager: ReviewManager
) : ViewModelProvider.Factory {

    /**
     * Built from the app, the ObjectMapperHelper singleton and the app's tracking.
     */
    private val inAppReviewRepository: InAppReviewRepository by lazy {
        InAppReviewRepositoryImpl(
            appInstance,
            ObjectMapperHelper.instance,
            appInstance.injection.tracking()
        )
    }

    /**
     * modelClass is never read: an InAppReviewViewModel is returned whatever class is asked for.
     * It is passed Dispatchers.Default and Dispatchers.Main.immediate.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        InAppReviewViewModel(
            Dispatchers.Default,
            Dispatchers.Main.immediate,
            checkIfReviewShouldBeTriggeredUseCase = CheckIfReviewShouldBeTriggeredUseCaseImpl(
                inAppReviewRepository = inAppReviewRepository,
                getRemoteConfigValuesUseCase = appInstance.injection.useCaseFactory.getRemoteConfigValuesUseCase
            ),
            reviewManager = reviewManager
        ) as T
}

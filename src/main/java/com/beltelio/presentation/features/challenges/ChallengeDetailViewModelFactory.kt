/*
 * Defers creating a view model factory until a meta factory is supplied, then binds it to the
 * challenge id captured at construction.
 */
package com.beltelio.presentation.features.challenges

import androidx.lifecycle.ViewModelProvider
import com.beltelio.di.MobileViewModelMetaFactory

class ChallengeDetailViewModelFactory(
    private val id: String
) : (MobileViewModelMetaFactory) -> ViewModelProvider.Factory {
    override fun invoke(metaFactory: MobileViewModelMetaFactory): ViewModelProvider.Factory =
        metaFactory.provideChallengeDetailViewModel(id)
}

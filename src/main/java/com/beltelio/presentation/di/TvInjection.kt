/*
 * Builds the TV app's dependency graph on top of the phone's MobileInjection. It reuses the
 * parent's repositories, use cases and allocator, and feeds them into a single
 * TvViewModelMetaFactory. Every viewModelFactory call then runs its provide lambda against that
 * one shared object, so all TV screens get their view-model factories from the same place.
 */
package com.beltelio.presentation.di

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.beltelio.common.models.StoreType
import com.beltelio.di.MobileInjection
import com.beltelio.di.VariantsFactory
import com.beltelio.di.ViewModelMetaFactory
import com.beltelio.presentation.common.extensions.getClientType
import com.beltelio.presentation.features.tracking.TvTracking
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The TV app's objects: the phone's wiring, with the TV's client type, tracking and view-model meta factory.
 */
class TvInjection(
    application: Application,
    storeType: StoreType
) : MobileInjection(application, storeType) {

    /**
     * Derived from the same store type that is passed to the parent, with the flag set to true.
     */
    override val clientType = storeType.getClientType(true)

    /**
     * Delegation keeps every MobileVariantsFactory behaviour and overrides only how tracking is
     * created.
     */
    override val variantsFactory: VariantsFactory = object : VariantsFactory by MobileVariantsFactory() {
        override fun createTracking(firebaseAnalytics: FirebaseAnalytics) = TvTracking(firebaseAnalytics)
    }

    /**
     * Built once, on the first viewModelFactory call, and shared by all later calls.
     * trackingInstance and the allocator's repositories are read at that moment.
     */
    private val metaFactory by lazy {
        TvViewModelMetaFactory(
            context = application,
            tracking = trackingInstance,
            useCaseFactory = useCaseFactory,
            planRepository = allocator.planRepository,
            productManager = productManager,
            storeType = storeType,
            userRepository = allocator.userRepository,
            programRepository = allocator.programRepository,
            videoDownloadRepository = allocator.videoDownloadRepository,
            amazonProductRepository = amazonProductRepository,
            googleProductRepository = googleProductRepository
        )
    }

    /**
     * The provide lambda always runs against the one shared TvViewModelMetaFactory, whatever MF
     * the caller names.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <MF : ViewModelMetaFactory> viewModelFactory(
        provide: MF.() -> ViewModelProvider.Factory
    ): ViewModelProvider.Factory = (metaFactory as MF).provide()
}

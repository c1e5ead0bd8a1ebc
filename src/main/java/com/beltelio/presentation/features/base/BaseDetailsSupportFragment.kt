package com.beltelio.presentation.features.base

import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.DetailsSupportFragment

/**
 * A leanback details screen hosted by its own activity, its controller; each screen sets its own
 * background when it is shown.
 */
abstract class BaseDetailsSupportFragment<CONTROLLER : FragmentActivity> : DetailsSupportFragment() {

    /**
     * The hosting activity; read only while the fragment is attached.
     */
    @Suppress("UNCHECKED_CAST")
    val controller: CONTROLLER
        get() = requireActivity() as CONTROLLER

    abstract fun changeBackground()

    override fun onResume() {
        super.onResume()
        changeBackground()
    }
}

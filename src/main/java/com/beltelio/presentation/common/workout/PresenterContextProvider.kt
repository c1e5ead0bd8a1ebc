/*
 * Lets a presenter reach its host's context, view, activity and lifecycle through methods with the
 * same signatures as Fragment's.
 */
package com.beltelio.presentation.common.workout

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

interface PresenterContextProvider: LifecycleOwner {
    fun requireContext(): Context
    fun requireView(): View
    fun requireActivity(): FragmentActivity
    override val lifecycle: Lifecycle
}

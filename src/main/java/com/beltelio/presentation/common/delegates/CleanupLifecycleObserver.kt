/*
 * Runs a cleanup callback each time a fragment's view lifecycle is destroyed. Added to the
 * fragment's own lifecycle, it observes viewLifecycleOwnerLiveData from onCreate to onDestroy and
 * attaches a new OnDestroyLifecycleObserver to every view lifecycle owner. The callback therefore
 * fires once per created view.
 */
package com.beltelio.presentation.common.delegates

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

internal class CleanupLifecycleObserver(
    private val fragment: Fragment,
    cleanup: () -> Unit
) : DefaultLifecycleObserver {

    private val observer = Observer<LifecycleOwner?> { owner ->
        owner?.lifecycle?.addObserver(OnDestroyLifecycleObserver(cleanup))
    }

    override fun onCreate(owner: LifecycleOwner) {
        // observeForever has no owner to detach it automatically, which is why onDestroy removes
        // the observer.
        fragment.viewLifecycleOwnerLiveData.observeForever(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
    }

    class OnDestroyLifecycleObserver(private val onDestroy: () -> Unit) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            onDestroy.invoke()
        }
    }
}

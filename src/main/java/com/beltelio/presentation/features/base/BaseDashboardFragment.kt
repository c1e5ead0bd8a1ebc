/*
 * Hosts dashboard screens by forwarding re-login and mobile-network confirmation requests to the
 * controller activity and re-applying DeviceProperties when the view is created and on every
 * resume. It also tracks the currently shown list fragment through a weak reference and calls a
 * change hook whenever that reference is replaced.
 */
package com.beltelio.presentation.features.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.base.AllowAutoLogout
import com.beltelio.presentation.common.loadstatus.LoadStatusChildFragment
import com.beltelio.presentation.entities.UseMobileNetworkCallback
import com.beltelio.presentation.features.lists.SimpleListFragment
import java.lang.ref.WeakReference

open class BaseDashboardFragment<CONTROLLER : BaseMobileActivity> : LoadStatusChildFragment<CONTROLLER, Fragment>(), AllowAutoLogout {

    /**
     * Held weakly, so this fragment never keeps a list fragment alive; once the list fragment is
     * collected, currentListFragment returns null.
     */
    var currentFragment: WeakReference<SimpleListFragment<*, *, *>>? = null
        set(value) {
            field = value
            // Runs after the field is stored, so overrides already see the new value.
            onCurrentFragmentChanged()
        }

    open val currentListFragment: SimpleListFragment<*, *, *>?
        get() = currentFragment?.get()

    override fun askForReLogin() {
        // With no controller attached, the request is silently dropped.
        controller?.askForReLogin()
    }

    fun askForNetworkConfirmation(resourceId: Long, callback: UseMobileNetworkCallback) {
        controller?.askForNetworkConfirmation(resourceId, callback)
    }

    override fun onResume() {
        // Configured before super.onResume(), so the base class resume already sees the current
        // activity settings.
        DeviceProperties.configure(requireActivity())
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DeviceProperties.configure(requireActivity())
    }

    open fun onCurrentFragmentChanged() {
        // override to handle fragment change
    }
}

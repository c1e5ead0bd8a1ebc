/*
 * Base for load-status child fragments whose content comes from an Anko component rather than a
 * layout resource. createContentView asks the subclass's createUi for the component, keeps it in
 * ui, then builds the view with this fragment as owner.
 */
package com.beltelio.presentation.common.anko

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

import com.beltelio.presentation.common.base.AllowAutoLogout
import com.beltelio.presentation.common.loadstatus.LoadStatusChildFragment

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext

abstract class AnkoLoadStatusChildFragment<CONTROLLER : AllowAutoLogout, PARENT_FRAGMENT : Fragment, UI : AnkoComponent<in Fragment>>
    : LoadStatusChildFragment<CONTROLLER, PARENT_FRAGMENT>() {

    /**
     * Set only inside createContentView, so reading it before the content view exists throws.
     */
    lateinit var ui: UI

    @CallSuper
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        ui = createUi()
        return ui.createView(AnkoContext.create(requireContext(), this))
    }

    /**
     * Final so that subclasses cannot supply a layout id in place of the Anko view.
     */
    final override fun getViewLayoutId(): Int = super.getViewLayoutId()

    abstract fun createUi(): UI
}

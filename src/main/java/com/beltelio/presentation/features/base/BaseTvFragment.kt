/*
 * Base fragment that inflates layoutResId without attaching it to the container. When a subclass
 * sets themeResId, the inflater is cloned over a ContextThemeWrapper of the activity so the layout
 * takes that theme; with no theme, the given inflater is used.
 */
package com.beltelio.presentation.features.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment

abstract class BaseTvFragment : Fragment() {

    @get:LayoutRes
    abstract val layoutResId: Int

    open val themeResId: Int? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Use a themed inflater when a theme is given, otherwise the original one
        val themedInflater = themeResId?.let {
            inflater.cloneInContext(ContextThemeWrapper(activity, it))
        } ?: inflater
        return themedInflater.inflate(layoutResId, container, false)
    }

}

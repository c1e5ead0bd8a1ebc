/*
 * Inflates a layout into a parent and passes the result through a subclass hook.
 */
package com.beltelio.presentation.common.loadstatus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

open class BaseLoadingView(@LayoutRes private val layoutRes: Int) {
    fun createView(parent: ViewGroup): View {
        // With a parent given, this attaches the layout and returns the parent itself, not the
        // layout root.
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent)
        return onViewCreated(view)
    }

    open fun onViewCreated(view: View): View {
        return view
    }
}

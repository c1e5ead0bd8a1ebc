/*
 * Shows a failed load in one of two ways: a long toast with a string resource, or an inflated
 * error layout with a retry control. ErrorView subclasses supply the layout and find the retry
 * control. createView inflates the layout, lets onViewCreated adjust it, then wires the control to
 * retryClickListener.
 */
package com.beltelio.presentation.common.loadstatus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import com.beltelio.shared.R

sealed class BaseErrorUi private constructor() {

    /**
     * Uses the shared network_error string when no resource is given.
     */
    class ErrorToast(@StringRes private val stringRes: Int = R.string.network_error) : BaseErrorUi() {
        fun showToast(context: Context) {
            Toast.makeText(context, stringRes, Toast.LENGTH_LONG).show()
        }
    }

    abstract class ErrorView(@LayoutRes private val layoutRes: Int) : BaseErrorUi() {

        /**
         * The property is read when the control is clicked, not when the listener is attached. It
         * may therefore be assigned before or after createView. The default does nothing.
         */
        var retryClickListener: () -> Unit = {}

        fun createView(parent: ViewGroup): View {
            // The two-argument inflate attaches the layout to parent and returns parent. So
            // onViewCreated, getRetryButton and the return value all receive the parent ViewGroup,
            // not the layout's root.
            LayoutInflater.from(parent.context)
                .inflate(layoutRes, parent)
                .let(::onViewCreated)
                .let { view ->
                    getRetryButton(view)?.setOnClickListener {
                        retryClickListener()
                    }
                    return view
                }
        }

        /**
         * Called after the view is inflated, before the retry click listener is attached.
         */
        open fun onViewCreated(view: View): View = view

        /**
         * Return null when there is no retry control; no listener is attached then.
         */
        abstract fun getRetryButton(view: View): View?
    }
}

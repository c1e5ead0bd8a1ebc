package com.beltelio.presentation.common.lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Base class for RecyclerView ViewHolder instances.
 *
 * Subclasses should either inherit from [BindingViewHolder] if using ViewBinding, or [LegacyViewHolder] if using layout inflation.
 */
abstract class InflatedViewHolder<T> private constructor(inflatedView: View) : RecyclerView.ViewHolder(inflatedView) {

    /**
     * Binds model data to the view items of this ItemView.
     * @param data
     */
    abstract fun bindData(data: T, position: Int)

    /**
     * Default implementation of [InflatedViewHolder] that uses ViewBinding.
     * Calls [bindData] with only the incoming data, as the position is not necessary in this implementation.
     */
    abstract class BindingViewHolder<T, B : ViewBinding> private constructor(val binding: B) : InflatedViewHolder<T>(binding.root) {

        // Inflates detached from parent because RecyclerView attaches item views itself.
        constructor(
            parent: ViewGroup,
            bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> B
        ) : this(bindingInflater(LayoutInflater.from(parent.context), parent, false))

        // Subclasses implement this form; the position is dropped.
        abstract fun bindData(data: T)

        // Forwards to the single-argument bindData and ignores position.
        override fun bindData(data: T, position: Int) {
            bindData(data)
        }
    }

    @Deprecated("Use BaseBindingViewHolder")
    abstract class LegacyViewHolder<T>(inflatedView: View) : InflatedViewHolder<T>(inflatedView) {
        /**
         * Inflates detached from parent, as RecyclerView attaches item views itself.
         */
        constructor(parent: ViewGroup, viewItemResourceId: Int): this(
            LayoutInflater.from(parent.context).inflate(viewItemResourceId, parent, false)
        )
        /**
         * Wraps an already inflated binding; only its root view is passed on and the binding is
         * not kept.
         */
        constructor(binding: ViewBinding): this(binding.root)
    }
}

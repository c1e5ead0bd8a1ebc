package com.beltelio.presentation.common.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A [View] scoped [ViewBinding] that is initialized lazily. The [bindingClass] MUST have a method named `inflate` which takes a [LayoutInflater].
 *
 * @param bindingClass the generated [ViewBinding]'s class
 * @param attachToRoot boolean param to decide if the layout should be reattached to [View].
 *
 * @see [viewBinding]
 */
class ViewBindingDelegate<T : ViewBinding> constructor(
    private val bindingClass: Class<T>,
    private val attachToRoot: Boolean
) : ReadOnlyProperty<View, T> {
    /**
     * Never cleared, so it lives as long as the view.
     */
    private var binding: T? = null

    override fun getValue(thisRef: View, property: KProperty<*>): T {
        return binding ?: run {
            // Uses reflection: the binding class needs a static inflate(LayoutInflater, ViewGroup,
            // boolean). The view itself is the parent.
            binding = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE)
                .invoke(null, LayoutInflater.from(thisRef.context), thisRef, attachToRoot) as T

            return binding!!
        }
    }
}

@file:JvmName("ViewBindingDelegateKt")

package com.beltelio.presentation.common.delegates

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A [View] scoped [ViewBinding] that is initialized lazily. The [bindingClass] MUST have a method named `inflate` which takes a [LayoutInflater].
 *
 * Example Usage:
 * ```
 * class MyView : LinearLayout {
 *
 *     private val binding: MyViewBinding by viewBinding(true)
 *
 *     ...
 * }
 * ```
 *
 * @param attachToRoot boolean param to decide if the layout should be reattached to [View].
 *
 * @return [ViewBindingDelegate]
 */
inline fun <reified T : ViewBinding> View.viewBinding(attachToRoot: Boolean = false): ViewBindingDelegate<T> =
    ViewBindingDelegate(T::class.java, attachToRoot)

@file:JvmName("FragmentViewBindingDelegateKt")

package com.beltelio.presentation.common.delegates

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * field or property [by viewBinding()], don't forget to reference the binding only in life
 *    cycle after [Fragment#onCreateView].
 *
 * @param bind a lambda using the binding constructor to create this [ViewBinding]
 * @param rootId use findViewById to search for the root view in the given scope
 * @return the generated [ViewBinding] class
 *
 */
fun <T : ViewBinding> Fragment.viewBinding(
    bind: (View) -> T,
    rootId: Int = FragmentViewBindingDelegate.NO_ROOT
): ReadOnlyProperty<Fragment, T> {
    // Create once per fragment as a property initializer, because the constructor registers a
    // lifecycle observer.
    return FragmentViewBindingDelegate(this, bind, rootId)
}

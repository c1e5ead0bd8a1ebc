/*
 * A fragment property delegate that binds a ViewBinding to the fragment's current view, or to a
 * child view found by rootId, and caches the result. A CleanupLifecycleObserver sets the cache to
 * null whenever the view lifecycle is destroyed. getValue also binds again when the cached root is
 * not the fragment's current view, so a recreated view gets a new binding.
 */
package com.beltelio.presentation.common.delegates

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FragmentViewBindingDelegate<T : ViewBinding> constructor(
    fragment: Fragment,
    private val bind: (View) -> T,
    @IdRes private val rootId: Int
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Binds the fragment's whole view through the binding class's static bind(View).
     */
    @Suppress("UNCHECKED_CAST")
    constructor(bindingClass: Class<T>, fragment: Fragment) : this(
        fragment,
        { view -> bindingClass.getMethod("bind", View::class.java).invoke(null, view) as T },
        NO_ROOT
    )

    companion object {
        const val NO_ROOT = -1
    }

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(CleanupLifecycleObserver(fragment) {
            binding = null
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // cached binding
        binding?.let { if (it.root == thisRef.view) return it }

        // not started
        val lifecycle = thisRef.viewLifecycleOwner.lifecycle
        val state = lifecycle.currentState
        // Only DESTROYED fails this check, because INITIALIZED is the lowest state above it;
        // viewLifecycleOwner itself throws when the fragment has no view.
        require(state.isAtLeast(Lifecycle.State.INITIALIZED)) {
            "Cannot access view bindings at state $state"
        }
        val view = if (rootId == NO_ROOT) thisRef.requireView() else thisRef.requireView().findViewById<View>(rootId)
        return bind(view).also { this.binding = it }
    }
}

/*
 * Property delegate that stores a fragment property in the fragment's arguments Bundle, keyed by
 * the property name, so the value stays with those arguments.
 */
package com.beltelio.data.common.delegates

import androidx.fragment.app.Fragment
import android.os.Bundle
import com.beltelio.data.common.extensions.put
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> Fragment.argument(): ReadWriteProperty<Fragment, T> =
    FragmentArgumentDelegate()

/**
 * Keeps the property in the fragment's arguments, under the property's name.
 */
class FragmentArgumentDelegate<T> : ReadWriteProperty<Fragment, T> {

    // Throws through requireArguments if the fragment has no arguments Bundle yet.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.requireArguments().get(property.name) as T

    // The first write creates the arguments Bundle and attaches it.
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).put(property.name, value)
    }
}

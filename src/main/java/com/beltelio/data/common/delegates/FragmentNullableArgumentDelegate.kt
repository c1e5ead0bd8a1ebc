/*
 * Nullable counterpart of the argument delegate. A read returns null when the arguments or the key
 * are absent, and writing null deletes the key.
 */
package com.beltelio.data.common.delegates

import androidx.fragment.app.Fragment
import android.os.Bundle
import com.beltelio.data.common.extensions.put
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> Fragment.nullableArgument(): ReadWriteProperty<Fragment, T?> =
    FragmentNullableArgumentDelegate()

/**
 * Like FragmentArgumentDelegate; null removes the argument.
 */
class FragmentNullableArgumentDelegate<T> : ReadWriteProperty<Fragment, T?> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
        thisRef.arguments?.get(property.name) as T?

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        // Even a null write attaches a new Bundle when the fragment has none.
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        if (value == null) arguments.remove(property.name) else arguments.put(property.name, value)
    }
}

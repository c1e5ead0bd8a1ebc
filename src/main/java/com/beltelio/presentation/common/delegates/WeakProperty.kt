package com.beltelio.presentation.common.delegates

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Creates a [WeakProperty] holding the value produced by [initializer].
 */
fun <T : Any> weak(initializer: () -> T) = WeakProperty<T?>(initializer())

/**
 * Holds its value through a [WeakReference]: a read gives null once the value has been collected.
 */
class WeakProperty<T>(value: T) : ReadWriteProperty<Any?, T?> {
    private var reference = WeakReference(value)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = WeakReference(value)
    }
}

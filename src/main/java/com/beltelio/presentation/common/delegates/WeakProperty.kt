package com.beltelio.presentation.common.delegates

import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Creates a [WeakProperty] holding the value produced by [initializer].
 */
fun <T : Any> weak(initializer: () -> T) = WeakProperty<T?>(initializer())

/**
 * Holds its value through a weak reference: reading gives null once the value is collected.
 */
class WeakProperty<T>(value: T) : ReadOnlyProperty<Any?, T?> {
    private val reference = WeakReference(value)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()
}

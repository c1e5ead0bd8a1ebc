package de.beltelio.app.beltelio.util.delegate

import kotlin.reflect.KProperty

/**
 * Delegate that removes the need for lateinit if the property value can only be set once.
 * */
class NotNullSingleValue<T> {
    private var value: T? = null

    /**
     * Invoked, when the get method was called.
     *
     * @param thisRef The thisReference.
     * @param property The kotlin property which is note null.
     * */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Reading before the first set throws instead of returning null, which lets the property
        // type stay non-null.
        return value ?: throw IllegalStateException("${property.name} not initialized")
    }

    /**
     * Invoked, when the set method was called.
     *
     * @param thisRef The thisReference.
     * @param property The kotlin property which is note null.
     * @param value The value to be set.
     * */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // A second set throws even when the value is the same; if T is nullable, setting null
        // leaves the delegate unset.
        if (this.value != null) throw IllegalStateException("${property.name} already initialized")
        this.value = value
    }
}

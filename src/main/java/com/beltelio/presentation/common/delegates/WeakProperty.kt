package com.beltelio.presentation.common.delegates

/**
 * Creates a [WeakProperty] holding the value produced by [initializer].
 */
fun <T : Any> weak(initializer: () -> T) = WeakProperty<T?>(initializer())

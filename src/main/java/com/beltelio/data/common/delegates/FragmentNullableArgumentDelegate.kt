package com.beltelio.data.common.delegates

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

/**
 * Same as argument, except that the property type is nullable.
 */
fun <T> Fragment.nullableArgument(): ReadWriteProperty<Fragment, T?> =
    FragmentNullableArgumentDelegate()

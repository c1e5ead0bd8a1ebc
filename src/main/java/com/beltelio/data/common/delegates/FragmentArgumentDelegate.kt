package com.beltelio.data.common.delegates

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

/**
 * Returns a read-write delegate for a Fragment property of type T.
 */
fun <T> Fragment.argument(): ReadWriteProperty<Fragment, T> =
    FragmentArgumentDelegate()

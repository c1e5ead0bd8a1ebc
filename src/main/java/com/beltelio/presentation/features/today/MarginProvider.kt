/*
 * Exposes one integer margin that implementers supply as a read-only property.
 */
package com.beltelio.presentation.features.today

interface MarginProvider {
    val margin: Int
}

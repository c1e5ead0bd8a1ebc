/*
 * Exposes one integer spacing value that implementers supply as a read-only property.
 */
package com.beltelio.presentation.features.today

interface SpacingProvider {
    val spacing: Int
}

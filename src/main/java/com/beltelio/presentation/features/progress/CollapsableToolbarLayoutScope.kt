/*
 * Declares a scope with a single operation that resets a scroll offset.
 */
package com.beltelio.presentation.features.progress

internal interface CollapsableToolbarLayoutScope {
    fun resetScrollOffset()
}

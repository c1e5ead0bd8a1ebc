/*
 * Key function that yields null for any item it receives.
 */
package com.beltelio.presentation.features.fitness

object ListSectionNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}

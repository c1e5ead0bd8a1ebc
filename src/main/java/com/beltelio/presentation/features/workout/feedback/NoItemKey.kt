/*
 * Key function that returns null for every item it is given.
 */
package com.beltelio.presentation.features.workout.feedback

object NoItemKey : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}

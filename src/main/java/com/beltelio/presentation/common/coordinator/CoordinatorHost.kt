/*
 * An activity implements this to expose the coordinator that fragments send events to.
 */
package com.beltelio.presentation.common.coordinator

interface CoordinatorHost<E : CoordinatorEvent> {
    val coordinator: Coordinator<E>
}

/*
 * Contract for a flow controller that reacts to typed events, has a start hook and exposes the
 * FlowNavigator it navigates with.
 */
package com.beltelio.presentation.common.coordinator

interface Coordinator<E : CoordinatorEvent> {

    val flowNavigator: FlowNavigator

    fun onEvent(event: E)
    fun onStart()
}

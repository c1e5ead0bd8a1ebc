/*
 * Marker type with no members; every coordinator's events must implement it.
 */
package com.beltelio.presentation.common.coordinator

interface CoordinatorEvent

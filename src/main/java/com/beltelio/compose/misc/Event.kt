/*
 * Marker type for the values passed through Callback; it declares no members.
 */
package com.beltelio.compose.misc

interface Event

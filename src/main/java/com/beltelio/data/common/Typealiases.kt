/*
 * Lets this module name a LoadStatus of any result type without repeating the projection.
 */
package com.beltelio.data.common

internal typealias LoadStatus = com.beltelio.common.state.LoadStatus<out Any>

/*
 * Single-method factory that produces a PushService; as a fun interface, a lambda can implement
 * it.
 */
package com.beltelio.common.platform

fun interface PushServiceFactory {
    fun createService(): PushService
}

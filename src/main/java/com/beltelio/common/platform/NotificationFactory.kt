/*
 * Single-method factory interface that creates a NotificationService, usable as a lambda.
 */
package com.beltelio.common.platform

fun interface NotificationFactory {
    fun createService(): NotificationService
}

package com.beltelio.notifications.zenvoto

import com.beltelio.common.platform.NotificationFactory

/**
 * Created once on first use and shared by the factory and ZenvotoMessagingService.
 */
private val zenvotoService by lazy { ZenvotoNotificationService() }

fun getZenvotoService() = zenvotoService

fun createZenvotoFactory() = NotificationFactory { getZenvotoService() }

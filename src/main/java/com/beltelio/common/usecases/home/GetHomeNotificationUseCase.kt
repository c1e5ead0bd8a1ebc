/*
 * Contract for a one-shot suspend lookup whose HomeNotification result may be null.
 */
package com.beltelio.common.usecases.home

import com.beltelio.common.models.HomeNotification

interface GetHomeNotificationUseCase {
    suspend fun invoke(): HomeNotification?
}

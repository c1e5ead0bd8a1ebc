/*
 * Builds a reminder notification and shows it through the facade. The title and subtitle come from
 * two string-array resources, taken at one shared random index, and each is formatted with the
 * account's first name.
 */
package com.beltelio.domain.usecases.reminder

import com.beltelio.common.platform.NotificationsFacade
import com.beltelio.common.usecases.reminder.ShowReminderNotificationUseCase
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.shared.R

import kotlin.random.Random

internal class ShowReminderNotificationUseCaseImpl(
    private val resource: (id: Int) -> Array<String>,
    private val accountManager: AccountManager,
    private val notificationsFacade: NotificationsFacade
) : ShowReminderNotificationUseCase {
    /**
     * Seeded from the current time, so the pick differs between runs of the app.
     */
    private val random = Random(System.currentTimeMillis())

    override fun invoke() {
        val firstName = accountManager.firstName
        val titles = resource(R.array.reminder_titles)
        val subtitles = resource(R.array.reminder_subtitles)
        // Using the shorter length keeps title and subtitle paired. For example, 5 titles and 4
        // subtitles give indexes 0 to 3. An empty array makes nextInt throw, because its bound
        // must be positive.
        val count = minOf(titles.size, subtitles.size)
        val index = random.nextInt(count)
        val title = titles[index].format(firstName)
        val subtitle = subtitles[index].format(firstName)
        val notification = NotificationsFacade.Notification(title, subtitle)
        notificationsFacade.showReminderNotification(notification)
    }
}

/*
 * Works as a trampoline for a notification action. It cancels the notification whose id is in the
 * intent, opens the settings screen named by the action extra in a fresh task, and then closes its
 * own task.
 */
package com.beltelio.presentation.features.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat

class NotificationRedirectActivity : AppCompatActivity() {

    companion object {
        private const val ACTION = "ACTION"
        private const val NOTIFICATION_ID = "NOTIFICATION_ID"

        fun newIntent(
            context: Context,
            notificationId: Int,
            action: String
        ): Intent {
            val intent = Intent(context, NotificationRedirectActivity::class.java)
            intent.putExtra(ACTION, action)
            intent.putExtra(NOTIFICATION_ID, notificationId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            val notificationId = it.getIntExtra(NOTIFICATION_ID, 0)
            // Zero is the default when the extra is missing, so in that case no notification is
            // cancelled.
            if (notificationId != 0) {
                NotificationManagerCompat.from(this).cancel(notificationId)
            }

            val action = it.getStringExtra(ACTION)
            // NEW_TASK with CLEAR_TASK opens the settings screen as the root of its own task.
            startActivity(Intent(action).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) })
        }
        // finishAffinity closes this activity and any activities below it in the same task.
        finishAffinity()
    }
}

package com.beltelio.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_BOOT_COMPLETED

import com.beltelio.presentation.app.App

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class BootBroadcastReceiver : BroadcastReceiver() {

  private val scope = CoroutineScope(SupervisorJob())
  // Looked up on the first broadcast: the receiver may be created before App.onCreate has run.
  private val caseFactory by lazy { App.instance.injection.useCaseFactory }
  private val getReminder by lazy { caseFactory.getReminderUseCase }
  private val setReminder by lazy { caseFactory.setReminderUseCase }
  private val getAlarmState by lazy { caseFactory.getAlarmsStateUseCase }

  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action != ACTION_BOOT_COMPLETED) return
    // When alarms are disabled, nothing is restored after reboot.
    if (!getAlarmState()) return
    // Alarms are cleared on reboot, so the stored reminder is scheduled again.
    scope.launch {
      // first() reads only the currently stored reminder; a null reminder schedules nothing.
      getReminder.invoke().first()?.let { reminder -> setReminder(reminder) }
    }
  }
}

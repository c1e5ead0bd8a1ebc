/*
 * Passes its token to Zenvoto.push.setPushToken only if deviceInfo reports that push sending is
 * enabled.
 */
package com.zenvoto.service

import com.zenvoto.Zenvoto

internal class RegisterTokenRunnable(private val token: String) : Runnable {
    override fun run() {
        if (Zenvoto.deviceInfo.isPushSendingEnabled) {
            Zenvoto.push.setPushToken(token, null)
        }
    }
}

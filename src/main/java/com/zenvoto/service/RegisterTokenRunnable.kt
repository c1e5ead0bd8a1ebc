package com.zenvoto.service

import c.a.l.p.b_2

internal class RegisterTokenRunnable(private val token: String) : Runnable {
    override fun run() {
        // If this check is false, run does nothing and the token is not kept.
        if (b_2.a().getDeviceInfo().m()) {
            b_2.a().A().b(token, null)
        }
    }
}

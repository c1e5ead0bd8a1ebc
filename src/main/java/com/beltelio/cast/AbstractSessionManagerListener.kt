/*
 * Gives Cast session listeners an empty body for all nine SessionManagerListener callbacks. A
 * subclass can then override only the session events it handles, with T fixing the session type.
 */
package com.beltelio.cast

import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

abstract class AbstractSessionManagerListener<T : Session> : SessionManagerListener<T> {
    override fun onSessionEnded(session: T, error: Int) {}

    override fun onSessionEnding(session: T) {}

    override fun onSessionResumeFailed(session: T, error: Int) {}

    override fun onSessionResumed(session: T, wasSuspended: Boolean) {}

    override fun onSessionResuming(session: T, sessionId: String) {}

    override fun onSessionStartFailed(session: T, error: Int) {}

    override fun onSessionStarted(session: T, sessionId: String) {}

    override fun onSessionStarting(session: T) {}

    override fun onSessionSuspended(session: T, reason: Int) {}
}

package com.beltelio.presentation.features.cast

import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 *  Adapter class that implements {@link SessionManagerListener} interface. It basically implements
 *  all the callback methods with empty body so that client can use it along with anonymous class to
 *  override only the required methods.
 */
abstract class AbstractSessionManagerListener<T : Session> : SessionManagerListener<T> {
    /**
     * Every callback is a no-op, so a subclass overrides only the events it reacts to and all
     * other session events are ignored.
     */
    override fun onSessionEnded(session: T, error: Int) {
        // No implementation
    }

    override fun onSessionResumed(session: T, wasSuspended: Boolean) {
        // No implementation
    }

    override fun onSessionResumeFailed(session: T, error: Int) {
        // No implementation
    }

    override fun onSessionStarted(session: T, sessionId: String) {
        // No implementation
    }

    override fun onSessionStartFailed(session: T, error: Int) {
        // No implementation
    }

    /**
     * Starting, ending, resuming and suspended events also do nothing here unless a subclass
     * overrides them.
     */
    override fun onSessionStarting(session: T) {
        // No implementation
    }

    override fun onSessionEnding(session: T) {
        // No implementation
    }

    override fun onSessionResuming(session: T, sessionId: String) {
        // No implementation
    }

    override fun onSessionSuspended(session: T, reason: Int) {
        // No implementation
    }
}

package com.beltelio.presentation.app

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Swipes the activity's screen up, slowly as a finger would (no fling), until the condition holds: for what lies below
 * the window. Between swipes the main looper runs a while, for content that is still loading.
 */
fun Activity.swipeUpUntil(condition: () -> Boolean) {
    repeat(20) {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        val root = window.decorView
        val down = SystemClock.uptimeMillis()
        for (i in 0..11) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val y = root.height * (3 - 2 * minOf(i, 10) / 10f) / 5
            MotionEvent.obtain(down, down + i * 100L, action, root.width / 2f, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        }
    }
    throw AssertionError("not reached by swiping up; shown: ${shownTexts()}")
}

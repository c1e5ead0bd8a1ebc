/*
 * Sends every message to android.util.Log under a fixed tag, and only debug output depends on the
 * level given to setup. The lambda overloads build their message straight away and pass it to the
 * string forms.
 */
package com.beltelio.logger

import android.util.Log

/**
 * The app's log, written through android.util.Log under one tag. Before setup every level is
 * written; after setup(RELEASE) debug messages are dropped.
 */
object Logger {

    private const val TAG = "beltelio"

    enum class Type {
        RELEASE
    }

    /**
     * Null until setup; any value but RELEASE, null included, lets d write.
     */
    private var type: Type? = null

    fun setup(type: Type) {
        this.type = type
    }

    fun d(message: String) {
        if (type != Type.RELEASE) Log.d(TAG, message)
    }

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun i(message: () -> String) {
        i(message())
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }

    fun w(throwable: Throwable?, message: String) {
        Log.w(TAG, message, throwable)
    }

    fun w(throwable: Throwable?, message: () -> String) {
        w(throwable, message())
    }

    fun e(throwable: Throwable?, message: String) {
        Log.e(TAG, message, throwable)
    }

    fun e(throwable: Throwable?, message: () -> String) {
        e(throwable, message())
    }

    /**
     * Same as e(throwable, message), with the arguments in the other order.
     */
    fun e(message: String, throwable: Throwable?) {
        e(throwable, message)
    }
}

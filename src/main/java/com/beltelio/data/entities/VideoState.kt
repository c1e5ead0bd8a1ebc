/*
 * Lists three video states, each with an extension that tests for it.
 */
package com.beltelio.data.entities

enum class VideoState {
    DONE, LOCKED, NORMAL
}

fun VideoState.isDone() = this == VideoState.DONE

fun VideoState.isLocked() = this == VideoState.LOCKED

fun VideoState.isNormal() = this == VideoState.NORMAL

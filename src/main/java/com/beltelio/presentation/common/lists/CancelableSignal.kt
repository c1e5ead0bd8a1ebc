/*
 * A single check that reports whether an operation has not been cancelled.
 */
package com.beltelio.presentation.common.lists

interface CancelableSignal { fun isNotCancelled(): Boolean }

/*
 * Fans out the results of one list load to any number of registered callbacks, with one list per
 * outcome: empty result, end, failure, new data, server failure and unauthorized. Loading code
 * calls the on methods, and each one forwards to its listeners only while the shared
 * CancelableSignal reports not cancelled. A cancelled load therefore goes quiet without anything
 * being unregistered. Listeners run synchronously on the caller's thread in the order they were
 * added, and clearAllListeners drops every registration at once.
 */
package com.beltelio.presentation.features.spotify

import com.beltelio.presentation.common.lists.CancelableSignal
import com.beltelio.presentation.common.lists.LoadDirectionEnum
import beltelio.rest.dto.error.ErrorDto

class DataLoadedListenerDelegate<T>(private val cancelableSignal: CancelableSignal) {
    private val emptyResultListeners = mutableListOf<() -> Unit>()
    private val endListeners = mutableListOf<() -> Unit>()
    private val failureListeners = mutableListOf<(ErrorDto) -> Unit>()
    private val newDataListeners = mutableListOf<(LoadDirectionEnum, List<T>) -> Unit>()
    private val serverFailureListeners = mutableListOf<() -> Unit>()
    private val unauthorizedListeners = mutableListOf<() -> Unit>()

    /**
     * Duplicates are kept, so adding the same lambda twice makes it run twice per event.
     */
    fun addOnEmptyResultListener(emptyResultListener: () -> Unit) {
        emptyResultListeners.add(emptyResultListener)
    }

    fun addOnEndListener(endListener: () -> Unit) {
        endListeners.add(endListener)
    }

    fun addOnFailureListener(failureListener: (ErrorDto) -> Unit) {
        failureListeners.add(failureListener)
    }

    fun addOnNewDataListener(newDataListener: (LoadDirectionEnum, List<T>) -> Unit) {
        newDataListeners.add(newDataListener)
    }

    fun addOnServerFailureListener(serverFailureListener: () -> Unit) {
        serverFailureListeners.add(serverFailureListener)
    }

    fun addOnUnauthorizedListener(unauthorizedListener: () -> Unit) {
        unauthorizedListeners.add(unauthorizedListener)
    }

    fun clearAllListeners() {
        emptyResultListeners.clear()
        endListeners.clear()
        failureListeners.clear()
        newDataListeners.clear()
        serverFailureListeners.clear()
        unauthorizedListeners.clear()
    }

    /**
     * True only if every one of the six lists has at least one entry. For example, a delegate with
     * only new-data listeners returns false.
     */
    fun hasListeners() = emptyResultListeners.isNotEmpty() &&
                         endListeners.isNotEmpty() &&
                         failureListeners.isNotEmpty() &&
                         newDataListeners.isNotEmpty() &&
                         serverFailureListeners.isNotEmpty() &&
                         unauthorizedListeners.isNotEmpty()

    fun onEmptyResult() {
        // The signal is checked once before the loop, so cancelling while listeners are running
        // does not stop the remaining ones.
        if (cancelableSignal.isNotCancelled()) {
            emptyResultListeners.forEach {
                it()
            }
        }
    }

    fun onEnd() {
        if (cancelableSignal.isNotCancelled()) {
            endListeners.forEach {
                it()
            }
        }
    }

    fun onFailure(error: ErrorDto) {
        if (cancelableSignal.isNotCancelled()) {
            failureListeners.forEach {
                it(error)
            }
        }
    }

    /**
     * Every listener receives the same loadDirection and the same list reference.
     */
    fun onNewData(loadDirection: LoadDirectionEnum, newData: List<T>) {
        if (cancelableSignal.isNotCancelled()) {
            newDataListeners.forEach {
                it(loadDirection, newData)
            }
        }
    }

    fun onServerFailure() {
        if (cancelableSignal.isNotCancelled()) {
            serverFailureListeners.forEach {
                it()
            }
        }
    }

    fun onUnauthorized() {
        if (cancelableSignal.isNotCancelled()) {
            unauthorizedListeners.forEach {
                it()
            }
        }
    }

    /**
     * Removal matches by equality, so the exact lambda instance that was added must be passed, and
     * a new lambda with the same body removes nothing. If a listener was added twice, one call
     * removes only its first occurrence.
     */
    fun removeOnEmptyResultListener(emptyResultListener: () -> Unit) {
        emptyResultListeners.remove(emptyResultListener)
    }

    fun removeOnEndListener(endListener: () -> Unit) {
        endListeners.remove(endListener)
    }

    fun removeOnFailureListener(failureListener: (ErrorDto) -> Unit) {
        failureListeners.remove(failureListener)
    }

    fun removeOnNewDataListener(newDataListener: (LoadDirectionEnum, List<T>) -> Unit) {
        newDataListeners.remove(newDataListener)
    }

    fun removeOnServerFailureListener(serverFailureListener: () -> Unit) {
        serverFailureListeners.remove(serverFailureListener)
    }

    fun removeOnUnauthorizedListener(unauthorizedListener: () -> Unit) {
        unauthorizedListeners.remove(unauthorizedListener)
    }

}

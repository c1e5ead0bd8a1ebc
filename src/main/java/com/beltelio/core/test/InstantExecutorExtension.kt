package com.beltelio.core.test

import android.annotation.SuppressLint
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import org.junit.jupiter.api.extension.AfterEachCallback
import org.junit.jupiter.api.extension.BeforeEachCallback
import org.junit.jupiter.api.extension.ExtensionContext

/**
 * JUnit5 {@link Extension} which swaps the background executor used by the Architecture Components with a different one which executes each task synchronously.
 * This allows to run tests with LiveData's values evaluated on the main test thread.
 */
@SuppressLint("RestrictedApi")
class InstantExecutorExtension : AfterEachCallback, BeforeEachCallback {

    override fun afterEach(context: ExtensionContext?) {
        // Called with null after every test, pairing with the per-test setup in beforeEach.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    override fun beforeEach(context: ExtensionContext?) {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            // Every task runs inline on the calling thread and every thread counts as main, so
            // posted work finishes before the posting call returns.
            override fun executeOnDiskIO(runnable: Runnable) {
                runnable.run()
            }

            override fun postToMainThread(runnable: Runnable) {
                runnable.run()
            }

            override fun isMainThread(): Boolean {
                return true
            }
        })
    }
}

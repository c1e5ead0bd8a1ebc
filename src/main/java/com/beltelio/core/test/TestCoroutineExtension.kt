/*
 * Routes Dispatchers.Main to one TestCoroutineDispatcher before a test container's tests start,
 * and restores Main after they all finish. The same dispatcher is handed to any test parameter of
 * that type, so tests can drive the coroutines that Main schedules.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.beltelio.core.test

import android.annotation.SuppressLint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.TestCoroutineDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.jupiter.api.extension.AfterAllCallback
import org.junit.jupiter.api.extension.BeforeAllCallback
import org.junit.jupiter.api.extension.ExtensionContext
import org.junit.jupiter.api.extension.ParameterContext
import org.junit.jupiter.api.extension.ParameterResolver

class TestCoroutineExtension : BeforeAllCallback, AfterAllCallback, ParameterResolver {

    /**
     * Shared by Main and every injected parameter for this extension instance's whole lifetime.
     */
    private val testDispatcher = TestCoroutineDispatcher()

    override fun afterAll(context: ExtensionContext?) {
        Dispatchers.resetMain()
        testDispatcher.cleanupTestCoroutines()

    }

    override fun beforeAll(context: ExtensionContext?) {
        Dispatchers.setMain(testDispatcher)
    }

    @SuppressLint("NewApi")
    override fun supportsParameter(parameterContext: ParameterContext?, extensionContext: ExtensionContext?): Boolean {
        // Matches only the exact parameter type; a null context yields false.
        return parameterContext?.parameter?.type == TestCoroutineDispatcher::class.java
    }

    override fun resolveParameter(parameterContext: ParameterContext?, extensionContext: ExtensionContext?): TestCoroutineDispatcher {
        return testDispatcher
    }

}

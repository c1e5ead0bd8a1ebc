package com.beltelio.core.test

import android.annotation.SuppressLint
import hk.w0_2
import kotlinx.coroutines.test.TestCoroutineDispatcher
import org.junit.jupiter.api.extension.AfterAllCallback
import org.junit.jupiter.api.extension.BeforeAllCallback
import org.junit.jupiter.api.extension.ExtensionContext
import org.junit.jupiter.api.extension.ParameterContext
import org.junit.jupiter.api.extension.ParameterResolver
import rk.b_2

class TestCoroutineExtension : BeforeAllCallback, AfterAllCallback, ParameterResolver {

    /**
     * One dispatcher per extension instance, shared by every test in the class because setup and
     * teardown run once per class.
     */
    private val testDispatcher = TestCoroutineDispatcher()

    override fun afterAll(context: ExtensionContext?) {
        b_2.a(w0_2)
        testDispatcher.S0()

    }

    override fun beforeAll(context: ExtensionContext?) {
        b_2.b(w0_2, testDispatcher)
    }

    @SuppressLint("NewApi")
    override fun supportsParameter(parameterContext: ParameterContext?, extensionContext: ExtensionContext?): Boolean {
        // This is exact class equality, so only that declared type matches; a null context gives
        // false.
        return parameterContext?.a()?.type == TestCoroutineDispatcher::class.java
    }

    override fun resolveParameter(parameterContext: ParameterContext?, extensionContext: ExtensionContext?): TestCoroutineDispatcher {
        // Every resolved parameter gets the same instance that beforeAll installed.
        return testDispatcher
    }

}

/*
 * Declares an empty final class with no methods or fields to call.
 */
package com.beltelio.presentation.common.extensions;

public final class ContextExtensions {
}

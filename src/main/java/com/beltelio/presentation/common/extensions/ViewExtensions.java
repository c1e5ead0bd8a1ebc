/*
 * Declares an empty final class with no members, holding neither state nor logic.
 */
package com.beltelio.presentation.common.extensions;

public final class ViewExtensions {
}

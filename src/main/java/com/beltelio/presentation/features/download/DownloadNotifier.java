/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.beltelio.presentation.features.download;

public final class DownloadNotifier {
}

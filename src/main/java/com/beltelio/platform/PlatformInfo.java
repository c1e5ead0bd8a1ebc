/*
 * Declares an empty final class with no members, so it carries no data.
 */
package com.beltelio.platform;

public final class PlatformInfo {
}

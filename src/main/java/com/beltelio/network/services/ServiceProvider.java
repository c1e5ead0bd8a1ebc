/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.beltelio.network.services;

public final class ServiceProvider {
}

/*
 * Declares an empty final class that holds no state and defines no behaviour.
 */
package com.beltelio.network.services;

public final class ServiceRegistry {
}

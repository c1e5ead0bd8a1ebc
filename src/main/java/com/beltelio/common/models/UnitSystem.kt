/*
 * Enumerates three unit systems, declared in the order SI, USCS, IMPERIAL.
 */
package com.beltelio.common.models

enum class UnitSystem {

    SI, USCS, IMPERIAL
}

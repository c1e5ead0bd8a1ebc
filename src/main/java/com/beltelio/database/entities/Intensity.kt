/*
 * Pairs an integer level with a name; only the name can be reassigned after creation.
 */
package com.beltelio.database.entities

data class Intensity(val level: Int, var name: String)

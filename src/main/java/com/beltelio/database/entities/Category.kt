/*
 * Holds a numeric id and a name; data-class equality compares both fields.
 */
package com.beltelio.database.entities

data class Category(val id: Long, val name: String)

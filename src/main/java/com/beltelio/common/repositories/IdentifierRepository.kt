/*
 * Maps an identifier type and a Long id to a nullable Int.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.IdentifierType

interface IdentifierRepository {
    fun getIdentifier(type: IdentifierType, id: Long): Int?
}

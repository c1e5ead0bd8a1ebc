/*
 * Resolves resource ids by name from an identifier type and numeric id, memoizing each lookup by
 * that pair.
 */
package com.beltelio.data.repositories

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources

import com.beltelio.common.models.IdentifierType
import com.beltelio.common.repositories.IdentifierRepository

class IdentifierRepositoryImpl(context: Context) : IdentifierRepository {
    private val resources = context.resources
    private val packageName = context.packageName
    private val identifiers = HashMap<Pair<IdentifierType, Long>, Int>()

    @SuppressLint("DiscouragedApi")
    override fun getIdentifier(type: IdentifierType, id: Long): Int? {
        val key = type to id
        var resId = identifiers[key]
        if (resId == null) {
            // The name is the type's resourceName followed by the decimal id; a miss returns 0 and
            // is cached as well, so it is not looked up again.
            resId = resources.getIdentifier("${type.resourceName}$id", type.resourceType.defType, packageName)
            identifiers[key] = resId
        }
        // 0 is Android's not-found value, so it is reported as null.
        return resId.takeUnless { it == 0 }
    }
}

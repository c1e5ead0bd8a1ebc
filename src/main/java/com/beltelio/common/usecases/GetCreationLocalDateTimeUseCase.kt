/*
 * Defines a suspending lookup from a Uri to a nullable LocalDateTime; @Throws makes
 * FileNotFoundException visible to Java callers.
 */
package com.beltelio.common.usecases

import android.net.Uri
import java.io.FileNotFoundException
import kotlinx.datetime.LocalDateTime

fun interface GetCreationLocalDateTimeUseCase {

    @Throws(FileNotFoundException::class)
    suspend operator fun invoke(uri: Uri): LocalDateTime?
}

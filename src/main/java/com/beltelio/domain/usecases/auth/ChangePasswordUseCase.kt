/*
 * Declares a suspending password change from username, code and new password, which may throw
 * SSOException.
 */
package com.beltelio.domain.usecases.auth

import com.beltelio.common.models.SSOException

interface ChangePasswordUseCase {
    @Throws(SSOException::class)
    suspend operator fun invoke(username: String, code: String, newPassword: String)
}

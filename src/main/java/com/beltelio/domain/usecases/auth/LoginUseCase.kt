/*
 * Contract for a username and password login that returns the User, with SSOException declared for
 * Java callers.
 */
package com.beltelio.domain.usecases.auth

import com.beltelio.common.models.SSOException
import com.beltelio.common.models.User

interface LoginUseCase {
    @Throws(SSOException::class)
    suspend operator fun invoke(username: String, password: String): User
}

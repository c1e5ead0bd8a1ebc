/*
 * Declares an argument-less suspend operation that callers run with invoke syntax.
 */
package com.beltelio.domain.usecases.auth

interface CleanUpUseCase {
    suspend operator fun invoke()
}

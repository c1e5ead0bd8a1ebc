/*
 * Copies a code-login DTO into the model field by field, renaming expireAt to
 * expireAtEpochSeconds.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.CodeLogin

fun com.beltelio.network.dtos.CodeLogin.toModel(): CodeLogin =
    CodeLogin(
        tokenUri = tokenUri,
        verificationUri = verificationUri,
        qrcode = qrcode,
        expireAtEpochSeconds = expireAt,
        code = code
    )

/*
 * Returns whatever string the injected delegate produces, calling it anew on each invocation.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.usecases.system.GetUserAgentUseCase

class GetUserAgentUseCaseImpl(
    val delegate: () -> String
) : GetUserAgentUseCase {

    override operator fun invoke() = delegate()

}

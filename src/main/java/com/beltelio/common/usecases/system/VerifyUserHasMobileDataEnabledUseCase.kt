package com.beltelio.common.usecases.system

/**
 * Declares a non-suspending callable contract that takes no arguments and returns a Boolean.
 */
interface VerifyUserHasMobileDataEnabledUseCase {
    operator fun invoke(): Boolean
}

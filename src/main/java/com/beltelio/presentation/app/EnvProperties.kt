package com.beltelio.presentation.app

/**
 * Fixes the build's environment flags at compile time: isRelease is true and every other flag
 * evaluates false.
 */
object EnvProperties {

    const val isLocal = false
    const val isStage = false
    const val isRelease = true

    const val isTest = false
    const val isLocalOrTest = isLocal || isTest

    const val isNotRelease = isLocal || isStage || isTest
    const val isDebug = isNotRelease
    const val isWorkoutSectionTvEnabled = isLocal || isStage

    const val isFirebaseConsentEnabled = false
    const val isFoodScannerEnabled = isLocal
    const val isProgressPhotoEditDateEnabled = isLocal
}

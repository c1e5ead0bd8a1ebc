package com.beltelio.presentation.app

/** The TV app as its tests start it (`@Config(application = TestTvApp::class)`; the manifest names the phone's MobileApp). */
class TestTvApp : TvApp() {

    override fun onCreate() {
        startAsTheManifestWould()
        super.onCreate()
    }
}

package de.beltelio.app.beltelio.util.callback

import android.support.v4.app.SharedElementCallback

/**
 * The shared-element callback that the older screens set for enter and exit (BaseMobileActivity),
 * in place of one that would capture the screen's views.
 */
class LeakFreeSupportSharedElementCallback : SharedElementCallback()

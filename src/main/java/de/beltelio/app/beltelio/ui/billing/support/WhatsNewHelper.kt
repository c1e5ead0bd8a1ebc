package de.beltelio.app.beltelio.ui.billing.support

import android.content.Context
import android.content.Intent
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.nutrition.NutritionActivity
import de.beltelio.app.beltelio.util.shared_preferences.SharedSettings

class WhatsNewHelper {

    companion object {
        /**
         * Versions for which a what's new is available.
         */
        private val v1_0 = arrayOf("1.0.0")
        private val v3_0 = arrayOf("3.0.0")
        private val v3_1 = arrayOf("3.1.0")

        @JvmStatic
        fun getWhatsNew(context: Context): List<WhatsNew> {
            val list = ArrayList<WhatsNew>()

                val storedSettings = SharedSettings(context)

                /**
                 * Update v3_1 whatsnew.
                 *
                 */
                if (showWhatsNewForVersion(v3_1, storedSettings.previousVersion)) {
                    // Added only when showWhatsNewForVersion holds for v3_1 and the stored
                    // previous version.
                    list.add(WhatsNew.build(
                        R.drawable.whats_new_background_310_0,
                        R.string.whats_new_title_310_0,
                        R.string.whats_new_content_310_0
                    ) {
                        // Stored as an intent URI string because Intent is not Serializable;
                        // getIntentForContinue parses it back.
                        uriIntentSchemeForContinueButton = NutritionActivity.newIntent().toUri(Intent.URI_INTENT_SCHEME)
                        continueButtonStringRes = R.string.nutrition_learn_more
                    })
                }

                /**
                 * Only the last page shows the continue button.
                 *
                 */
                if (list.isNotEmpty()) {
                    // WhatsNew is immutable, so the last element is replaced by a copy. With three
                    // pages, only index 2 gets continueButton = true.
                    list[list.lastIndex] = list[list.lastIndex].copy(continueButton = true)
                }
                // Must run after the checks above. It overwrites previousVersion with "3.1.11", so
                // a later call finds that stored and adds no page.
                updatePreviousVersion(context)

            return list
        }

        /**
         * Compares the array with versions available for show what's new with the user's previous version.
         *
         * @param versions    The array with versions available for show what's new.
         * @param oldVersion  The user's previous version.
         * @return true if the array contains the current version but not oldVersion.
         */
        private fun showWhatsNewForVersion(versions: Array<String>, oldVersion: String): Boolean {
            // True only when the array holds "3.1.11" and not oldVersion, ignoring case. For
            // example, ["3.1.11"] with oldVersion "3.0.0" gives true.
            var isVersionOld = false
            var isVersionCurrect = false
            for (version in versions) {
                if (oldVersion.equals(version, ignoreCase = true)) {
                    isVersionOld = true
                }
                if ("3.1.11".equals(version, ignoreCase = true)) {
                    isVersionCurrect = true
                }
            }
            return !isVersionOld && isVersionCurrect
        }

        @JvmStatic
        fun updatePreviousVersion(context: Context?) {
            // A null context skips the write and leaves the stored version unchanged.
            if (context != null) {
                SharedSettings(context).previousVersion =
                    "3.1.11"
            }
        }
    }
}

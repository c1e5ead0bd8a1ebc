/*
 * Builds the Jetpack Navigation directions for the actions that start from the account graph. Each
 * nested data class pairs a fixed action id with its arguments, and packs those arguments into a
 * Bundle under keys named after its properties. The companion functions are what callers use: each
 * one wraps its parameters in the matching data class and returns it typed as NavDirections. The
 * one action without arguments uses ActionOnlyNavDirections instead. Wherever isFullscreen
 * appears, it defaults to true.
 */
package de.beltelio.app.beltelio

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import androidx.navigation.ActionOnlyNavDirections

/**
 * The constructor is private, so the class is never instantiated and serves only as a namespace
 * for the nested direction types and the companion factories.
 */
class NavigationGraphAccountDirections private constructor() {
  data class ToEditPicture(
    public val isFullscreen: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.toEditPicture

    /**
     * The getter builds a new Bundle on every read, so changing a returned Bundle has no effect on
     * later reads or on the data class itself.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  data class ToEditProfile(
    public val isFullscreen: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.toEditProfile

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  data class ToTermsWebView(
    @StringRes
    public val urlResId: Int = R.string.beltelio_terms,
    public val isFullscreen: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.toTermsWebView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("urlResId", this.urlResId)
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  data class ToImprintWebView(
    @StringRes
    public val urlResId: Int = R.string.beltelio_imprint,
    public val isFullscreen: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.toImprintWebView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("urlResId", this.urlResId)
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  data class ToPrivacyWebView(
    @StringRes
    public val urlResId: Int = R.string.beltelio_data_privacy,
    public val isFullscreen: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.toPrivacyWebView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("urlResId", this.urlResId)
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  data class ToFeedBackWebView(
    @StringRes
    public val urlResId: Int = R.string.beltelio_feedback,
    public val isFullscreen: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.toFeedBackWebView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("urlResId", this.urlResId)
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }

  /**
   * code is nullable and defaults to null. putString then still adds the "code" key, with a null
   * value, so the key is always present in the Bundle.
   */
  data class ToLoginWithCode(
    public val code: String? = null,
    public val isFullscreen: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.toLoginWithCode

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("code", this.code)
        result.putBoolean("isFullscreen", this.isFullscreen)
        return result
      }
  }
  /**
   * The factories repeat the data classes' defaults, so because data class equality compares
   * fields, toTermsWebView() equals ToTermsWebView(). For example, toLoginWithCode("ABC") yields a
   * Bundle with "code" set to "ABC" and "isFullscreen" set to true.
   */
  public companion object {
    public fun toEditProfile(isFullscreen: Boolean = true): NavDirections =
        ToEditProfile(isFullscreen)

    public fun toEditPicture(isFullscreen: Boolean = true): NavDirections =
        ToEditPicture(isFullscreen)

    /**
     * Delete-account passes no arguments, so ActionOnlyNavDirections carries just the action id
     * and its arguments Bundle is empty.
     */
    public fun toDeleteAccount(): NavDirections =
        ActionOnlyNavDirections(R.id.toDeleteAccount)

    public fun toTermsWebView(@StringRes urlResId: Int = R.string.beltelio_terms,
        isFullscreen: Boolean = true): NavDirections = ToTermsWebView(urlResId, isFullscreen)

    public fun toImprintWebView(@StringRes urlResId: Int = R.string.beltelio_imprint,
        isFullscreen: Boolean = true): NavDirections = ToImprintWebView(urlResId, isFullscreen)

    public fun toPrivacyWebView(@StringRes urlResId: Int = R.string.beltelio_data_privacy,
        isFullscreen: Boolean = true): NavDirections = ToPrivacyWebView(urlResId, isFullscreen)

    public fun toFeedBackWebView(@StringRes urlResId: Int = R.string.beltelio_feedback,
        isFullscreen: Boolean = true): NavDirections = ToFeedBackWebView(urlResId, isFullscreen)

    public fun toLoginWithCode(code: String? = null, isFullscreen: Boolean = true): NavDirections =
        ToLoginWithCode(code, isFullscreen)
  }
}

/*
 * Drives NavigationActivity, SettingsActivity and the account screens under Robolectric and checks
 * each job where it lands. Most checks read the profile that ApiStandIn's store holds; others
 * check started intents, the web view's last URL, a toast, the navigation destination or drawn
 * pixels. signedIn logs an account in and builds the navigation screen. openEditProfile and
 * settings then take it to the edit screen or the Settings screen, and tap waits for a text before
 * clicking it. Tests that stop ApiStandIn or change the default time zone restore them in finally
 * blocks, because later tests share the JVM.
 */
package com.beltelio.presentation.features.settings

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import beltelio.rest.dto.common.UnitSystem
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DatePickerDialog
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.common.LogoutActivity
import com.beltelio.presentation.common.units.UnitBottomSheetDialog
import com.beltelio.presentation.features.account.DeleteAccountActivity
import com.beltelio.presentation.features.auth.AuthHostActivity
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.isseiaoki.simplecropview.CropImageView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import de.beltelio.app.beltelio.R
import de.beltelio.app.stubs.api.ApiStandIn
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The Profile tab against the REST stand-in: the profile's name, birthday and gender edited and saved, and a picture chosen for it uploaded;
 * from its Settings item, the units changed, the terms shown in the web view, and a log-out; from the account screen,
 * the account's deletion requested and the newsfeed's link opened.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAndSettingsJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheStandIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun anEditedProfileIsSavedAtTheStandIn() {
        // a user east of UTC
        val zone = java.util.TimeZone.getDefault()
        // At UTC+9, midnight of 17 May in Tokyo is 15:00 on 16 May in UTC. A birthday converted
        // through the local zone would therefore save the wrong day.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Tokyo"))
        // The finally block puts the default zone back even when the test fails, since the default
        // is JVM-wide.
        try {
            val navigation = signedIn("name@test.example")
            openEditProfile(navigation)

            // the birthday, picked in its dialog, and the gender (each choice refills the screen)
            navigation.findViewById<View>(R.id.txtDateOfBirth).performClick()
            // The dialog the tap just opened; the cast fails if some other dialog came last.
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePicker months count from 0, so 4 is May. The LocalDate below counts from 1 and
            // names the same day.
            picker.datePicker.updateDate(1990, 4, 17)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val birthday = LocalDate(1990, 5, 17)
            // The field shows the date formatted in App.systemLocale, so the expected text is
            // built the same way.
            idleUntil { navigation.findViewById<EditText>(R.id.txtDateOfBirth).text.toString() == birthday.getFullDateFormatted(App.systemLocale) }
            navigation.findViewById<View>(R.id.rdoMale).performClick()
            // Female turning unchecked shows that the refill after the male tap has run.
            idleUntil { navigation.findViewById<RadioButton>(R.id.rdoFemale).isChecked.not() }
            // The name is typed only after both choices, since each refill would overwrite it.
            navigation.findViewById<EditText>(R.id.txtFirstName).setText("Renamed")
            // the save item of the edit screen's menu (ProfileMenuProvider)
            navigation.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(2000))

            // Waits for the save to reach the store before reading the other fields.
            idleUntil { ApiStandIn.store().profile("name@test.example").path("firstName").asText() == "Renamed" }
            val profile = ApiStandIn.store().profile("name@test.example")
            assertEquals("MALE", profile.path("gender").asText())
            // the birthday is saved at its day's start in UTC, as the screen reads it
            assertEquals(birthday.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds(), profile.path("birthDate").asLong())
            // the saved answer takes the user back to the Profile tab
            idleUntil { navigation.findViewById<View>(R.id.imgEditBackground)?.isShown == true }
        } finally {
            // Restores the zone saved before the test.
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun namesTypedBeforeTheHeightIsSetAreSaved() {
        val navigation = signedIn("names@test.example")
        openEditProfile(navigation)

        // The names are entered before the height sheet opens, so the save must keep text typed
        // before the unit dialog.
        navigation.findViewById<EditText>(R.id.txtFirstName).setText("Typed")
        navigation.findViewById<EditText>(R.id.txtLastName).setText("First")
        // the height, taken as its sheet offers it
        navigation.findViewById<View>(R.id.txtHeight).performClick()
        (ShadowDialog.getLatestDialog() as UnitBottomSheetDialog).findViewById<View>(R.id.btnOK)!!.performClick()
        idleUntil { true }
        navigation.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(2000))

        // The return to the Profile tab marks the save as answered before the store is read.
        idleUntil { navigation.findViewById<View>(R.id.imgEditBackground)?.isShown == true }
        val profile = ApiStandIn.store().profile("names@test.example")
        // First and last name are joined, so one assertion checks both.
        assertEquals("Typed First", profile.path("firstName").asText() + " " + profile.path("lastName").asText())
    }

    @Test
    fun aSaveThatFailsKeepsTheEditScreenWithTheTypedName() {
        val navigation = signedIn("save-offline@test.example")
        openEditProfile(navigation)
        navigation.findViewById<EditText>(R.id.txtFirstName).setText("Renamed")
        // The connection drops before the save.
        ApiStandIn.stop()
        // The finally block calls pointTheAppAtTheStandIn again, as the class setup does, so the
        // tests after this one run against ApiStandIn.
        try {
            navigation.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(2000))
            // Waiting first for the progress bar to show and then to hide places the check after
            // the failed request has ended, not before it starts.
            idleUntil { navigation.findViewById<View>(R.id.progressBar)?.isShown == true }
            idleUntil { navigation.findViewById<View>(R.id.progressBar)?.isShown != true }

            // the screen stays open with the name as typed, rather than going back as if saved
            assertEquals("Renamed", navigation.findViewById<EditText>(R.id.txtFirstName)?.takeIf { it.isShown }?.text?.toString())
        } finally {
            StandInAccount.pointTheAppAtTheStandIn()
        }
    }

    @Test
    fun theProfileOpensForEditingWhenTheMeasurementsCannotBeFetched() {
        val navigation = signedIn("offline@test.example")
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentProfile
        // The edit entry shows only once the Profile tab has loaded.
        idleUntil { navigation.findViewById<View>(R.id.imgEditBackground)?.isShown == true }
        // The connection drops before the edit screen fetches the latest height.
        ApiStandIn.stop()
        try {
            navigation.findViewById<View>(R.id.imgEditBackground).performClick()
            // Success is the form filled with the account's name even though the fetch failed.
            idleUntil { navigation.findViewById<EditText>(R.id.txtFirstName)?.text?.toString() == "Test" }
        } finally {
            StandInAccount.pointTheAppAtTheStandIn()
        }
    }

    @Test
    fun aPictureChosenForTheProfileIsUploaded() {
        val navigation = signedIn("picture@test.example")
        shadowOf(navigation.application).grantPermissions(Manifest.permission.CAMERA)
        openEditProfile(navigation)

        navigation.findViewById<View>(R.id.imgProfile).performClick()
        // the chooser of the gallery and the camera: the gallery answers with a picture
        var chooser: Intent? = null
        // peekNextStartedActivityForResult leaves the request in place. Its intent is kept so it
        // can be answered below.
        idleUntil { shadowOf(navigation).peekNextStartedActivityForResult()?.intent.also { chooser = it } != null }
        // ImageIO writes a real 64×64 PNG into the cache directory for the screen to load.
        val picture = File(navigation.cacheDir, "picked.png").also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it) }
        // receiveResult delivers RESULT_OK with the file's Uri to that request, as a gallery pick
        // would.
        shadowOf(navigation).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // croppedBitmap throws until the picture has loaded, and runCatching turns that into a
        // wait.
        idleUntil { runCatching { navigation.findViewById<CropImageView>(R.id.imgProfileEdit).croppedBitmap }.isSuccess }
        navigation.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(2000))

        // A non-empty pictureUrl in the store shows that the upload reached it.
        idleUntil { ApiStandIn.store().profile("picture@test.example").path("pictureUrl").asText().isNotEmpty() }
        idleUntil { ShadowToast.getTextOfLatestToast() == navigation.getString(com.beltelio.shared.R.string.saved) }
    }

    @Test
    fun changedUnitsAreSavedAtTheStandIn() {
        val settings = settings("units@test.example")

        settings.tap(settings.getString(R.string.system_of_units))
        // the picker lists the unit systems in their enum order
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, UnitSystem.IMPERIAL.ordinal, 0)

        // Waits for the stored unit system first, then for the Settings screen to show the new
        // choice.
        idleUntil { ApiStandIn.store().profile("units@test.example").path("unitSystem").asText() == "IMPERIAL" }
        idleUntil { settings.getString(com.beltelio.shared.R.string.units_imperial) in settings.shownTexts() }
    }

    @Test
    fun theTermsOpenInTheWebView() {
        val settings = settings("terms@test.example")

        settings.tap(settings.getString(R.string.terms_and_conditions))

        // The web view exists only once the terms screen is shown.
        idleUntil { settings.findViewById<WebView>(R.id.webview) != null }
        // lastLoadedUrl holds the URL last given to the web view, which must equal the
        // beltelio_terms string.
        assertEquals(settings.getString(R.string.beltelio_terms), shadowOf(settings.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, which the pixel check below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSettingsDrawTheirDividerLines() {
        val settings = settings("dividers@test.example")
        idleUntil { settings.getString(R.string.logout) in settings.shownTexts() }

        fun View.dividers(): List<SettingsDividerView> =
            if (this is SettingsDividerView) listOf(this) else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).dividers() } }.orEmpty()
        // dividers collects every SettingsDividerView in the tree depth-first; first throws if the
        // screen has none.
        val divider = settings.window.decorView.dividers().first()
        // A zero width or height would make createBitmap throw, so the wait also requires a
        // laid-out, non-empty size.
        idleUntil { divider.isLaidOut && divider.width > 0 && divider.height > 0 }
        val bitmap = Bitmap.createBitmap(divider.width, divider.height, Bitmap.Config.ARGB_8888)
        // The new bitmap starts fully transparent, so only the divider's drawing can set any
        // alpha. The check below takes each pixel's alpha with ushr 24, e.g. 0xFF202020 gives 255,
        // and any non-zero value counts as drawn.
        divider.draw(Canvas(bitmap))

        // the divider's line shows: some of its pixels are drawn
        assertTrue((0 until bitmap.height).any { y -> (0 until bitmap.width).any { x -> bitmap.getPixel(x, y) ushr 24 != 0 } })
    }

    @Test
    fun aLogOutFromTheSettingsEndsTheSession() {
        val settings = settings("logout@test.example")

        settings.tap(settings.getString(R.string.logout))

        var started = emptyList<Intent>()
        // nextStartedActivity removes each intent it returns and gives null once none is left, so
        // the sequence drains every start the log-out made.
        idleUntil { generateSequence { shadowOf(settings).nextStartedActivity }.toList().also { started = it }.isNotEmpty() }
        // Compared as a set, so both screens must start, in either order.
        assertEquals(setOf(AuthHostActivity::class.java.name, LogoutActivity::class.java.name), started.map { it.component!!.className }.toSet())
        // Robolectric records started activities without running them, so LogoutActivity is built
        // here for its work to run.
        val logout = Robolectric.buildActivity(LogoutActivity::class.java).setup().get()
        idleUntil { logout.isFinishing }
        // Once the log-out screen finishes, the account manager holds no user.
        assertNull(App.instance.injection.accountManager.user)
    }

    @Test
    fun aDeletionRequestFromTheAccountReachesTheStandIn() {
        StandInAccount.logInPaid("delete@test.example")
        // the account screen, opened by the app's settings link
        App.instance.injection.userSettings.setDeepLink("settings")
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()

        navigation.tap(navigation.getString(R.string.delete_account))
        var intent: Intent? = null
        idleUntil { shadowOf(navigation).nextStartedActivity.also { intent = it } != null }
        assertEquals(DeleteAccountActivity::class.java.name, intent!!.component!!.className)
        // Built with the recorded intent, so the screen gets whatever extras the account screen
        // put in.
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java, intent).setup().get()
        // a paid account passes its subscription's page first, then confirms
        val button = delete.getString(R.string.delete_account_delete_button).uppercase()
        delete.tap(button)
        delete.tap(button)

        // The request shows in the stored profile as a willBeDeletedOn entry.
        idleUntil { ApiStandIn.store().profile("delete@test.example").has("willBeDeletedOn") }
    }

    @Test
    fun theInboxOfTheRemoteConfigOpensItsLinkFromTheNewsfeed() {
        StandInAccount.logInPaid("inbox@test.example")
        // the remote-config console's inbox, over the app's defaults
        val item = """{"id":1,"type":"program","title":"Your badges","description":"See what you earned","button":{"title":"Show badges","link":"badges"},""" +
            """"content":{"image":""},"new":true,"created_at":"2026-12-01T08:00:00Z"}"""
        // The app's remote-config defaults are read from its XML, so every key apart from the two
        // added below keeps its shipped value.
        val defaults = DefaultsXmlParser.getDefaultsFromXml(App.instance, com.beltelio.shared.R.xml.remote_config_defaults)
        // Adding a pair to a map replaces a key already present, so ff_inbox and inbox_content
        // take these values whatever the XML holds.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults + ("ff_inbox" to "true") + ("inbox_content" to """{"items":[$item]}"""))
            .also { idleUntil { it.isComplete } }
        App.instance.injection.userSettings.setDeepLink("settings")
        val navigation = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()

        // Taps the inbox entry first, then the item's button, whose link is badges.
        navigation.tap(navigation.getString(R.string.title_inbox))
        navigation.tap("Show badges".uppercase())

        // The current destination of the host's nav controller shows where the link led.
        idleUntil { navigation.findNavController(R.id.contentNavigationHost).currentDestination?.id == R.id.fragmentBadges }
    }

    /** Taps the text once the screen shows it. */
    private fun Activity.tap(text: String) {
        // The wait lets screens that load asynchronously catch up before the click.
        idleUntil { text in shownTexts() }
        clickText(text)
    }

    /** The Settings screen, opened from the Profile tab's menu. */
    private fun settings(email: String): SettingsActivity {
        val navigation = signedIn(email)
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentProfile
        idleUntil { navigation.findViewById<View>(R.id.imgEditBackground)?.isShown == true }
        // Selects the Settings item as a tap on the Profile tab's menu would.
        navigation.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.menuItemSettings))
        // The intent the menu started. Robolectric does not run it, so the next lines check it and
        // build SettingsActivity from it.
        val intent = shadowOf(navigation).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    /** The Profile tab's edit screen, once filled with the loaded profile (its views show before that, and a save then is skipped). */
    private fun openEditProfile(navigation: NavigationActivity) {
        navigation.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.fragmentProfile
        idleUntil { navigation.findViewById<View>(R.id.imgEditBackground)?.isShown == true }
        navigation.findViewById<View>(R.id.imgEditBackground).performClick()
        // The form counts as filled once the first name reads the account's Test. Per the doc
        // comment above, a save before that point is skipped.
        idleUntil { navigation.findViewById<EditText>(R.id.txtFirstName)?.text?.toString() == "Test" }
    }

    private fun signedIn(email: String): NavigationActivity {
        // The login comes first, so the navigation screen starts signed in.
        StandInAccount.logInPaid(email)
        return Robolectric.buildActivity(NavigationActivity::class.java).setup().get().also { idleUntil { true } }
    }
}

/*
 * Drives the settings tab of HomeActivity under Robolectric against the API server. Each test
 * except the last registers a fresh account with signedIn, opens the tab with settingsTab, then
 * taps and types as a person would. The checks cover shown texts, toasts, started activities and
 * what the server returns for that same account. Globals.authToken is cleared before every test,
 * so the last test, which signs nobody in, really sees no account.
 */
package am.app.cult.cinemastar

import am.app.cult.cinemastar.ui.auth.WelcomeActivity
import am.app.cult.cinemastar.utils.Globals
import am.app.cult.cinemastar.utils.Preferences
import am.app.cult.cinemastar.utils.api.Client
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.github.dhaval2404.imagepicker.ImagePickerActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before
    fun reset() {
        Globals.authToken = null
    }

    /**
     * Unlike text, this gives null when the view is not in the current layout, so it can be polled
     * while screens change.
     */
    private fun Activity.shown(id: Int) = findViewById<TextView?>(id)?.text?.toString()

    @Test
    fun settingsShowsTheStoredProfile() {
        signedIn("settings@example.com")
        val home = settingsTab()
        assertEquals(listOf("Ann", "settings@example.com", "091000000"), listOf(R.id.tvName, R.id.tvEmail, R.id.tvPhone).map { home.text(it) })
    }

    @Test
    fun editedProfileIsSavedOnTheServerAndShown() {
        signedIn("edit@example.com")
        val home = settingsTab()
        home.tap(R.id.tvEditProfile)
        home.type(R.id.edtName, "Anna Petrosyan")
        home.type(R.id.edtPhone, "+37499111222")
        home.tap(R.id.btnBirthdate)
        // DatePickerDialog months are zero-based, so (1992, 2, 3) is 3 March 1992, which is why
        // the server later holds "1992-03-03".
        pickDate(1992, 2, 3)

        // A 4x4 PNG in the cache dir serves as the picked image; the byte comparison at the end
        // requires the upload to reach the server unchanged.
        val image = File(home.cacheDir, "avatar.png")
        image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        home.tap(R.id.ivAdd)
        // The test plays the system here: it builds the picker from the intent home started,
        // answers the picker's gallery request with the file's Uri, then hands the picker's result
        // back to home.
        val toPicker = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(ImagePickerActivity::class.java.name, toPicker.component!!.className)
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, toPicker).setup().get()
        val toGallery = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, toGallery.action)
        shadowOf(picker).receiveResult(toGallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        shadowOf(home).receiveResult(toPicker, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        home.tap(R.id.btnSave)
        // Saving waits for the server's answer, so the test polls until the new name is on screen.
        AppRun.waitUntil { home.shown(R.id.tvName) == "Anna Petrosyan" }
        assertEquals("+37499111222", home.shown(R.id.tvPhone))
        // Signing in again returns the stored user, which shows what the server kept.
        val onServer = Client().auth("edit@example.com", "secret123").execute().body()!!.user!!
        assertEquals(listOf("Anna Petrosyan", "+37499111222", "1992-03-03"), listOf(onServer.name, onServer.phone, onServer.birthday))
        assertArrayEquals(image.readBytes(), URL(onServer.avatar).readBytes())
    }

    @Test
    fun changedPasswordSignsIn() {
        signedIn("change@example.com")
        val home = settingsTab()
        home.tap(R.id.tvChangePassword)
        home.type(R.id.edtCurrentPassword, "secret123")
        home.type(R.id.edtNewPassword, "changed-456")
        home.type(R.id.edtConfirmPassword, "changed-456")
        home.tap(R.id.btnSave)
        // A non-null tvName means the settings screen is back in the layout after the save.
        AppRun.waitUntil { home.shown(R.id.tvName) != null }
        // The toast text matches the message the server returns for a changed password.
        assertEquals("The password has been changed.", toast())
        assertTrue(Client().auth("change@example.com", "changed-456").execute().isSuccessful)
    }

    @Test
    fun profileScreensLeftWhileSavingNeitherCrashNorKeepTouchBlocked() {
        signedIn("leave@example.com")
        val home = settingsTab()
        home.tap(R.id.tvEditProfile)
        // Save is clicked without pumping, and back is clicked at once; settle commits that
        // navigation, so the edit screen is gone before any answer arrives.
        home.findViewById<android.view.View>(R.id.btnSave).performClick()
        home.findViewById<android.view.View>(R.id.btn_toolbar_back).performClick(); home.settle()
        // Only now is the pending answer let in, after its screen has left.
        AppRun.pump(1000)
        home.tap(R.id.tvChangePassword)
        listOf(R.id.edtCurrentPassword, R.id.edtNewPassword, R.id.edtConfirmPassword).zip(listOf("secret123", "changed-456", "changed-456")).forEach { (id, text) -> home.type(id, text) }
        home.findViewById<android.view.View>(R.id.btnSave).performClick()
        home.findViewById<android.view.View>(R.id.btn_toolbar_back).performClick(); home.settle()
        AppRun.pump(1000)
        assertTrue(home.navScreen is am.app.cult.cinemastar.ui.settings.SettingsFragment)
        // The window must accept touches again after the answer was handled for a screen that no
        // longer exists.
        assertFalse(home.touchBlocked)
    }

    @Test
    fun changePasswordChecksTheFieldsInOrder() {
        signedIn("checks@example.com")
        val home = settingsTab()
        home.tap(R.id.tvChangePassword)
        fun submit(vararg typed: String) =
            home.submit(R.id.btnSave, listOf(R.id.edtCurrentPassword, R.id.edtNewPassword, R.id.edtConfirmPassword), *typed)
        fun s(id: Int) = home.getString(id)
        // Only the first failing field gets an error, checked in order: current, new, confirm. For
        // example, "12345" counts as too short, and with a valid current password it is the new
        // password that fails next.
        assertEquals(listOf(s(R.string.password_empty), null, null), submit("", "", ""))
        assertEquals(listOf(s(R.string.password_min), null, null), submit("12345", "", ""))
        assertEquals(listOf(null, s(R.string.password_empty), null), submit("secret123", "", ""))
        assertEquals(listOf(null, s(R.string.password_min), null), submit("secret123", "12345", ""))
        assertEquals(listOf(null, null, s(R.string.password_empty)), submit("secret123", "changed-456", ""))
        assertEquals(listOf(null, null, s(R.string.confirm_password_should_be_same)), submit("secret123", "changed-456", "changed-457"))
        // No toast appears even after a second, unlike the successful change, which shows one.
        AppRun.pump(1000)
        assertNull(toast())
    }

    @Test
    fun signOutEndsOnWelcomeWithNothingStored() {
        signedIn("signout@example.com")
        val home = settingsTab()
        home.tap(R.id.tvSignOut)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.pump()
        assertEquals(WelcomeActivity::class.java, home.next())
        assertTrue(home.isFinishing)
        // The elvis expression is null only when neither the e-mail nor the password remains
        // stored.
        assertNull(Preferences(home).getValues("email") ?: Preferences(home).getValues("password"))
    }

    @Test
    fun settingsTabWithoutAnAccountOpensWelcome() {
        // No signedIn call is made here, and the token was cleared in reset, so the tab starts
        // WelcomeActivity marked as coming from the profile.
        val started = shadowOf(settingsTab()).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra(WelcomeActivity.EXTRA_FROM_PROFILE, false))
    }
}

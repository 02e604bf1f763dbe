/*
 * Checks the language choice end to end: the language screen opened from sign-in or settings
 * stores a code in Storage, screens resumed or built afterwards use it, and LocaleUtil turns a
 * stored value into a configuration. Expected texts are read from the app's resources in each
 * language through string(), not written out. As the asserts show, op1 stores hy, op2 en and op3
 * ru.
 */
package am.app.cult.cinemastar

import am.app.cult.cinemastar.ui.auth.signin.SignInActivity
import am.app.cult.cinemastar.ui.settings.LocaleChangeActivity
import am.app.cult.cinemastar.utils.Globals
import am.app.cult.cinemastar.utils.locale.LocaleUtil
import am.app.cult.cinemastar.utils.locale.Storage
import android.content.Context
import android.content.res.Configuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        AppRun.server
        // Clears any stored token so screens start as for a signed-out user.
        Globals.authToken = null
    }

    /** The string as the app's resources give it in a language. */
    private fun string(language: String, id: Int) =
        app.createConfigurationContext(Configuration().apply { setLocale(Locale(language)) }).getString(id)

    /** Opens the language screen from the given button and taps a language on it. */
    private fun choose(from: android.app.Activity, button: Int, option: Int) {
        from.tap(button)
        val screen = from.follow() as LocaleChangeActivity
        screen.tap(option)
        // Choosing an option must close the language screen at once.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun languageChosenFromSignInChangesItsTexts() {
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup()
        assertEquals(string("en", R.string.sign_in), signIn.get().text(R.id.btnSignIn))

        choose(signIn.get(), R.id.btnLanguageSwitcher, R.id.op1)
        assertEquals("hy", Storage(app).preferredLocale)
        // Pausing and resuming the same activity makes it apply the new language without a
        // rebuild.
        signIn.pause().resume()
        AppRun.pump()
        assertEquals(string("hy", R.string.sign_in), signIn.get().text(R.id.btnSignIn))

        choose(signIn.get(), R.id.btnLanguageSwitcher, R.id.op3)
        assertEquals("ru", Storage(app).preferredLocale)
        // A fresh activity picks up the stored ru for every text, not only the sign-in button.
        val fresh = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        assertEquals(string("ru", R.string.sign_in), fresh.text(R.id.btnSignIn))
        assertEquals(string("ru", R.string.forgot_password), fresh.text(R.id.btnForgotPassword))
    }

    @Test
    fun languageChosenFromSettingsHoldsAfterAStart() {
        signedIn("language@example.com")
        Storage(app).preferredLocale = "ru"
        val home = settingsTab()
        assertEquals(string("ru", R.string.language), home.text(R.id.tvLanguage))

        choose(home, R.id.tvLanguage, R.id.op2)
        assertEquals("en", Storage(app).preferredLocale)
        // settingsTab() starts home again, showing the choice holds across a start.
        assertEquals(string("en", R.string.language), settingsTab().text(R.id.tvLanguage))
    }

    @Test
    fun localeComesFromTheStoredPreference() {
        fun chosen(stored: String) = LocaleUtil.getLocalizedConfiguration(stored).locales[0].language
        RuntimeEnvironment.setQualifiers("ru")
        // The phone-language option follows the device's locale when the app has it (ru).
        assertEquals("ru", chosen(LocaleUtil.OPTION_PHONE_LANGUAGE))
        RuntimeEnvironment.setQualifiers("fr")
        // For a device language the app lacks (fr) the phone option falls back to en.
        assertEquals("en", chosen(LocaleUtil.OPTION_PHONE_LANGUAGE))
        // Stored codes pass through as they are, including de.
        assertEquals(listOf("hy", "de"), listOf(chosen("hy"), chosen("de")))

        Storage(app).preferredLocale = "hy"
        val started = CinemaApp()
        // attachBaseContext is protected, so it is called by reflection on an app created by the
        // test.
        CinemaApp::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(started, app.baseContext)
        // The stored hy reaches the application's own resources through that base context.
        assertEquals(string("hy", R.string.sign_in), started.getString(R.string.sign_in))
    }
}

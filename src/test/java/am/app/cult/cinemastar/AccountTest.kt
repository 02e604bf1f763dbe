/*
 * Runs the account flows under Robolectric: re-login at start, the welcome screen's routes,
 * sign-up, sign-in, password reset and the form checks. Most tests talk to the shared
 * AppRun.server through the app's Client. Before each test, reset touches that server and clears
 * Globals.authToken, so no test starts signed in. The last test points Client.baseUrl at a
 * throwaway server that always answers 422, then restores it in finally so later Clients reach the
 * shared server again.
 */
package am.app.cult.cinemastar

import am.app.cult.cinemastar.ui.auth.WelcomeActivity
import am.app.cult.cinemastar.ui.auth.forgot.ForgotPasswordActivity
import am.app.cult.cinemastar.ui.auth.signin.SignInActivity
import am.app.cult.cinemastar.ui.auth.signup.SignUpActivity
import am.app.cult.cinemastar.ui.home.HomeActivity
import am.app.cult.cinemastar.ui.splashscreen.SplashScreenActivity
import am.app.cult.cinemastar.utils.Globals
import am.app.cult.cinemastar.utils.Preferences
import am.app.cult.cinemastar.utils.api.Client
import android.content.Intent
import android.view.View
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun reset() {
        // This read of AppRun.server is done only for its effect, so the shared server is in place
        // before any screen makes a request.
        AppRun.server
        Globals.authToken = null
    }

    @Test
    fun startWithStoredLoginSignsInAgain() {
        signedIn("start@example.com")
        // The token is cleared after the stored login is written, so the splash screen has to sign
        // in again by itself; the wait ends when it sets a new token.
        Globals.authToken = null
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        AppRun.waitUntil { Globals.authToken != null }
        assertEquals(HomeActivity::class.java, splash.next())

        // Here the stored password does not match, so the login is refused. No token will ever
        // appear to wait for, so the test pumps for a fixed time before checking that the splash
        // screen led to the welcome screen.
        signedIn("refused@example.com").setValues("password", "wrong-password")
        Globals.authToken = null
        val again = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        AppRun.pump(3000)
        assertEquals(WelcomeActivity::class.java, again.next())
    }

    @Test
    fun welcomeLeadsToSignInSignUpAndTheApp() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.tap(R.id.btnSignIn)
        assertEquals(SignInActivity::class.java, welcome.next())
        welcome.tap(R.id.btnSignUp)
        assertEquals(SignUpActivity::class.java, welcome.next())
        welcome.tap(R.id.btnContinue)
        assertEquals(HomeActivity::class.java, welcome.next())
        assertTrue(welcome.isFinishing)

        // Opened from the profile, continue only finishes the welcome screen and starts no other
        // activity.
        val intent = Intent(welcome, WelcomeActivity::class.java).putExtra(WelcomeActivity.EXTRA_FROM_PROFILE, true)
        val fromProfile = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
        fromProfile.tap(R.id.btnContinue)
        assertNull(fromProfile.next())
        assertTrue(fromProfile.isFinishing)
    }

    private fun signUpForm(email: String) = Robolectric.buildActivity(SignUpActivity::class.java).setup().get().apply {
        type(R.id.edtName, "Ann Lee")
        type(R.id.edtEmail, email)
        type(R.id.edtPhone, "+37491123456")
        type(R.id.edtPassword, "secret123")
    }

    @Test
    fun signUpEndsOnHomeAndATakenEmailIsRefused() {
        val form = signUpForm("signup@example.com")
        form.tap(R.id.btnBirthdate)
        // The month is zero-based, as in the platform date picker: (1995, 4, 17) shows as
        // 1995-05-17.
        pickDate(1995, 4, 17)
        assertEquals("1995-05-17", form.text(R.id.btnBirthdate))
        form.tap(R.id.btnSignUp)
        assertEquals(HomeActivity::class.java, form.awaitNext())
        assertEquals(listOf("Ann Lee", "signup@example.com", "+37491123456", "1995-05-17"),
            listOf("name", "email", "phone", "birthday").map { Preferences(form).getValues(it) })
        // Signing in with a fresh Client shows that the server stored the same birthday the form
        // displayed.
        assertEquals("1995-05-17", Client().auth("signup@example.com", "secret123").execute().body()!!.user!!.birthday)

        // This address differs from the first only in letter case and is still refused as taken,
        // and the error lands on the email field.
        val again = signUpForm("SignUp@example.com").apply { tap(R.id.btnSignUp) }
        AppRun.waitUntil { toast() != null }
        assertEquals("The email has already been taken.", again.error(R.id.edtEmail))
        assertNull(again.next())
    }

    @Test
    fun signInChecksFieldsAndShowsTheServersMessage() {
        signedIn("signin@example.com")
        val form = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // The empty fields are caught on the device: the first tap flags the email, the second the
        // password, and the quiet pump afterwards shows no server answer came.
        form.tap(R.id.btnSignIn)
        assertEquals("Email empty", form.error(R.id.edtEmail))
        form.type(R.id.edtEmail, "signin@example.com")
        form.tap(R.id.btnSignIn)
        assertEquals("Password empty", form.error(R.id.edtPassword))
        AppRun.pump(1000)
        assertNull(toast())

        form.type(R.id.edtPassword, "wrong-pass")
        form.tap(R.id.btnSignIn)
        AppRun.waitUntil { toast() != null }
        assertEquals("These credentials do not match our records.", toast())
        // The server's refusal text is shown both as the toast and as the email field's error.
        assertEquals(toast(), form.error(R.id.edtEmail))

        form.type(R.id.edtPassword, "secret123")
        form.tap(R.id.btnSignIn)
        assertEquals(HomeActivity::class.java, form.awaitNext())
    }

    @Test
    fun forgotPasswordSetsANewOneToSignInWith() {
        signedIn("forgot@example.com")
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        signIn.tap(R.id.btnForgotPassword)
        val forgot = signIn.follow() as ForgotPasswordActivity
        forgot.type(R.id.edtEmail, "forgot@example.com")
        forgot.tap(R.id.btnSendCode)
        AppRun.waitUntil { forgot.findViewById<View>(R.id.layoutNewPassword).visibility == View.VISIBLE }
        // The reset code is taken from the server log: the text after the last ": " of the newest
        // entry that mentions this address.
        forgot.type(R.id.edtCode, AppRun.server.log.last { "forgot@example.com" in it }.substringAfterLast(": "))
        forgot.type(R.id.edtPassword, "brand-new-1")
        forgot.type(R.id.edtConfirmPassword, "brand-new-1")
        forgot.tap(R.id.btnSave)
        AppRun.waitUntil { forgot.isFinishing }
        assertEquals("Your password has been reset.", toast())

        signIn.type(R.id.edtEmail, "forgot@example.com")
        signIn.type(R.id.edtPassword, "brand-new-1")
        signIn.tap(R.id.btnSignIn)
        assertEquals(HomeActivity::class.java, signIn.awaitNext())
    }

    @Test
    fun signUpChecksTheFieldsInOrder() {
        val form = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        // Each submit compares the errors on name, email and password, in that order. Only the
        // first failing field gets an error, so three blank fields flag only the name.
        fun submit(vararg typed: String) = form.submit(R.id.btnSignUp, listOf(R.id.edtName, R.id.edtEmail, R.id.edtPassword), *typed)
        fun s(id: Int) = form.getString(id)
        assertEquals(listOf(s(R.string.please_provide_your_name), null, null), submit("", "", ""))
        assertEquals(listOf(null, s(R.string.email_empty), null), submit("Ann", "", ""))
        assertEquals(listOf(null, s(R.string.email_invalid), null), submit("Ann", "ann@", ""))
        assertEquals(listOf(null, null, s(R.string.password_empty)), submit("Ann", "ann@example.com", ""))
        // "seven77" is seven characters long, which trips the minimum-length check while the email
        // is valid.
        assertEquals(listOf(null, null, s(R.string.password_min)), submit("Ann", "ann@example.com", "seven77"))
        AppRun.pump(1000)
        assertNull(toast())
    }

    @Test
    fun signUpShowsEachServerErrorOnItsField() {
        // A 422 body carrying one message per field: N for name, E for email, P for phone and W
        // for password.
        val body = """{"message":"Invalid.","errors":{"name":["N"],"email":["E"],"phone":["P"],"password":["W"]}}""".toByteArray()
        // Port 0 lets the system choose a free loopback port, which is then read back from the
        // server's address.
        val refusing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        refusing.createContext("/") { it.sendResponseHeaders(422, body.size.toLong()); it.responseBody.use { o -> o.write(body) } }
        refusing.start()
        try {
            // This is set before the form is built, so the Client the form creates sends its
            // requests to the refusing server.
            Client.baseUrl = "http://${refusing.address.hostString}:${refusing.address.port}/api/"
            val form = signUpForm("refused@example.com").apply { tap(R.id.btnSignUp) }
            AppRun.waitUntil { toast() != null }
            assertEquals("Invalid.", toast())
            assertEquals(listOf("N", "E", "P", "W"), listOf(R.id.edtName, R.id.edtEmail, R.id.edtPhone, R.id.edtPassword).map { form.error(it) })
        } finally {
            // baseUrl is restored before the server stops, whether or not the assertions passed.
            Client.baseUrl = AppRun.server.url
            refusing.stop(0)
        }
    }
}

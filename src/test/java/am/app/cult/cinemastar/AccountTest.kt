package am.app.cult.cinemastar

import am.app.cult.cinemastar.ui.auth.WelcomeActivity
import am.app.cult.cinemastar.ui.home.HomeActivity
import am.app.cult.cinemastar.ui.splashscreen.SplashScreenActivity
import am.app.cult.cinemastar.utils.Globals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun reset() {
        Globals.authToken = null
    }

    @Test
    fun startWithStoredLoginSignsInAgain() {
        signedIn("start@example.com")
        Globals.authToken = null
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        AppRun.waitUntil { Globals.authToken != null }
        assertEquals(HomeActivity::class.java, splash.next())

        signedIn("refused@example.com").setValues("password", "wrong-password")
        Globals.authToken = null
        val again = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        AppRun.pump(3000)
        assertEquals(WelcomeActivity::class.java, again.next())
    }
}

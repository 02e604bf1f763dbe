/*
 * Runs the launch chain with nothing stored and expects it to end on WelcomeActivity. NATIVE
 * graphics mode lets AppRun's screenshots draw real pixels.
 */
package am.app.cult.cinemastar

import am.app.cult.cinemastar.ui.auth.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun startWithNothingStoredEndsOnWelcome() {
        val reached = AppRun.start()
        assertEquals(WelcomeActivity::class.java, reached.last().javaClass)
    }
}

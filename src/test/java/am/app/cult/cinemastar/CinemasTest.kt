package am.app.cult.cinemastar

import am.app.cult.cinemastar.data.entity.cinemas.SessionItem
import am.app.cult.cinemastar.data.entity.sessions.SingleSessionResponse
import am.app.cult.cinemastar.ui.cinemas.CinemaDetailsFragment
import am.app.cult.cinemastar.ui.cinemas.CinemasFragment
import am.app.cult.cinemastar.ui.dashboard.*
import am.app.cult.cinemastar.ui.home.HomeActivity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import am.app.cult.cinemastar.ui.cinemas.SessionAdapter as CinemaSessionAdapter
import am.app.cult.cinemastar.ui.dashboard.SessionAdapter as MovieSessionAdapter

@RunWith(RobolectricTestRunner::class)
class CinemasTest {

    /** The cinemas tab, then the details of the cinema in the given row. */
    private fun cinema(row: Int): HomeActivity {
        val home = startHome()
        home.tap(R.id.navigation_cinema_list)
        val cinemas = home.list(R.id.cinemas_list)
        // The row passed to cinema() indexes this order: 0 is Rio and 3 is Film Club.
        assertEquals(listOf("Rio", "Mega", "Dalma", "Film Club"), cinemas.rowTexts(R.id.cinema_name))
        home.tapInto(cinemas.row(row).findViewById<View>(R.id.cinema_item), CinemaDetailsFragment::class.java)
        return home
    }

    @Test
    fun cinemaDetailsSwitchDaysAndOpenTheHallAndAMovie() {
        val home = cinema(0)
        assertEquals("Rio" to "1 Main Street", home.text(R.id.cinema_name) to home.text(R.id.cinema_address))
        // Days load after the details, so the test waits for all three before it reads the
        // sessions of the first day.
        AppRun.waitUntil { home.list(R.id.rv_dates).adapter!!.itemCount == 3 }
        assertEquals(listOf("The Long Road"), home.list(R.id.sessions_list).rowTexts(R.id.title))
        // Each movie row holds its own nested list of session times, read separately from the
        // outer list.
        val sessions = home.list(R.id.sessions_list).row(0).findViewById<RecyclerView>(R.id.rv_session_items)
        assertEquals(listOf("18:30", "21:00"), sessions.rowTexts(R.id.tv_time))
        // Row 1 is the 21:00 session, so the hall header must show that time with the movie's
        // title.
        home.tapInto(sessions.row(1), HallFragment::class.java)
        assertEquals("The Long Road" to "21:00", home.text(R.id.tv_title) to home.text(R.id.tv_date))

        home.tap(R.id.btn_toolbar_back)
        // Day index 2 replaces the session list with that day's only movie.
        home.list(R.id.rv_dates).row(2).performClick()
        assertEquals(listOf("Little Fox"), home.list(R.id.sessions_list).rowTexts(R.id.title))
        home.tapInto(home.list(R.id.sessions_list).row(0).findViewById<View>(R.id.movie_container), MovieDetailsFragment::class.java)
        assertEquals("Little Fox" to "1h 20m", home.text(R.id.tv_title) to home.text(R.id.tv_duration))
    }

    @Test
    fun cinemaScreensLeftBeforeTheirAnswersNeitherCrashNorKeepTouchBlocked() {
        val home = startHome()
        home.tap(R.id.navigation_cinema_list)
        // Tapping a cinema and going straight back leaves the details request in flight; the
        // one-second pump lets its answer arrive after the screen is gone.
        home.list(R.id.cinemas_list).row(0).findViewById<View>(R.id.cinema_item).performClick(); home.settle()
        home.findViewById<View>(R.id.btn_toolbar_back).performClick(); home.settle()
        AppRun.pump(1000)
        home.tapInto(home.list(R.id.cinemas_list).row(0).findViewById<View>(R.id.cinema_item), CinemaDetailsFragment::class.java)
        // Tapping a session time starts the hall request, and back is pressed before it answers.
        home.list(R.id.sessions_list).row(0).findViewById<RecyclerView>(R.id.rv_session_items).row(0).performClick()
        home.findViewById<View>(R.id.btn_toolbar_back).performClick(); home.settle()
        AppRun.pump(1000)
        // Late answers must neither move the app off the list nor leave touch input blocked.
        assertTrue(home.navScreen is CinemasFragment)
        assertFalse(home.touchBlocked)
    }

    @Test
    fun cinemaWithoutSessionsShowsTheNote() {
        val home = cinema(3)
        assertEquals("Film Club", home.text(R.id.cinema_name))
        // Film Club has no sessions, so the note becomes visible only once that empty answer is
        // in.
        AppRun.waitUntil { home.findViewById<View>(R.id.tv_note).visibility == View.VISIBLE }
    }

    @Test
    fun sessionsShowOneBadgeVipBeforeDboxBeforeAtmos() {
        // vip, dbox and atmos of a session, and the badge it shows.
        val cases = listOf(listOf(true, true, true) to R.drawable.ic_vip, listOf(false, true, true) to R.drawable.ic_dbox,
            listOf(false, false, true) to R.drawable.ic_atmos, listOf(false, false, false) to null)
        // Builds a detached list for an adapter and reads one badge per case, in the order of
        // cases.
        fun badges(adapter: RecyclerView.Adapter<*>): List<Int?> {
            val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
            list.adapter = adapter
            // A GONE icon counts as no badge (null); otherwise the drawable's source resource id
            // is compared.
            return cases.indices.map { list.row(it).findViewById<ImageView>(R.id.iv_audio) }
                .map { if (it.visibility == View.GONE) null else shadowOf(it.drawable).createdFromResId }
        }
        // Expected badges are the second halves of cases: vip wins over dbox, dbox over atmos,
        // none gives null.
        val badges = cases.map { it.second }
        // The three flags go into the two entity types in opposite orders; both adapters must
        // still show the same badge for each case.
        assertEquals(badges, badges(MovieSessionAdapter(cases.map { (f) -> SingleSessionResponse(1, "Rio", "18:30", "", "2D", "2D", f[2], f[1], f[0], 2000, "Hall 1") })))
        assertEquals(badges, badges(CinemaSessionAdapter(cases.map { (f) -> SessionItem(1, "2D", "2000", "18:30", "Hall 1", f[0], f[1], f[2]) })))
    }
}

package am.app.cult.cinemastar

import am.app.cult.cinemastar.data.entity.sessions.SessionsResponse
import am.app.cult.cinemastar.ui.cinemas.CinemaDetailsFragment
import am.app.cult.cinemastar.ui.cinemas.CinemasFragment
import am.app.cult.cinemastar.ui.dashboard.*
import am.app.cult.cinemastar.ui.home.HomeActivity
import am.app.cult.cinemastar.ui.settings.SettingsFragment
import am.app.cult.cinemastar.ui.ticket.TicketFragment
import am.app.cult.cinemastar.utils.Globals
import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.*
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MoviesTest {

    private val hour = 3_600_000L

    @Before
    fun reset() {
        // The pop-up ad waits an hour unless a test says otherwise.
        Globals.popupAdShownAt = System.currentTimeMillis()
    }

    /**
     * Children of the sections layout: index 0 is the "Coming soon" header, index 1 its list.
     */
    private fun HomeActivity.section(i: Int) = findViewById<LinearLayout>(R.id.sections_layout).getChildAt(i)
    private fun HomeActivity.comingSoon() = section(1) as RecyclerView
    /**
     * Takes the next started intent only if it targets AdActivity; reading it also removes it from
     * the queue.
     */
    private fun HomeActivity.adStarted() =
        shadowOf(this).nextStartedActivity?.takeIf { it.component?.className == AdActivity::class.java.name }

    @Test
    fun tabsShowTheirScreensTheBackButtonReturnsAndBackTwiceLeaves() {
        signedIn("tabs@example.com")
        val home = startHome()
        for ((tab, screen) in listOf(R.id.navigation_ticket to TicketFragment::class, R.id.navigation_settings to SettingsFragment::class,
            R.id.navigation_dashboard to DashboardFragment::class, R.id.navigation_cinema_list to CinemasFragment::class)) {
            home.tap(tab)
            assertEquals(screen, home.navScreen!!::class)
        }
        val back = home.findViewById<View>(R.id.btn_toolbar_back)
        // The back button is hidden on every tab and shown only on pushed screens such as cinema
        // details.
        assertEquals(View.GONE, back.visibility)
        home.tapInto(home.list(R.id.cinemas_list).row(0).findViewById<View>(R.id.cinema_item), CinemaDetailsFragment::class.java)
        assertEquals(View.VISIBLE, back.visibility)
        home.tap(R.id.btn_toolbar_back)
        assertTrue(home.navScreen is CinemasFragment)

        home.onBackPressedDispatcher.onBackPressed()
        // The first back press shows the double-back toast and keeps home open; the second one
        // finishes it.
        assertEquals(home.getString(R.string.double_back_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun dashboardShowsFeaturedAndSectionsAndPullToRefreshReloadsThem() {
        val home = startHome()
        val featured = home.list(R.id.featured_list)
        assertEquals(listOf("The Long Road", "Deep Sea", "Little Fox"), featured.rowTexts(R.id.title))
        assertEquals("Coming soon", (home.section(0) as TextView).text)
        assertEquals(listOf("Winter Tale", "Film Festival"), home.comingSoon().rowTexts(R.id.title))

        // The lists lose their rows; pulling to refresh loads them again.
        for (list in listOf(featured, home.comingSoon())) (list.adapter as MoviesAdapter).setMovies(listOf())
        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        // Set first so the wait below sees the app clearing it once the reload is done.
        swipe.isRefreshing = true
        // SwipeRefreshLayout keeps its listener private, so it is read by reflection and fired
        // directly.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppRun.waitUntil { !swipe.isRefreshing }
        assertEquals(3, featured.rowTexts(R.id.title).size)
        assertEquals(listOf("Winter Tale", "Film Festival"), home.comingSoon().rowTexts(R.id.title))
    }

    @Test
    fun popupAdShowsItsImageOpensItsLinkAndCloses() {
        // Zero lies more than an hour back, so starting home must start the ad.
        Globals.popupAdShownAt = 0
        val ad = Robolectric.buildActivity(AdActivity::class.java, startHome().adStarted()!!).setup().get()
        val expected = Fresco.newDraweeControllerBuilder().setUri(AppRun.server.catalogue.image("ad-1")).build()
        // The drawee must request the catalogue's ad-1 image.
        assertTrue(ad.findViewById<SimpleDraweeView>(R.id.iv_ad).controller!!.isSameImageRequest(expected))
        ad.tap(R.id.iv_ad)
        val link = shadowOf(ad).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://offers.example/popcorn", link.action to link.dataString)
        ad.tap(R.id.btn_close)
        assertTrue(ad.isFinishing)
    }

    @Test
    fun popupAdIsShownWhenLastShownOverAnHourAgoOnly() {
        // 61 minutes ago: the ad starts and the timestamp is reset to within the last minute.
        Globals.popupAdShownAt = System.currentTimeMillis() - hour - 60_000
        assertNotNull(startHome().adStarted())
        assertTrue(Globals.popupAdShownAt > System.currentTimeMillis() - 60_000)
        // 59 minutes ago: no ad.
        Globals.popupAdShownAt = System.currentTimeMillis() - hour + 60_000
        assertNull(startHome().adStarted())
    }

    @Test
    fun festivalOpensItsLinkAndBuyOpensTheFeaturedMovie() {
        val home = startHome()
        // Row 1 of coming soon (Film Festival) opens its link and leaves the dashboard on screen.
        home.comingSoon().row(1).performClick()
        val link = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://festival.example/program", link.action to link.dataString)
        assertTrue(home.navScreen is DashboardFragment)

        home.tapInto(home.findViewById<View>(R.id.featured_movie_buy_button), MovieDetailsFragment::class.java)
        assertEquals("The Long Road", home.text(R.id.tv_title))
    }

    @Test
    fun leavingMoviesBeforeAMovieOpensStaysOnTheChosenTab() {
        val home = startHome()
        // A featured movie is tapped and another tab chosen before its details answer; the late
        // answer must not pull the app back.
        home.list(R.id.featured_list).row(0).performClick()
        home.findViewById<View>(R.id.navigation_cinema_list).performClick(); home.settle()
        AppRun.pump(1000)
        assertTrue(home.navScreen is CinemasFragment)
        assertFalse(home.touchBlocked)
    }

    @Test
    fun movieDetailsShowTheMovieAndOpenCastAndImagesAtTheTappedOne() {
        val home = startHome()
        home.tapInto(home.list(R.id.featured_list).row(0), MovieDetailsFragment::class.java)
        assertEquals(listOf("The Long Road", "12+", "Drama", "2h 15m", "Two friends cross the country."),
            listOf(R.id.tv_title, R.id.tv_age_restriction, R.id.tv_genre, R.id.tv_duration, R.id.tv_description).map { home.text(it) })
        assertTrue(home.findViewById<View>(R.id.youtube_player_view) is YouTubePlayerView)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.rl_choose_btn).visibility)
        // The viewer's page and page count after tapping row i of a list.
        fun viewer(list: Int, i: Int): Pair<Int, Int> {
            home.list(list).row(i).performClick()
            val pager = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2
            return pager.currentItem to pager.adapter!!.itemCount
        }
        // Trailers: tapping the second of two opens page 1; images: the third of three opens page
        // 2.
        assertEquals(1 to 2, viewer(R.id.rv_play, 1))
        assertEquals(2 to 3, viewer(R.id.rv_images, 2))

        // "Winter Tale" has no sessions: no "choose session".
        home.tap(R.id.btn_toolbar_back)
        home.tapInto(home.comingSoon().row(0), MovieDetailsFragment::class.java)
        assertEquals("Winter Tale", home.text(R.id.tv_title))
        assertEquals(View.GONE, home.findViewById<View>(R.id.rl_choose_btn).visibility)
    }

    @Test
    fun chooseSessionShowsTheDaysCinemasThenOpensTheHallAndTheCinema() {
        val home = startHome()
        home.tapInto(home.list(R.id.featured_list).row(0), MovieDetailsFragment::class.java)
        home.tapInto(home.findViewById<View>(R.id.btn_choose_session), ChooseSessionsFragment::class.java)
        // The Long Road has two session days; day 0 lists Rio and Mega, day 1 only Dalma.
        assertEquals(2, home.list(R.id.rv_dates).adapter!!.itemCount)
        assertEquals(listOf("Rio", "Mega"), home.list(R.id.rv_cinemas).rowTexts(R.id.tv_title))
        home.list(R.id.rv_dates).row(1).performClick()
        assertEquals(listOf("Dalma"), home.list(R.id.rv_cinemas).rowTexts(R.id.tv_title))

        val sessions = home.list(R.id.rv_cinemas).row(0).findViewById<RecyclerView>(R.id.rv_session_items)
        home.tapInto(sessions.row(0), HallFragment::class.java)
        // Dalma's first session opens the hall at 17:00.
        assertEquals("The Long Road" to "17:00", home.text(R.id.tv_title) to home.text(R.id.tv_date))

        home.tap(R.id.btn_toolbar_back)
        // The cinema row's container opens that cinema's details.
        home.tapInto(home.list(R.id.rv_cinemas).row(0).findViewById<View>(R.id.cinemaContainer), CinemaDetailsFragment::class.java)
        assertEquals("Rio", home.text(R.id.cinema_name))
    }

    @Test
    fun dayStripMarksOneActiveDayAndNamesToday() {
        // The device's clock shows the real time (Robolectric's starts in 1970).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val tomorrow = Date(System.currentTimeMillis() + 24 * hour)
        val context = RuntimeEnvironment.getApplication()
        val taps = mutableListOf<Int>()
        val days = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }
        days.adapter = DayAdapter().apply {
            setItems(arrayListOf(SessionsResponse(Date(), listOf()), SessionsResponse(tomorrow, listOf())))
            setOnClickListener { taps += it }
        }
        // The active day is the one whose weekday text is white; exactly one is expected.
        fun active() = (0..1).filter { days.row(it).findViewById<TextView>(R.id.tv_week).currentTextColor == Color.WHITE }

        assertEquals(listOf(0), active())
        // Today's label is the today string; other days show their day of month.
        assertEquals(listOf(context.getString(R.string.today), SimpleDateFormat("dd").format(tomorrow)), days.rowTexts(R.id.tv_day))
        days.row(1).performClick()
        assertEquals(listOf(1), active())
        assertEquals(listOf(1), taps)
        days.row(1).performClick()
        // Tapping the active day again reports nothing, so taps stays [1].
        assertEquals(listOf(1), taps)
    }
}

package am.app.cult.cinemastar

import am.app.cult.cinemastar.data.entity.hall.*
import am.app.cult.cinemastar.data.listeners.CsCallback
import am.app.cult.cinemastar.ui.dashboard.MovieViewModel
import am.app.cult.cinemastar.ui.dashboard.WebViewActivity
import am.app.cult.cinemastar.ui.home.HomeActivity
import am.app.cult.cinemastar.utils.Globals
import am.app.cult.cinemastar.utils.api.Client
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HallTest {
    private lateinit var home: HomeActivity
    /**
     * Looked up on each use, so it always reflects the current navigation state of home.
     */
    private val nav get() = home.findNavController(R.id.nav_host_fragment)
    /**
     * Read from AppRun's shared server on each use; its orders carry the id, seats and state the
     * tests check.
     */
    private val booking get() = AppRun.server.booking

    @Before
    fun start() {
        // Marks the pop-up ad as just shown, so HomeActivity does not start AdActivity on top of
        // the hall.
        Globals.popupAdShownAt = System.currentTimeMillis()
        signedIn("hall${System.nanoTime()}@example.com")
        // Fresco must be initialized before HomeActivity inflates any drawee views.
        Fresco.initialize(RuntimeEnvironment.getApplication())
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        AppRun.pump()
    }

    /** As CinemaDetailsFragment opens a hall: getSession's plan with time and title. */
    private fun openHall(id: Int) {
        var hall: HallResponse? = null
        // Observing forever is enough here; the loop below pumps the main looper until the session
        // answer lands.
        MovieViewModel().getSession(id).observeForever { hall = it }
        AppRun.waitUntil { hall != null }
        nav.navigate(R.id.hallFragment, bundleOf("session" to hall!!.apply { date_time = "12:00"; movie_name = "Film" }))
        AppRun.pump()
    }

    private val plan get() = home.findViewById<ViewGroup>(R.id.hall_plan_container)
    /**
     * Seats are found by the id row * 1000 + place, so seat(5, 8) looks up view 5008.
     */
    private fun seat(row: Int, place: Int) = plan.findViewById<Button>(row * 1000 + place)
    /**
     * As the tests use it, status 1 is a seat open to select and 2 a seat reserved on the server.
     */
    private fun status(row: Int, place: Int) = (seat(row, place).tag as BtnState).status
    /**
     * Each selected seat has a summary row tagged "ROWxPLACE", such as "2x5"; null means the seat
     * is not selected.
     */
    private fun summary(row: Int, place: Int) = home.findViewById<ViewGroup>(R.id.selected_places).findViewWithTag<ViewGroup>("${row}x$place")
    private fun count() = home.text(R.id.tv_selected_places_count)
    /**
     * An alert without a title reads as ": message", as the failed-payment case expects.
     */
    private fun alert() = ShadowDialog.getLatestDialog().run {
        findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString() + ": " + findViewById<TextView>(android.R.id.message).text
    }
    /**
     * Delivers an activity result to home, then pumps so the work it posts has run before the
     * asserts.
     */
    private fun result(started: Intent, code: Int, data: Intent?) = shadowOf(home).receiveResult(started, code, data).also { AppRun.pump() }
    /**
     * The order travels to the payment page as a ReserveResponse under "extra_payment".
     */
    private fun Intent.order() = getParcelableExtra<ReserveResponse>("extra_payment")!!
    /**
     * Five seconds of main-looper time is enough for one refresh poll of the hall.
     */
    private fun fiveSeconds() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    /**
     * Reserves as another customer; the seat string puts the place first, so reserveOnServer(107,
     * 2, 3) sends "3,2".
     */
    private fun reserveOnServer(session: Int, row: Int, place: Int) =
        Client().reserve(session, ReserveModel("other@example.com", "091000001", "visa", arrayListOf("$place,$row"))).execute().body()!!

    private fun buy(session: Int, row: Int, place: Int, method: Int = R.id.btn_credit_card): Intent {
        openHall(session)
        seat(row, place).performClick()
        return purchase(method)
    }

    /** Taps purchase, then a button of the payment-method dialog; the intent that started. */
    private fun purchase(method: Int): Intent {
        home.tap(R.id.btn_purchase)
        ShadowDialog.getLatestDialog().findViewById<View>(method).performClick()
        // nextStartedActivity consumes the recorded start, so a later purchase sees only its own
        // intent.
        AppRun.waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        return shadowOf(home).nextStartedActivity
    }

    /** WebViewActivity with the order; the test plays its page: starts it and reports through "android". */
    private fun payOnPage(started: Intent): Intent {
        val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        val web = page.findViewById<WebView>(R.id.wvBase)
        val url = shadowOf(web).lastLoadedUrl
        // The page must load exactly the order's webview URL.
        assertEquals(started.order().webview, url)
        // Starting the order's own URL lets the page accept a report; the origin test shows
        // reports before that are ignored.
        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        val report = Regex("csCallback\\('(.*)'\\)").find(URL(url).readText())!!.groupValues[1]
        (shadowOf(web).getJavascriptInterface("android") as CsCallback).csCallback(report)
        // The result the page set before finishing; callers feed it back to home.
        return shadowOf(page).resultIntent
    }

    @Test
    fun cinemaSessionOpensItsHallPlan() {
        home.tap(R.id.navigation_cinema_list)
        home.findViewById<RecyclerView>(R.id.cinemas_list).row(2).findViewById<View>(R.id.cinema_item).performClick() // Dalma: session 104, tomorrow 17:00
        AppRun.pump()
        val movie = home.findViewById<RecyclerView>(R.id.sessions_list).row(0)
        movie.findViewById<RecyclerView>(R.id.rv_session_items).row(0).performClick()
        AppRun.waitUntil { nav.currentDestination?.id == R.id.hallFragment }
        assertEquals("The Long Road", home.text(R.id.tv_title))
        assertEquals("17:00 Hall 1", home.text(R.id.tv_date) + " " + home.text(R.id.tv_hall))
        // Only Buttons are counted because the container may hold views other than seats.
        assertEquals(40, (0 until plan.childCount).count { plan.getChildAt(it) is Button })
        // The tag carries the seat's name, row, place, price and status; 5x8 costs 3000 and is
        // open.
        assertEquals(BtnState("5x8", 5, 8, 3000, 1), seat(5, 8).tag)
    }

    @Test
    fun hallLeftWhileBookingNeitherCrashesNorKeepsTouchBlocked() {
        // Card payment is chosen and back pressed before the reservation answers; no payment page
        // may start afterwards.
        openHall(106)
        seat(4, 8).performClick()
        home.tap(R.id.btn_purchase)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_credit_card).performClick()
        home.findViewById<View>(R.id.btn_toolbar_back).performClick(); home.settle()
        AppRun.pump(1000)
        assertFalse(home.touchBlocked)
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun hallBackFromTheBackStackDrawsItsPlanAgainAndKeepsPolling() {
        openHall(106)
        // Leaving for tickets and popping back rebuilds the hall view from the back stack.
        nav.navigate(R.id.action_hallFragment_to_navigation_ticket); AppRun.pump()
        nav.popBackStack(); AppRun.pump()
        // The plan is drawn again with exactly 40 seats, neither empty nor doubled.
        assertEquals(40, (0 until plan.childCount).count { plan.getChildAt(it) is Button })
        // The test passes if the next poll runs on the rebuilt screen without throwing.
        fiveSeconds(); AppRun.pump()
    }

    @Test
    @Config(qualifiers = "420dpi")
    fun seatsAndPlanScaleWithTheScreenDensity() {
        openHall(106)
        val last = seat(5, 8).layoutParams as RelativeLayout.LayoutParams
        // At 420dpi one dp is 2.625 px, so 84 px is a 32dp seat.
        assertEquals(84, last.width)
        // The plan must be tall enough to hold the last seat's top margin plus its height.
        assertTrue(home.findViewById<View>(R.id.hall_plan).layoutParams.height >= last.topMargin + last.height)
    }

    @Test
    fun freeSeatTogglesWithItsSummaryRowCountAndTotal() {
        openHall(106)
        seat(1, 1).performClick(); seat(5, 2).performClick()
        // Summary children 0 to 2 are row, place and price: seat 1x1 costs 2000, so seat 5x2 adds
        // 3000 for 5000.
        assertEquals(listOf("1", "1", "2000"), summary(1, 1).run { (0..2).map { (getChildAt(it) as TextView).text.toString() } })
        assertEquals("2 tickets, 5000 AMD", count())
        seat(1, 1).performClick()
        assertNull(summary(1, 1))
        // Deselecting 1x1 removes its row and leaves only 5x2 at 3000.
        assertEquals("1 ticket, 3000 AMD", count())
    }

    @Test
    fun deleteIconDropsSeat() {
        openHall(106)
        seat(2, 2).performClick(); seat(2, 3).performClick()
        // Child 3 of a summary row is the delete icon; seat 2x3 stays at 2000.
        summary(2, 2).getChildAt(3).performClick()
        assertNull(summary(2, 2))
        assertFalse((seat(2, 2).tag as BtnState).selected)
        assertEquals("1 ticket, 2000 AMD", count())
    }

    @Test
    fun takenSeatIgnoresTaps() {
        reserveOnServer(107, 2, 3)
        openHall(107)
        // A seat reserved before the hall opens arrives with status 2 and ignores taps.
        assertEquals(2, status(2, 3))
        seat(2, 3).performClick()
        assertNull(summary(2, 3))
    }

    @Test
    fun refreshEveryFiveSecondsDropsSeatsOthersTook() {
        openHall(108)
        seat(3, 4).performClick(); seat(3, 5).performClick()
        reserveOnServer(108, 3, 4)
        // The other reservation does not show until the next poll; until then the seat stays 1.
        assertEquals(1, status(3, 4))
        fiveSeconds()
        AppRun.waitUntil { status(3, 4) == 2 }
        assertNull(summary(3, 4))
        // After the poll drops 3x4, only 3x5 is left at 1500.
        assertEquals("1 ticket, 1500 AMD", count())
    }

    @Test
    fun purchaseChecksEmailThenPhone() {
        openHall(106)
        seat(3, 1).performClick()
        fun check(email: String, phone: String, field: Int): String? {
            home.type(R.id.edt_email, email); home.type(R.id.edt_phone, phone)
            home.tap(R.id.btn_purchase)
            return home.error(field)
        }
        // Email is checked before the phone, so empty fields report only the email error.
        assertEquals("Email is empty", check("", "", R.id.edt_email))
        assertEquals("Email is invalid", check("ann@", "", R.id.edt_email))
        val ok = "ann@example.com"
        assertEquals("Phone is empty", check(ok, "", R.id.edt_phone))
        // The eight-digit phone is rejected; the nine-digit one below passes and opens the
        // payment-method dialog.
        assertEquals("Phone is invalid", check(ok, "09100000", R.id.edt_phone))
        check(ok, "091000000", R.id.edt_phone)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_idram).isShown)
    }

    @Test
    fun cardPaymentShowsWhatThePageReportsAndOpensTickets() {
        val started = buy(106, 4, 1)
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        // The reservation on the server holds the selected seat as (row, place).
        assertEquals(listOf(4 to 1), booking.orders.first { it.id == started.order().id }.seats)
        result(started, RESULT_OK, payOnPage(started))
        // The card flow without markPaid reports "not paid" yet still moves to the tickets tab.
        assertEquals("Error: The order is not paid.", alert())
        assertEquals(R.id.navigation_ticket, nav.currentDestination!!.id)
    }

    @Test
    fun leavingPaymentPageCancelsTheReservation() {
        val started = buy(106, 2, 5)
        fiveSeconds()
        // After a poll our own reservation shows the seat as taken (status 2).
        AppRun.waitUntil { status(2, 5) == 2 }
        result(started, RESULT_CANCELED, null)
        // Cancelling the page cancels the order, so the next poll frees the seat again.
        AppRun.waitUntil { status(2, 5) == 1 }
        assertEquals("cancelled", booking.orders.first { it.id == started.order().id }.state)
    }

    @Test
    fun idramPaymentOpensIdramWithTheOrderOrFallsBackToThePage() {
        // Robolectric now fails starts that no activity resolves, so with no Idram app the
        // purchase falls back to the payment page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val page = buy(107, 1, 1, R.id.btn_idram)
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        result(page, RESULT_CANCELED, null)
        // That cancelled reservation frees the way for the second purchase of the same session.
        AppRun.waitUntil { booking.orders.last().state == "cancelled" }

        val idram = ComponentName("am.imwallet.android", "am.imwallet.android.PayActivity")
        shadowOf(home.packageManager).apply {
            addActivityIfNotPresent(idram)
            // A view filter for the idramapp scheme lets the Idram intent resolve, so the app
            // opens Idram instead of the page.
            addIntentFilterForActivity(idram, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("idramapp") })
        }
        val intent = purchase(R.id.btn_idram)
        assertEquals("am.imwallet.android", intent.`package`)
        // The query carries the receiver id, the new order's id as title and the 1500 amount.
        assertEquals(listOf("110000601", booking.orders.last().id, "1500"), listOf("receiverId", "title", "amount").map { intent.data!!.getQueryParameter(it) })
    }

    @Test
    fun paymentResultsShowTheirOutcome() {
        val failed = buy(108, 1, 1)
        // Result code 1 is neither OK nor CANCELED; it gives the generic error and keeps the hall
        // on screen.
        result(failed, 1, null)
        assertEquals(": Something went wrong", alert())
        assertEquals(R.id.hallFragment, nav.currentDestination!!.id)

        val paid = buy(108, 1, 2)
        // Marked paid on the server first, so the page's report now says success and home opens
        // tickets.
        booking.markPaid(paid.order().id)
        result(paid, RESULT_OK, payOnPage(paid))
        assertEquals("Success: Payment completed.", alert())
        assertEquals(R.id.navigation_ticket, nav.currentDestination!!.id)
    }

    @Test
    fun paymentPageTakesReportsOnlyFromItsOwnOrigin() {
        val order = reserveOnServer(104, 5, 1)
        val page = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(home, WebViewActivity::class.java).putExtra("extra_payment", order)).setup().get()
        val web = page.findViewById<WebView>(R.id.wvBase)
        val android = shadowOf(web).getJavascriptInterface("android") as CsCallback
        val report = booking.report(booking.orders.last())
        val u = Uri.parse(order.webview)
        // Foreign origins: no page started, another host, https instead of http, and the next
        // port.
        for (foreign in listOf(null, "http://pay.example${u.path}", "https:${u.schemeSpecificPart}", "http://${u.host}:${u.port + 1}${u.path}")) {
            if (foreign != null) shadowOf(web).webViewClient.onPageStarted(web, foreign, null)
            android.csCallback(report)
            // A report from any foreign origin must leave the page open; the origin string names
            // the failing case.
            assertFalse(foreign, page.isFinishing)
        }
        shadowOf(web).webViewClient.onPageStarted(web, order.webview, null)
        android.csCallback(report)
        // Only the page's own URL makes the report finish it with RESULT_OK.
        assertTrue(page.isFinishing)
        assertEquals(RESULT_OK, shadowOf(page).resultCode)
    }
}

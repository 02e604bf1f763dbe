/*
 * Checks the tickets tab of HomeActivity. Before each test a new account is registered under a
 * unique e-mail made from nanoTime. paid creates orders straight through Client.reserve and the
 * server's booking.markPaid. Each test then opens the tab and reads the rows of the RecyclerView
 * inside the chosen tab's page. Two tests also leave the tab or recreate the activity while ticket
 * loads may still be running.
 */
package am.app.cult.cinemastar

import am.app.cult.cinemastar.data.entity.hall.ReserveModel
import am.app.cult.cinemastar.data.entity.tickets.SingleTicketResponse
import am.app.cult.cinemastar.ui.home.HomeActivity
import am.app.cult.cinemastar.ui.ticket.TicketAdapter
import am.app.cult.cinemastar.ui.ticket.TicketsScreenFragment
import am.app.cult.cinemastar.utils.Globals
import am.app.cult.cinemastar.utils.api.Client
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TicketsTest {
    private lateinit var home: HomeActivity

    @Before
    fun start() {
        Globals.popupAdShownAt = System.currentTimeMillis()
        signedIn("tickets${System.nanoTime()}@example.com")
        Fresco.initialize(RuntimeEnvironment.getApplication())
    }

    /** A paid order of the signed-in user. */
    private fun paid(session: Int, vararg seats: Pair<Int, Int>) {
        // Seats are given as row to place, but the reserve call takes "place,row", so 3 to 1
        // becomes "1,3".
        val places = seats.mapTo(ArrayList()) { (row, place) -> "$place,$row" }
        AppRun.server.booking.markPaid(Client().reserve(session, ReserveModel("ann@example.com", "091000000", "visa", places)).execute().body()!!.id)
    }

    private fun openTickets() {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.tap(R.id.navigation_ticket)
    }

    /** The rows of the tab's page, once loaded. */
    private fun page(tab: Int): RecyclerView {
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which is the
        // position by default, so tab 0's list lives in fragment "f0".
        home.findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.view.performClick()
        AppRun.pump()
        val list = home.navScreen!!.childFragmentManager.findFragmentByTag("f$tab")!!.requireView().findViewById<RecyclerView>(R.id.rv_tickets)
        AppRun.waitUntil { list.adapter!!.itemCount > 0 }
        // The rows exist as view holders only after a measure and layout pass.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Unlike the row helper in Ui.kt, this one neither waits nor lays out, since page already did
     * both, and it returns the row's binding rather than its view.
     */
    private fun RecyclerView.row(i: Int) = (findViewHolderForAdapterPosition(i) as TicketAdapter.ItemHolder).binding

    @Test
    fun activeAndPastTabsListPaidOrders() {
        // Two seats in row 3 of session 104 should give places "1, 2", "2 tickets" and 4000 AMD
        // under Active; session 109's single seat should appear under Past.
        paid(104, 3 to 1, 3 to 2)
        paid(109, 1 to 4)
        openTickets()
        assertEquals(listOf("Active", "Past"), home.findViewById<TabLayout>(R.id.tab_layout).run { (0..1).map { getTabAt(it)!!.text } })

        val active = page(0)
        assertEquals(1, active.adapter!!.itemCount)
        active.row(0).run {
            assertEquals(listOf("The Long Road", "Dalma", "Hall 1", "3", "1, 2", "2 tickets", "4000 AMD"),
                listOf(tvTitle, tvCinema, tvHall, tvRow, tvPlaces, tvTotalTickets, tvTotalSum).map { it.text.toString() })
        }

        val past = page(1)
        assertEquals(1, past.adapter!!.itemCount)
        past.row(0).run {
            assertEquals(listOf("Deep Sea", "1", "4"), listOf(tvTitle, tvRow, tvPlaces).map { it.text.toString() })
            // Past rows hide their bottom part.
            assertEquals(View.GONE, ticketBottomView.visibility)
        }
    }

    @Test
    fun ticketOverTwoRowsShowsEachRowWithItsSeats() {
        // Seats on two rows are shown row by row: rows joined by " / " and each row's places by ",
        // ", so (1,1), (1,2) and (2,5) give "1 / 2" and "1, 2 / 5".
        paid(104, 1 to 1, 1 to 2, 2 to 5)
        openTickets()
        page(0).row(0).run { assertEquals("1 / 2" to "1, 2 / 5", tvRow.text.toString() to tvPlaces.text.toString()) }
    }

    @Test
    fun ticketPagesGoWithTheTabAndComeBackAfterRecreation() {
        paid(104, 4 to 4)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = controller.get()
        // Clicked without pumping, and settled at once, so the leave below happens while the
        // pages' ticket loads are still pending.
        home.findViewById<View>(R.id.navigation_ticket).performClick(); home.settle()
        home.window.decorView.run { measure(0, 0); layout(0, 0, 1080, 1920) } // the pages ask for their tickets
        home.findViewById<View>(R.id.navigation_settings).performClick(); home.settle()
        AppRun.pump(1000)
        // After the loads finish, no tickets screen may linger, and touches must not stay blocked.
        assertTrue(home.supportFragmentManager.fragments.none { it is TicketsScreenFragment })
        assertFalse(home.touchBlocked)

        home.tap(R.id.navigation_ticket)
        // The tickets tab must still load its page after the activity is recreated.
        home = controller.recreate().get()
        assertEquals("4", page(0).row(0).tvPlaces.text.toString())
    }

    @Test
    fun qrImageOpensImageViewer() {
        paid(106, 5 to 5)
        openTickets()
        page(0).row(0).ivQr.performClick()
        val viewer = ShadowDialog.getLatestDialog().apply { assertTrue(isShowing) }
        // The viewer's content is a ViewPager2, and one ticket's QR gives exactly one page.
        assertEquals(1, (viewer.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2).adapter!!.itemCount)
    }

    @Test
    @Config(qualifiers = "ru")
    fun ticketCountTakesItsWordForm() {
        // Russian uses three forms: 1 gives "билет", 2 to 4 give "билета", and 5 to 20 give
        // "билетов", so 12 ends in 2 yet takes the "билетов" form.
        val counts = listOf(1, 2, 4, 5, 12)
        val adapter = TicketAdapter(1).apply {
            setItems(counts.mapTo(ArrayList()) {
                // Each ticket is built from its count n, with a price of 2000 × n.
                SingleTicketResponse("", "", "", false, "", 1, 2000 * it, "", "", it, "visa", "", arrayListOf())
            })
        }
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val words = counts.indices.map { i ->
            adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, i) }.binding.tvTotalTickets.text.toString()
        }
        assertEquals(listOf("1 билет", "2 билета", "4 билета", "5 билетов", "12 билетов"), words)
    }
}

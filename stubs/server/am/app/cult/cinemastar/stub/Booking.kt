/*
 * The booking part of the API stand-in (see ApiServer): a hall plan per session whose seats follow
 * the orders, reserve and cancel, the signed-in user's tickets, and the payment page. The page is a
 * billing stand-in: it reports every order to the app as unpaid, unless a test's own call to
 * markPaid has paid it.
 */
package am.app.cult.cinemastar.stub

import am.app.cult.cinemastar.stub.ApiServer.Companion.invalid
import am.app.cult.cinemastar.stub.ApiServer.Companion.ok
import am.app.cult.cinemastar.stub.ApiServer.Failure
import am.app.cult.cinemastar.stub.ApiServer.Reply
import am.app.cult.cinemastar.stub.ApiServer.Request
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class Booking(private val server: ApiServer) {

    class Order(
        val id: String, val session: Catalogue.Session, val seats: List<Pair<Int, Int>>, val total: Int,
        val paymentType: String, val user: Accounts.Account?
    ) {
        @Volatile var state = "reserved"
    }

    val orders = CopyOnWriteArrayList<Order>()

    init {
        server.route("GET", "sessions/(\\d+)") { ok(hall(session(it.path[0].toInt()))) }
        server.route("POST", "sessions/(\\d+)/reserve") { reserve(session(it.path[0].toInt()), it) }
        server.route("POST", "orders/(\\w+)/cancel") { cancel(order(it.path[0])) }
        server.route("GET", "pay/(\\w+)") { Reply(200, page(order(it.path[0])).toByteArray(), "text/html; charset=utf-8") }
        server.route("GET", "tickets") { ok(tickets(server.accounts.user(it), it.query["type"] == "2")) }
    }

    private fun session(id: Int) = server.catalogue.sessions.firstOrNull { it.id == id }
        ?: throw Failure(Reply(404, mapOf("message" to "No such session.")))

    private fun order(id: String) = orders.firstOrNull { it.id == id }
        ?: throw Failure(Reply(404, mapOf("message" to "No such order.")))

    /** 1 free, 2 reserved by an order not yet paid, 3 sold. */
    fun status(session: Catalogue.Session, row: Int, place: Int): Int {
        val order = orders.firstOrNull { it.session === session && it.state != "cancelled" && (row to place) in it.seats }
        return when (order?.state) {
            null -> 1
            "paid" -> 3
            else -> 2
        }
    }

    private fun price(session: Catalogue.Session, row: Int) = session.min_cost + if (row == ROWS) 1000 else 0

    private fun hall(session: Catalogue.Session): Map<String, Any?> {
        val cinema = server.catalogue.cinema(session.cinema)
        val places = (1..ROWS).flatMap { row ->
            (1..PLACES).map { place ->
                mapOf("row" to row, "place" to place, "price" to price(session, row), "status" to status(session, row, place),
                    "width" to 32, "height" to 32, "x" to 20 + (place - 1) * 40, "y" to 70 + (row - 1) * 40)
            }
        }
        return mapOf(
            "session_id" to session.id, "cinema" to cinema["title"].asString, "name" to session.hall,
            "extra_information" to "", "phone_tech" to "+374 10 000001", "phone_reservation" to "+374 10 000002",
            "height" to 70 + ROWS * 40, "places" to places,
            "objects" to listOf(mapOf("name" to "Screen", "width" to 310, "height" to 50, "x" to 20, "y" to 0)),
            "extra" to if (session.dbox) listOf(mapOf("name" to "d-box", "width" to 24, "height" to 24, "x" to 345, "y" to 70 + (ROWS - 1) * 40)) else listOf()
        )
    }

    @Synchronized
    private fun reserve(session: Catalogue.Session, request: Request): Reply {
        val seats = request.json.getAsJsonArray("places")?.map { it.asString.split(",").let { (place, row) -> row.toInt() to place.toInt() } }
        if (seats.isNullOrEmpty()) invalid(mapOf("places" to "Choose at least one seat."))
        for ((row, place) in seats) {
            if (row !in 1..ROWS || place !in 1..PLACES) invalid(mapOf("places" to "Row $row place $place does not exist."))
            if (status(session, row, place) != 1) invalid(mapOf("places" to "Row $row place $place is already taken."))
        }
        val user = runCatching { server.accounts.user(request) }.getOrNull()
        val order = Order(UUID.randomUUID().toString().replace("-", ""), session, seats,
            seats.sumOf { price(session, it.first) }, request.field("payment_type"), user)
        orders += order
        return ok(reply(order) + mapOf("data" to mapOf("EDP_REC_ACCOUNT" to RECEIVER, "EDP_BILL_NO" to order.id, "EDP_AMOUNT" to order.total.toString())))
    }

    private fun reply(order: Order) = mapOf("id" to order.id, "webview" to server.url + "pay/${order.id}")

    private fun cancel(order: Order): Reply {
        if (order.state == "paid") invalid(mapOf("id" to "A paid order can't be cancelled."))
        order.state = "cancelled"
        return ok(reply(order))
    }

    /** Only a test calls this: the billing stand-in takes no payment itself. */
    fun markPaid(orderId: String) {
        order(orderId).state = "paid"
    }

    /** What the payment page reports through the app's "android" interface. */
    fun report(order: Order): String = ApiServer.gson.toJson(
        if (order.state == "paid") mapOf("id" to order.id, "message" to "Payment completed.", "status" to 1)
        else mapOf("id" to order.id, "message" to "The order is not paid.", "status" to 0)
    )

    private fun page(order: Order) = """<html><body><p>Order ${order.id}: ${order.total} AMD</p>
        <script>android.csCallback('${report(order)}');</script></body></html>"""

    private fun tickets(user: Accounts.Account, past: Boolean): Map<String, Any?> {
        val paid = orders.filter { it.user === user && it.state == "paid" }.filter {
            val start = LocalDateTime.of(it.session.date, LocalTime.parse(it.session.time))
            start.isBefore(LocalDateTime.now()) == past
        }
        val data = paid.map { order ->
            val movie = server.catalogue.movie(order.session.movie)
            mapOf("hall" to order.session.hall, "cinema" to server.catalogue.cinema(order.session.cinema)["title"].asString,
                "movie" to movie["title"], "is_english" to movie["is_english"], "session_time" to "${order.session.date} ${order.session.time}",
                "status" to 1, "total" to order.total, "qr" to server.catalogue.image("qr-${order.id}"),
                "ticket_code" to order.id.take(8).uppercase(), "tickets_count" to order.seats.size,
                "payment_type" to order.paymentType, "poster" to movie["poster"],
                "places" to order.seats.groupBy { it.first }.map { (row, seats) -> mapOf("row" to row, "places" to seats.map { it.second }) })
        }
        return mapOf("current_page" to 1, "total" to data.size, "next_page_url" to null, "data" to data)
    }

    companion object {
        const val ROWS = 5
        const val PLACES = 8
        const val RECEIVER = "110000601"
    }
}

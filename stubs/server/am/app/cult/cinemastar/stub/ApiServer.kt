/*
 * Stand-in for the app's API server, which can't be had here: a small working replacement written
 * from the app's Client calls and entity classes. It listens on a loopback port of its own choosing,
 * keeps its state in memory and answers in the JSON shapes the app reads.
 */
package am.app.cult.cinemastar.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class ApiServer : AutoCloseable {

    class Request(
        val method: String,
        val path: List<String>,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: ByteArray
    ) {
        val json: JsonObject by lazy { gson.fromJson(String(body), JsonObject::class.java) ?: JsonObject() }

        fun field(name: String): String = json.get(name)?.takeUnless { it.isJsonNull }?.asString?.trim() ?: ""

        /** The parts of a multipart/form-data body, by name. */
        val parts: Map<String, ByteArray> by lazy {
            val boundary = ("--" + headers["content-type"].orEmpty().substringAfter("boundary=")).toByteArray()
            val text = String(body, Charsets.ISO_8859_1)
            text.split(String(boundary, Charsets.ISO_8859_1)).mapNotNull { chunk ->
                val head = chunk.substringBefore("\r\n\r\n", "")
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
                name to chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            }.toMap()
        }
    }

    class Reply(val status: Int, val body: Any?, val type: String = "application/json")

    class Failure(val reply: Reply) : Exception()

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = mutableListOf<Triple<String, Regex, (Request) -> Reply>>()

    /** What a real server would send elsewhere, such as the e-mail with a reset code. */
    val log = CopyOnWriteArrayList<String>()

    val url: String get() = "http://${http.address.hostString}:${http.address.port}/api/"

    val accounts = Accounts(this)
    val catalogue = Catalogue(this)
    val booking = Booking(this)

    init {
        http.createContext("/api/") { exchange -> answer(exchange) }
        http.start()
    }

    fun route(method: String, path: String, handler: (Request) -> Reply) {
        routes += Triple(method, Regex(path), handler)
    }

    fun log(line: String) {
        log += line
        println("[api] $line")
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/")
        val query = exchange.requestURI.query.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to it.substringAfter("=") }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val reply = try {
            val (_, pattern, handler) = routes.firstOrNull { it.first == exchange.requestMethod && it.second.matches(path) }
                ?: throw Failure(Reply(404, mapOf("message" to "Not found.")))
            val groups = pattern.matchEntire(path)!!.groupValues.drop(1)
            handler(Request(exchange.requestMethod, groups, query, headers, exchange.requestBody.readBytes()))
        } catch (failure: Failure) {
            failure.reply
        }
        val bytes = reply.body as? ByteArray ?: gson.toJson(reply.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = http.stop(0)

    companion object {
        val gson = Gson()

        fun ok(body: Any?) = Reply(200, body)

        /** A 422 reply in the shape the app reads: the first error as message, all under errors. */
        fun invalid(errors: Map<String, String>): Nothing = throw Failure(
            Reply(422, mapOf("message" to errors.values.first(), "errors" to errors.mapValues { listOf(it.value) }))
        )
    }
}

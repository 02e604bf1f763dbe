/*
 * The catalogue part of the API stand-in (see ApiServer): movies, cinemas and sessions from the plain
 * data file stubs/server/catalogue.json, whose session days count from today, and the plain
 * placeholder images that its entries name.
 */
package am.app.cult.cinemastar.stub

import am.app.cult.cinemastar.stub.ApiServer.Companion.ok
import am.app.cult.cinemastar.stub.ApiServer.Failure
import am.app.cult.cinemastar.stub.ApiServer.Reply
import com.google.gson.JsonObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.LocalDate
import javax.imageio.ImageIO

class Catalogue(private val server: ApiServer) {

    class Session(
        val id: Int, val movie: Int, val cinema: String, val day: Long, val time: String, val format: String,
        val hall: String, val min_cost: Int, val vip: Boolean, val dbox: Boolean, val atmos: Boolean
    ) {
        val date: LocalDate get() = LocalDate.now().plusDays(day)
    }

    private val data = ApiServer.gson.fromJson(File("stubs/server/catalogue.json").readText(), JsonObject::class.java)
    val cinemas: List<JsonObject> = data.getAsJsonArray("cinemas").map { it.asJsonObject }
    val sessions: List<Session> = data.getAsJsonArray("sessions").map { ApiServer.gson.fromJson(it, Session::class.java) }

    init {
        server.route("GET", "movies") { ok(movies()) }
        server.route("GET", "movies/(\\d+)/sessions") { ok(movieSessions(it.path[0].toInt())) }
        server.route("GET", "cinemas") { ok(cinemas) }
        server.route("GET", "cinemas/(\\w+)/sessions") { ok(cinemaSessions(it.path[0])) }
        server.route("GET", "images/([\\w-]+)\\.png") { Reply(200, placeholder(it.path[0]), "image/png") }
    }

    fun image(name: String) = server.url + "images/$name.png"

    fun movie(id: Int): Map<String, Any?> {
        val movie = data.getAsJsonArray("movies").map { it.asJsonObject }.first { it["id"].asInt == id }
        val fields = ApiServer.gson.fromJson<Map<String, Any?>>(movie, Map::class.java).toMutableMap()
        fields["id"] = id
        fields["duration"] = movie["duration"].asInt
        fields["type"] = movie["type"].asInt
        fields["poster"] = image("poster-$id")
        fields["banner"] = image("banner-$id")
        fields["cast"] = movie.getAsJsonArray("cast").map { mapOf("name" to it.asJsonObject["name"].asString, "image" to image(it.asJsonObject["image"].asString)) }
        fields["images"] = movie.getAsJsonArray("images").map { image(it.asString) }
        return fields
    }

    private fun section(json: JsonObject) = mapOf(
        "id" to json["id"].asInt, "title" to json["title"].asString,
        "movies" to json.getAsJsonArray("movies").map { movie(it.asInt) }
    )

    private fun movies(): Map<String, Any?> {
        val featured = data.getAsJsonObject("featured")
        val ad = data.getAsJsonObject("ad")
        return mapOf(
            "featured" to mapOf("movie" to movie(featured["movie"].asInt), "section" to section(featured.getAsJsonObject("section"))),
            "sections" to data.getAsJsonArray("sections").map { section(it.asJsonObject) },
            "ad" to ad?.let { mapOf("image" to image(it["image"].asString), "link" to it["link"].asString, "force" to it["force"].asBoolean) }
        )
    }

    fun cinema(slug: String) = cinemas.firstOrNull { it["slug"].asString == slug }
        ?: throw Failure(Reply(404, mapOf("message" to "No such cinema.")))

    /** Sessions from today on; past ones are kept only for the orders made before. */
    private fun upcoming() = sessions.filter { it.day >= 0 }

    /** A movie's sessions: one entry a day, with the cinemas that show it that day. */
    private fun movieSessions(movie: Int) = upcoming().filter { it.movie == movie }.groupBy { it.date }.toSortedMap().map { (date, daySessions) ->
        mapOf("date" to date.toString(), "cinemas" to daySessions.groupBy { it.cinema }.map { (slug, list) ->
            val cinema = cinema(slug)
            mapOf("cinema" to cinema["title"].asString, "slug" to slug, "address" to cinema["address"].asString,
                "sessions" to list.map { s ->
                    mapOf("id" to s.id, "cinema" to cinema["title"].asString, "time" to s.time, "show_time" to "$date ${s.time}",
                        "combined_format" to s.format, "format" to s.format, "is_atmos" to s.atmos, "is_dbox" to s.dbox,
                        "is_vip" to s.vip, "min_cost" to s.min_cost, "hall_title" to s.hall)
                })
        })
    }

    /** A cinema's sessions: its days, and for each day the movies with their sessions. */
    private fun cinemaSessions(slug: String): Map<String, Any?> {
        val cinema = cinema(slug)
        val days = upcoming().filter { it.cinema == slug }.groupBy { it.date }.toSortedMap()
        return mapOf("slug" to slug, "title" to cinema["title"].asString, "address" to cinema["address"].asString,
            "dates" to days.keys.map { it.toString() },
            "sessions" to days.values.map { daySessions ->
                daySessions.groupBy { it.movie }.map { (id, list) ->
                    val movie = movie(id)
                    mapOf("movie" to movie + mapOf("age_restriction" to (movie["age_restriction"] as String).toInt(), "genres" to movie["genres"]),
                        "sessions" to list.map { s ->
                            mapOf("id" to s.id, "format" to s.format, "min_cost" to s.min_cost.toString(), "time" to s.time,
                                "hall_title" to s.hall, "is_vip" to s.vip, "is_dbox" to s.dbox, "is_atmos" to s.atmos)
                        })
                }
            })
    }

    /** A plain placeholder: one solid rectangle in a colour taken from the name. */
    private fun placeholder(name: String): ByteArray {
        val image = BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.6f, 0.8f)
            fillRect(0, 0, 120, 160)
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}

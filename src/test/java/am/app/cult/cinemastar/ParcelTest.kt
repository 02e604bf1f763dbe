/*
 * Round-trips the app's entities through Android's Parcel. It fetches a movie, a session list, a
 * hall and a cinema from the API server with Client, adds two ReserveResponse values built by
 * hand, and packs them all into one Bundle. It then writes that Bundle to a Parcel, reads a new
 * Bundle back from it, and checks that each value equals what was sent, so the test depends on
 * each entity's equals.
 */
package am.app.cult.cinemastar

import am.app.cult.cinemastar.data.entity.cinemas.CinemaSessionsResponse
import am.app.cult.cinemastar.data.entity.hall.HallResponse
import am.app.cult.cinemastar.data.entity.hall.ReserveResponse
import am.app.cult.cinemastar.data.entity.movies.Movie
import am.app.cult.cinemastar.data.entity.sessions.SessionsResponse
import am.app.cult.cinemastar.utils.api.Client
import android.os.Bundle
import android.os.Parcel
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelTest {

    @Test
    fun entitiesComeBackEqualFromABundleWrittenToAParcel() {
        // AppRun.server is touched before any Client call, as signedIn and startHome in Ui.kt also
        // do.
        AppRun.server
        val api = Client()
        val movie = api.getAllMovies().execute().body()!!.featured.movie
        val hall = api.getSession(103).execute().body()!!.apply { movie_name = movie.title; date_time = "19:15" }
        // The fixtures must hold non-empty lists, with 2 cast members and 1 extra, so that list
        // fields really cross the parcel.
        assertEquals(2 to 1, movie.cast.size to hall.extra.size)
        // The two reserve answers cover both shapes: a filled Data with no message, and a null
        // Data with an error text.
        val sent = bundleOf("movie" to movie, "sessions" to api.getSessions(1).execute().body()!!, "hall" to hall,
            "cinema" to api.getCinemaSessions("rio").execute().body()!!,
            "reserved" to ReserveResponse("order-1", "https://pay.example/1", ReserveResponse.Data("100", "order-1", "3000"), null),
            "refused" to ReserveResponse("", "", null, "Row 1 place 1 is already taken."))

        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        // Without rewinding, reading would start where writing ended.
        parcel.setDataPosition(0)
        // A Bundle unparcels its values only when first read, so the class loader set here must be
        // able to find the app's Parcelable classes before getParcelable runs.
        val got = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = Movie::class.java.classLoader }
        parcel.recycle()
        for ((key, type) in listOf("movie" to Movie::class.java, "hall" to HallResponse::class.java, "cinema" to CinemaSessionsResponse::class.java,
            "reserved" to ReserveResponse::class.java, "refused" to ReserveResponse::class.java))
            assertEquals(sent.get(key), got.getParcelable(key, type))
        // Sessions was sent as a list, so it comes back through getParcelableArrayList rather than
        // getParcelable.
        assertEquals(sent.get("sessions"), got.getParcelableArrayList("sessions", SessionsResponse::class.java))
    }
}

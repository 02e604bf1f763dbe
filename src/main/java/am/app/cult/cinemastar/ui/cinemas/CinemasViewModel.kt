/*
 * Wraps three network calls from Client, and each method hands back a new LiveData that gets
 * exactly one value once its call ends. Values are set with postValue, so a callback may finish on
 * any thread. Observers must handle null, which arrives both on a transport failure and whenever
 * no body was parsed. Nothing is cached: every call to a method starts a new request, and
 * apiClient is the only shared state.
 */
package am.app.cult.cinemastar.ui.cinemas

import am.app.cult.cinemastar.data.entity.cinemas.CinemaSessionsResponse
import am.app.cult.cinemastar.data.entity.cinemas.CinemasResponse
import am.app.cult.cinemastar.data.entity.hall.HallResponse
import am.app.cult.cinemastar.utils.api.Client
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CinemasViewModel : ViewModel() {
    private val apiClient = Client()

    /**
     * Returns the empty LiveData at once. Observers see nothing until the enqueued call finishes.
     */
    internal fun getCinemas(): LiveData<ArrayList<CinemasResponse>> {
        val data = MutableLiveData<ArrayList<CinemasResponse>>()
        apiClient.getCinemas().enqueue(object :
            Callback<ArrayList<CinemasResponse>> {
            override fun onResponse(
                call: Call<ArrayList<CinemasResponse>>,
                response: Response<ArrayList<CinemasResponse>>
            ) {
                // For a non-2xx status, body() is null, so an HTTP error reaches the observer as
                // null, just like a network failure.
                data.postValue(response.body())
            }

            override fun onFailure(call: Call<ArrayList<CinemasResponse>?>, t: Throwable) {
                println("Message: $t")
                // Also posts null, so the fragment's progress is hidden and its empty note is
                // shown.
                data.postValue(null)
            }
        })

        return data
    }

    internal fun getCinemaSessions(cinema: String): LiveData<CinemaSessionsResponse> {
        val data = MutableLiveData<CinemaSessionsResponse>()
        apiClient.getCinemaSessions(cinema).enqueue(object :
            Callback<CinemaSessionsResponse> {
            override fun onResponse(
                call: Call<CinemaSessionsResponse>,
                response: Response<CinemaSessionsResponse>
            ) {
                data.postValue(response.body())
            }

            override fun onFailure(call: Call<CinemaSessionsResponse?>, t: Throwable) {
                println("Message: $t")
                data.postValue(null)
            }
        })

        return data
    }

    internal fun getSession(sessionId: Int): LiveData<HallResponse> {
        val data = MutableLiveData<HallResponse>()
        apiClient.getSession(sessionId).enqueue(object : Callback<HallResponse> {
            override fun onResponse(
                call: Call<HallResponse?>,
                response: Response<HallResponse>
            ) {
                if (response.isSuccessful) {
                    val res = response.body()
                    // Writes the requested id onto the parsed result. If the body is null, nothing
                    // is written and null is posted.
                    res?.session_id = sessionId
                    data.postValue(res)
                } else {
                    val gson = Gson()
                    // On a non-2xx status, the error body is parsed with the same HallResponse
                    // shape, so the observer gets an object rather than null. JSON that fails to
                    // parse yields null.
                    val error: HallResponse? = try {
                        gson.fromJson(response.errorBody()!!.charStream(), HallResponse::class.java)
                    } catch (e: JsonParseException) { null }
                    data.postValue(error)
                }
            }

            override fun onFailure(call: Call<HallResponse?>, t: Throwable) {
                println("Message: $t")
                data.postValue(null)
            }
        })
        return data
    }
}

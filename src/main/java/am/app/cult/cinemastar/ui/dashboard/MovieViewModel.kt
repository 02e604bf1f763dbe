/*
 * Wraps each server call from Client in a new MutableLiveData and returns it at once, while
 * Retrofit's enqueue runs the request in the background and fills the value later. Results go
 * through postValue, so observers receive them on the main thread whichever thread the callback
 * uses. Each call makes a fresh LiveData, so a caller must observe the one that call returned; the
 * Client is the only state shared between calls. Transport failures post null, except in
 * getSessions, which posts an empty list.
 */
package am.app.cult.cinemastar.ui.dashboard

import am.app.cult.cinemastar.data.entity.hall.HallResponse
import am.app.cult.cinemastar.data.entity.hall.ReserveModel
import am.app.cult.cinemastar.data.entity.hall.ReserveResponse
import am.app.cult.cinemastar.data.entity.movies.MovieResponse
import am.app.cult.cinemastar.data.entity.sessions.SessionsResponse
import am.app.cult.cinemastar.utils.api.Client
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MovieViewModel : ViewModel() {
    private val apiClient = Client()


    internal fun getMovies(): LiveData<MovieResponse> {
        val result = MutableLiveData<MovieResponse>()
        apiClient.getAllMovies().enqueue(object : Callback<MovieResponse> {
            override fun onResponse(
                call: Call<MovieResponse>,
                response: Response<MovieResponse>
            ) {
                // Posts the body even when the status is not 2xx; Retrofit gives a null body then,
                // so observers see null both for server errors and for network failures.
                result.postValue(response.body())
            }

            override fun onFailure(call: Call<MovieResponse>, t: Throwable) {
                // println writes the throwable to standard output, the only trace of the failure
                // here, since observers only get null.
                println("Message: $t")
                result.postValue(null)
            }
        })
        return result
    }

    /**
     * A non-2xx reply posts null through body(), while a network failure posts an empty list, so
     * observers can tell the two cases apart.
     */
    internal fun getSessions(movieId: Int): LiveData<ArrayList<SessionsResponse>> {
        val result = MutableLiveData<ArrayList<SessionsResponse>>()
        apiClient.getSessions(movieId).enqueue(object : Callback<ArrayList<SessionsResponse>> {
            override fun onResponse(
                call: Call<ArrayList<SessionsResponse>>,
                response: Response<ArrayList<SessionsResponse>>
            ) {
                result.postValue(response.body())
            }

            override fun onFailure(call: Call<ArrayList<SessionsResponse>>, t: Throwable) {
                println("Message: $t")
                result.postValue(ArrayList())
            }
        })
        return result
    }


    /**
     * Unlike getMovies, this reads error replies too, parsing the error body as a HallResponse so
     * a server message reaches observers in the same type as a success.
     */
    internal fun getSession(sessionId: Int): LiveData<HallResponse> {
        val result = MutableLiveData<HallResponse>()
        apiClient.getSession(sessionId).enqueue(object : Callback<HallResponse> {
            override fun onResponse(call: Call<HallResponse>, response: Response<HallResponse>) {
                if (response.isSuccessful) {
                    response.body()?.apply {
                        // Copies the requested id into session_id on the parsed body, so the id
                        // travels with the object observers receive; a null body skips this and
                        // posts null.
                        session_id = sessionId
                    }
                    result.postValue(response.body())
                } else {
                    val gson = Gson()
                    // An error body that is not valid JSON for HallResponse throws
                    // JsonParseException, which is caught and becomes a null post.
                    val hallResponse = try {
                        gson.fromJson(response.errorBody()!!.charStream(), HallResponse::class.java)
                    } catch (e: JsonParseException) { null }
                    result.postValue(hallResponse)
                }
            }

            override fun onFailure(call: Call<HallResponse>, t: Throwable) {
                println("Message: $t")
                result.postValue(null)
            }

        })
        return result
    }


    /**
     * Sends the ReserveModel for sessionId; a 2xx reply posts the body, any other status posts the
     * error body parsed as ReserveResponse, and both arrive on the same LiveData, so observers
     * tell success from error by the object's fields.
     */
    internal fun reserve(sessionId: Int, data: ReserveModel): LiveData<ReserveResponse> {
        val result = MutableLiveData<ReserveResponse>()
        apiClient.reserve(sessionId, data).enqueue(object : Callback<ReserveResponse> {
            override fun onResponse(
                call: Call<ReserveResponse>,
                response: Response<ReserveResponse>
            ) {
                if (response.isSuccessful) {
                    result.postValue(response.body())
                } else {
                    val gson = Gson()
                    val reserveResponse = try { gson.fromJson(
                        response.errorBody()!!.charStream(),
                        ReserveResponse::class.java
                    ) } catch (e: JsonParseException) { null }
                    result.postValue(reserveResponse)
                }
            }

            override fun onFailure(call: Call<ReserveResponse>, t: Throwable) {
                println("Message: $t")
                result.postValue(null)
            }

        })

        return result
    }


    /**
     * Sends hash to the cancel call; success and error replies both arrive as ReserveResponse on
     * one LiveData, as in reserve.
     */
    internal fun cancel(hash: String): LiveData<ReserveResponse> {
        val result = MutableLiveData<ReserveResponse>()
        apiClient.cancel(hash).enqueue(object : Callback<ReserveResponse> {
            override fun onResponse(
                call: Call<ReserveResponse>,
                response: Response<ReserveResponse>
            ) {
                if (response.isSuccessful) {
                    result.postValue(response.body())
                } else {
                    val gson = Gson()
                    val cancelResponse: ReserveResponse? = try { gson.fromJson(
                        response.errorBody()!!.charStream(),
                        ReserveResponse::class.java
                    ) } catch (e: JsonParseException) { null }
                    // Passes the parsed message to setErrorMessage before posting, so cancel
                    // errors reach observers through that field; an empty or unreadable body
                    // posts null.
                    cancelResponse?.errorMessage = cancelResponse?.message
                    result.postValue(cancelResponse)
                }
            }

            override fun onFailure(call: Call<ReserveResponse>, t: Throwable) {
                println("Message: $t")
                result.postValue(null)
            }

        })
        return result
    }


}

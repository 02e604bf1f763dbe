/*
 * Api declares the cinema REST endpoints as Retrofit calls. Client implements Api by delegating to
 * a Retrofit-made instance and adds two overloads that build request bodies. Each Client
 * constructed builds its own Retrofit from baseUrl as it is at that moment, so changing baseUrl
 * affects only Clients made afterwards. All Clients share one OkHttpClient, whose interceptor adds
 * the JSON Accept header and the bearer token to each request. Gson reads and writes dates as
 * yyyy-MM-dd.
 */
package am.app.cult.cinemastar.utils.api

import am.app.cult.cinemastar.data.entity.MessageResponse
import am.app.cult.cinemastar.data.entity.auth.AuthResponse
import am.app.cult.cinemastar.data.entity.auth.AuthUserModel
import am.app.cult.cinemastar.data.entity.auth.User
import am.app.cult.cinemastar.data.entity.auth.forgot.ForgotModel
import am.app.cult.cinemastar.data.entity.auth.forgot.SetPasswordModel
import am.app.cult.cinemastar.data.entity.cinemas.CinemaSessionsResponse
import am.app.cult.cinemastar.data.entity.cinemas.CinemasResponse
import am.app.cult.cinemastar.data.entity.hall.HallResponse
import am.app.cult.cinemastar.data.entity.hall.ReserveModel
import am.app.cult.cinemastar.data.entity.hall.ReserveResponse
import am.app.cult.cinemastar.data.entity.movies.MovieResponse
import am.app.cult.cinemastar.data.entity.sessions.SessionsResponse
import am.app.cult.cinemastar.data.entity.settings.ChangePassword
import am.app.cult.cinemastar.data.entity.settings.SaveUser
import am.app.cult.cinemastar.data.entity.settings.UserResponse
import am.app.cult.cinemastar.data.entity.tickets.TicketsResponse
import am.app.cult.cinemastar.utils.Globals

import com.google.gson.GsonBuilder

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The cinema API's calls, made by Retrofit.
 */
interface Api {
    @POST("auth/login")
    fun auth(@Body user: AuthUserModel): Call<AuthResponse?>

    @POST("auth/register")
    fun signUp(@Body user: User): Call<AuthResponse>

    @POST("auth/forgot")
    fun forgotPassword(@Body model: ForgotModel): Call<MessageResponse>

    @POST("auth/reset")
    fun setPassword(@Body model: SetPasswordModel): Call<MessageResponse>

    /**
     * Each entry of fields becomes a named multipart part, and the photo is sent as a separate
     * part.
     */
    @Multipart
    @POST("profile")
    fun saveSettings(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part photo: MultipartBody.Part?
    ): Call<UserResponse>

    @POST("profile/password")
    fun changePassword(@Body password: ChangePassword): Call<MessageResponse>

    @GET("cinemas")
    fun getCinemas(): Call<ArrayList<CinemasResponse>>

    @GET("cinemas/{slug}/sessions")
    fun getCinemaSessions(@Path("slug") cinema: String): Call<CinemaSessionsResponse>

    @GET("movies")
    fun getAllMovies(): Call<MovieResponse>

    @GET("movies/{id}/sessions")
    fun getSessions(@Path("id") movieId: Int): Call<ArrayList<SessionsResponse>>

    @GET("sessions/{id}")
    fun getSession(@Path("id") sessionId: Int): Call<HallResponse>

    @POST("sessions/{id}/reserve")
    fun reserve(@Path("id") sessionId: Int, @Body data: ReserveModel): Call<ReserveResponse>

    @POST("orders/{hash}/cancel")
    fun cancel(@Path("hash") hash: String): Call<ReserveResponse>

    @GET("tickets")
    fun getTickets(@Query("type") type: Int): Call<TicketsResponse?>
}

/**
 * The cinema API. Every call carries the signed-in user's token when there is one.
 */
class Client private constructor(api: Api) : Api by api {

    /**
     * baseUrl is read here, once per Client, so a Client made before a change of baseUrl keeps
     * using the old address.
     */
    constructor() : this(
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd").create()))
            .build()
            .create(Api::class.java)
    )


    /**
     * Globals.deviceId goes with the credentials as it stands, which may be null before it is set.
     */
    fun auth(email: String, password: String) = auth(AuthUserModel(email, password, Globals.deviceId))

    /**
     * The profile goes as multipart text fields, with the photo as one more part when given.
     */
    fun saveSettings(user: SaveUser, photo: MultipartBody.Part?): Call<UserResponse> {
        // Null fields are left out rather than sent empty. For example, a user with no birthday
        // sends three text/plain parts: name, email and phone.
        val fields = mapOf("name" to user.name, "email" to user.email, "phone" to user.phone, "birthday" to user.birthday)
            .filterValues { it != null }
            .mapValues { it.value!!.toRequestBody("text/plain".toMediaType()) }
        return saveSettings(fields, photo)
    }

    companion object {
        /**
         * The API's address; the system property cinemastar.api.url points a run at its server.
         */
        var baseUrl: String = System.getProperty("cinemastar.api.url", "http://localhost:8080/api/")!!

        /**
         * A single OkHttpClient is shared by every Client, so all of them get the same headers.
         */
        private val httpClient: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder().header("Accept", "application/json")
                // Globals.authToken is read on every request, so a sign-in or sign-out takes
                // effect even on Clients that already exist; with no token, no Authorization
                // header is sent.
                Globals.authToken?.let { request.header("Authorization", "Bearer $it") }
                chain.proceed(request.build())
            }
            .build()
    }
}

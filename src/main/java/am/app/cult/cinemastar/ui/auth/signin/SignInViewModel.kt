/*
 * Sends the credentials through Client.auth as an asynchronous Retrofit call and delivers a single
 * AuthResponse, or null, through a new LiveData for each call. Success and error bodies are both
 * parsed as AuthResponse, so the screen reads the message and the field errors the same way for
 * either.
 */
package am.app.cult.cinemastar.ui.auth.signin

import am.app.cult.cinemastar.data.entity.auth.AuthResponse
import am.app.cult.cinemastar.utils.api.Client

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonParseException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignInViewModel : ViewModel() {

    private val apiClient: Client = Client()

    /**
     * Returns the empty LiveData at once; postValue later passes the result to the main thread.
     */
    internal fun setSignIn(email: String, password: String): LiveData<AuthResponse?> {
        val data = MutableLiveData<AuthResponse?>()

        apiClient.auth(email, password).enqueue(object : Callback<AuthResponse?> {
            override fun onResponse(call: Call<AuthResponse?>, response: Response<AuthResponse?>) {
               if (response.isSuccessful) data.postValue(response.body())
                else{
                   val gson = Gson()
                   val loginResponse = try {
                       // An error body that is not valid JSON raises JsonParseException, which
                       // becomes null.
                       gson.fromJson(response.errorBody()!!.charStream(), AuthResponse::class.java)
                   } catch (e: JsonParseException) { null }
                   data.postValue(loginResponse)
               }
            }

            override fun onFailure(call: Call<AuthResponse?>, t: Throwable) {
                println("Message: $t")
                // Network or conversion failures post null, which the screen shows as a generic
                // error.
                data.postValue(null)
            }
        })
        return data
    }
}

/*
 * Sends a sign-up request through Client and reports the outcome as LiveData. Each setSignUp call
 * creates a fresh MutableLiveData and returns it at once. The Retrofit callback later posts to it:
 * the body on success, a parsed error body on an HTTP error, or null when the request fails.
 */
package am.app.cult.cinemastar.ui.auth.signup

import am.app.cult.cinemastar.data.entity.auth.AuthResponse
import am.app.cult.cinemastar.data.entity.auth.User
import am.app.cult.cinemastar.utils.api.Client
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonParseException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignUpViewModel : ViewModel() {

    private val apiClient = Client();

    internal fun setSignUp(user: User): LiveData<AuthResponse> {
        val data = MutableLiveData<AuthResponse>();

        apiClient.signUp(user).enqueue(object : Callback<AuthResponse> {
            override fun onResponse(call: Call<AuthResponse>, response: Response<AuthResponse>) {
                if (response.isSuccessful) {
                    data.postValue(response.body());
                } else {
                    // An error body that is not valid JSON for AuthResponse becomes null, so
                    // observers see the same null as on a network failure.
                    val authModelError = try { Gson()
                        .fromJson<AuthResponse>(response.errorBody()!!.charStream(), AuthResponse::class.java);
                    } catch (e: JsonParseException) { null }
                    data.postValue(authModelError);
                }
            }

            override fun onFailure(call: Call<AuthResponse>, t: Throwable) {
                println("Message: ${t}");
                data.postValue(null);
            }
        })

        return data;
    }
}

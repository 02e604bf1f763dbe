package am.app.cult.cinemastar.ui.auth.forgot

import am.app.cult.cinemastar.data.entity.MessageResponse
import am.app.cult.cinemastar.data.entity.auth.forgot.ForgotModel
import am.app.cult.cinemastar.data.entity.auth.forgot.SetPasswordModel
import am.app.cult.cinemastar.utils.api.Client

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonParseException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Outcome of a reset request: [success] tells a 2xx reply from an HTTP error, [message] is the
 * server's message in either case.
 */
data class ForgotPasswordResult(val success: Boolean, val message: String?)

class ForgotPasswordViewModel : ViewModel() {

    private val apiClient: Client = Client()

    /**
     * Asks the server to e-mail a reset code. Posts null if the request fails.
     */
    internal fun sendCode(email: String): LiveData<ForgotPasswordResult?> {
        // Each call gets a new LiveData, so an observer only sees the answer to its own request.
        val data = MutableLiveData<ForgotPasswordResult?>()
        apiClient.forgotPassword(ForgotModel(email)).enqueue(callback(data))
        return data
    }

    /**
     * Sets a new password with the code from the e-mail. Posts null if the request fails.
     */
    internal fun setPassword(model: SetPasswordModel): LiveData<ForgotPasswordResult?> {
        val data = MutableLiveData<ForgotPasswordResult?>()
        apiClient.setPassword(model).enqueue(callback(data))
        return data
    }

    // enqueue delivers off the main thread, hence postValue.
    private fun callback(data: MutableLiveData<ForgotPasswordResult?>) =
        object : Callback<MessageResponse> {
            override fun onResponse(call: Call<MessageResponse>, response: Response<MessageResponse>) {
                if (response.isSuccessful) {
                    // Retrofit gives a null body for an empty reply such as 204, which leaves the
                    // message null.
                    data.postValue(ForgotPasswordResult(true, response.body()?.message))
                } else {
                    // A missing or malformed error body leaves the message null; success is still
                    // false.
                    val error = try {
                        response.errorBody()?.let {
                            Gson().fromJson(it.charStream(), MessageResponse::class.java)
                        }
                    } catch (e: JsonParseException) {
                        null
                    }
                    data.postValue(ForgotPasswordResult(false, error?.message))
                }
            }

            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                // Null marks a request that never got an HTTP reply, unlike an HTTP error, which
                // posts success false.
                println("Message: $t")
                data.postValue(null)
            }
        }
}

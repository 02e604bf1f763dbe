/*
 * Wraps two Client requests, saving the profile with an optional photo and changing the password,
 * and hands each result back as LiveData. Each method makes a new MutableLiveData, enqueues the
 * Retrofit call and returns at once; the value arrives later through postValue, so callers must
 * observe the returned object. Every request posts exactly one value: the response body for any
 * HTTP response, or null on a network failure.
 */
package am.app.cult.cinemastar.ui.settings

import am.app.cult.cinemastar.data.entity.MessageResponse
import am.app.cult.cinemastar.data.entity.settings.ChangePassword
import am.app.cult.cinemastar.data.entity.settings.SaveUser
import am.app.cult.cinemastar.data.entity.settings.UserResponse
import am.app.cult.cinemastar.utils.api.Client

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.io.InputStream

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingsViewModel : ViewModel() {
    /**
     * One Client shared by both requests of this ViewModel.
     */
    private val apiClient = Client()

    internal fun save(context: Context, user: SaveUser, image: Uri?): LiveData<UserResponse> {
        val data = MutableLiveData<UserResponse>()

        // Stays null when no image is chosen, and saveSettings then receives null for the photo.
        var part: MultipartBody.Part? = null
        if (image != null) {
            part = buildImagePart(
                    context.contentResolver.openInputStream(image),
            )
        }

        val call = apiClient.saveSettings(user, part)
        call.enqueue(object : Callback<UserResponse> {
            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                // Retrofit's body() is null for non-success HTTP codes, so server errors also
                // reach observers as null.
                data.postValue(response.body())
            }

            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                println("Message: $t")
                // postValue works from any thread and delivers on the main thread; null marks the
                // failure for observers.
                data.postValue(null)
            }
        })

        return data
    }

    internal fun updatePassword(password: ChangePassword):
            LiveData<MessageResponse> {
        val data = MutableLiveData<MessageResponse>()

        val call = apiClient.changePassword(password)
        call.enqueue(object : Callback<MessageResponse> {
            override fun onResponse(
                    call: Call<MessageResponse>,
                    response: Response<MessageResponse>,
            ) {
                data.postValue(response.body())
            }

            override fun onFailure(call: Call<MessageResponse>, t: Throwable) {
                println("Message: $t")
                data.postValue(null)
            }
        })

        return data
    }

    private fun buildImagePart(
            inputStream: InputStream?,
    ): MultipartBody.Part {
        // Reads the whole image into memory; use closes the stream after reading, even if reading
        // throws.
        val requestBody = inputStream!!.use { it.readBytes() }
                .toRequestBody("image/*".toMediaType())
        return  MultipartBody.Part.createFormData("photo",
                "photo", requestBody)
    }
}

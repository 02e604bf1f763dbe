/*
 * Loads tickets of a given type through the API client and hands the result back as LiveData.
 */
package am.app.cult.cinemastar.ui.ticket

import am.app.cult.cinemastar.data.entity.tickets.TicketsResponse
import am.app.cult.cinemastar.utils.api.Client
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TicketViewModel : ViewModel() {
    private val apiClient = Client()

    internal fun getTickets(type: Int): LiveData<TicketsResponse?> {
        // Each call makes a new LiveData, so every request has its own observers and earlier
        // observers only ever get their own result.
        val result = MutableLiveData<TicketsResponse?>()
        apiClient.getTickets(type).enqueue(object : Callback<TicketsResponse?> {
            override fun onResponse(call: Call<TicketsResponse?>, response: Response<TicketsResponse?>) {
                // For a non-success response body() is null, so observers see the same null as on
                // a network failure.
                result.postValue(response.body())
            }

            override fun onFailure(call: Call<TicketsResponse?>, t: Throwable) {
                println("Message: $t")
                result.postValue(null)
            }
        })
        return result
    }
}

/*
 * Passes JavaScript calls from a WebView to Kotlin: the JSON string given to csCallback is parsed
 * by Gson into an EventObject, which is handed to the listener.
 */
package am.app.cult.cinemastar.data.listeners

import android.os.Parcelable
import android.webkit.JavascriptInterface

import com.google.gson.Gson

import kotlinx.parcelize.Parcelize

class CsCallback(private var listener: (EventObject) -> Unit) {

    @JavascriptInterface
    fun csCallback(data: String?) {
        val event = Gson().fromJson(data, EventObject::class.java)
        listener.invoke(event!!)
    }

    @Parcelize
    data class EventObject(
        val id: String,
        val message: String,
        val status: Int
    ) : Parcelable

}

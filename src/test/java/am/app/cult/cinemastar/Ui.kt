package am.app.cult.cinemastar

import am.app.cult.cinemastar.utils.Globals
import am.app.cult.cinemastar.utils.Preferences
import android.app.Activity
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What a person does on a screen: types into a field, taps a view, reads a text. */
fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

fun Activity.tap(id: Int) {
    findViewById<View>(id).performClick()
    AppRun.pump()
}

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Activity.error(id: Int) = findViewById<TextView>(id).error?.toString()

/** The activity this one started, or null. */
fun Activity.next(): Class<*>? = shadowOf(this).nextStartedActivity?.component?.className?.let { Class.forName(it) }

/** Registers an account on the API stand-in and stores its login the way signing in does. */
fun signedIn(email: String, password: String = "secret123"): Preferences {
    AppRun.server
    val response = am.app.cult.cinemastar.utils.api.Client().signUp(
        am.app.cult.cinemastar.data.entity.auth.User(name = "Ann", email = email, password = password,
            password_confirmation = password, phone = "091000000")
    ).execute().body()!!
    Globals.authToken = response.token
    return Preferences(RuntimeEnvironment.getApplication()).apply {
        setValues("email", email)
        setValues("password", password)
        setValues("name", "Ann")
        setValues("phone", "091000000")
    }
}

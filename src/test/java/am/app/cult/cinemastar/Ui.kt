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
    // Pumps so that work posted by the click runs before the next step.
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
    // Signs the app in directly. The preferences below hold the login the way the sign-in screen
    // stores it.
    Globals.authToken = response.token
    return Preferences(RuntimeEnvironment.getApplication()).apply {
        setValues("email", email)
        setValues("password", password)
        setValues("name", "Ann")
        setValues("phone", "091000000")
    }
}

/** HomeActivity started directly, with Fresco set up as the splash screen does, once its movies have loaded. */
fun startHome(): am.app.cult.cinemastar.ui.home.HomeActivity {
    AppRun.server
    // Guarded because another test may already have set up Fresco.
    if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized())
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication())
    return org.robolectric.Robolectric.buildActivity(am.app.cult.cinemastar.ui.home.HomeActivity::class.java).setup().get()
        .also { home -> AppRun.waitUntil { home.findViewById<View>(R.id.nested_scroll_view).visibility == View.VISIBLE } }
}

/** The screen on show in the home activity's NavHostFragment. */
val androidx.fragment.app.FragmentActivity.navScreen
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

/** Row i of a list, once the list has it, laid out first so that it exists. */
fun androidx.recyclerview.widget.RecyclerView.row(i: Int): View {
    AppRun.waitUntil { adapter!!.itemCount > i }
    // Exact sizes give the list a real height, so it lays out its rows.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    // Only rows within 1920 px get a holder. A row further down makes this throw.
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** The text of view id in every row of a list. */
fun androidx.recyclerview.widget.RecyclerView.rowTexts(id: Int) =
    (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

/** Taps view and waits until the home activity shows a screen of the given type. */
fun androidx.fragment.app.FragmentActivity.tapInto(view: View, screen: Class<*>) {
    view.performClick()
    // isInstance(null) is false, so this keeps waiting while no screen is shown.
    AppRun.waitUntil { screen.isInstance(navScreen) }
}

fun Activity.list(id: Int) = findViewById<androidx.recyclerview.widget.RecyclerView>(id)

/** Starts, as the system does, the activity that this one started last. */
fun Activity.follow(): Activity {
    // Throws if nothing was started. This also takes the intent off the queue.
    val intent = shadowOf(this).nextStartedActivity!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return org.robolectric.Robolectric.buildActivity(type, intent).setup().get()
}

/** Waits until this activity starts another, as after a server's answer; returns its class. */
fun Activity.awaitNext(): Class<*>? {
    // peek leaves the intent on the queue, so next() can still read it.
    AppRun.waitUntil { shadowOf(this).peekNextStartedActivity() != null }
    return next()
}

/** Picks a date in the date picker on show and taps OK. */
fun pickDate(year: Int, month: Int, day: Int) {
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
    dialog.updateDate(year, month, day)
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    AppRun.pump()
}

/** HomeActivity switched to its settings tab with the bottom navigation. */
fun settingsTab() = startHome().apply {
    findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_settings
    AppRun.pump()
}

fun toast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.toString()

/** Types the texts into the fields, clears their errors, taps the button; returns the errors then shown. */
fun Activity.submit(button: Int, fields: List<Int>, vararg typed: String): List<String?> {
    // zip stops at the shorter list, so fields with no typed text keep their contents. Old errors
    // are cleared so they do not count as new ones.
    fields.zip(typed).forEach { (id, text) -> type(id, text); findViewById<TextView>(id).error = null }
    tap(button)
    return fields.map { error(it) }
}

/** Carries out at once the navigation that a tap or back began, before any server answer is handled. */
fun androidx.fragment.app.FragmentActivity.settle() =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.executePendingTransactions()

/** Whether the window ignores touches, as while a screen waits for an answer. */
val Activity.touchBlocked get() = window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0

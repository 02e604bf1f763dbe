package am.app.cult.cinemastar

import am.app.cult.cinemastar.stub.ApiServer
import am.app.cult.cinemastar.utils.api.Client
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Starts the app the way the launcher does, under Robolectric: the manifest's launcher activity,
 * then each activity that the one on screen starts. With -Dscreens=DIR a PNG of every screen
 * reached is written there. The app talks to the API stand-in, started here on a loopback port.
 */
object AppRun {

    val server: ApiServer by lazy { ApiServer().also { Client.baseUrl = it.url } }

    /** Pumps the main looper until done() holds, or fails after ten seconds. */
    fun waitUntil(done: () -> Boolean) {
        // The deadline is ten seconds of real time, while each pump also moves the looper's clock
        // on by 50 ms.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            pump(50)
        }
    }

    fun pump(millis: Long = 300) {
        // Each round sleeps 20 ms of real time so that answers from other threads can be posted,
        // then runs 50 ms of main-looper time. The default 300 gives 6 rounds. Any value below 50
        // gives no rounds at all.
        repeat((millis / 50).toInt()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    fun start(): List<Activity> {
        // Reading the lazy value starts the server before the launcher activity can send a
        // request.
        server
        val app = RuntimeEnvironment.getApplication()
        // This is null when the manifest has no launcher activity; the loop is then skipped and
        // the list comes back empty.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val reached = mutableListOf<Activity>()
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Lets posted work and server answers run before the screen is captured and before the
            // next start is read.
            pump(1500)
            reached += activity
            screenshot(activity, "${reached.size}-${type.simpleName}")
            // Reading this takes the intent off the queue. It is null once the current activity
            // started nothing, and that ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
        return reached
    }

    fun screenshot(activity: Activity, name: String) {
        // Without -Dscreens no file is written.
        val dir = System.getProperty("screens") ?: return
        val root = activity.window.decorView
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir).mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect. A file with the same name is
        // overwritten.
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

package am.app.cult.cinemastar.extensions

import am.app.cult.cinemastar.R

import android.content.Context
import android.content.res.Resources

/**
 * Multiplies before dividing, so the density ratio is kept: at 240 dpi, 10 gives 15.
 */
fun Int.getDp() = (this * Resources.getSystem().displayMetrics.densityDpi / 160)

/**
 * Formats minutes as hours and minutes, e.g. 135 gives "2h 15m" with the short unit strings; zero
 * returns an empty string.
 */
fun Int.toTime(context: Context?): String {
    val hours = this / 60 //since both are ints, you get an int
    val minutes = this % 60

    var result = ""

    result += if (hours > 0) "$hours${context?.getString(R.string.hours_short)}" else ""
    result += if (minutes > 0) {
        "${if (hours > 0) " " else ""}$minutes${context?.getString(R.string.minutes_short)}"
    } else {
        ""
    }

    return result
}

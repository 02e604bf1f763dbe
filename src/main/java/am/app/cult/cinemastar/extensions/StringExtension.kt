/*
 * Checks the whole string, not a substring, against Android's built-in email address pattern.
 */
package am.app.cult.cinemastar.extensions

import android.util.Patterns

fun String.isValidEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

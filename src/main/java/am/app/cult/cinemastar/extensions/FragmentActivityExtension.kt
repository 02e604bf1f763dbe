/*
 * Hides the soft keyboard from the window of whichever view currently has focus, and does nothing
 * when no view is focused.
 */
package am.app.cult.cinemastar.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.closeKeyboard() {
    // Only hide the keyboard when some view has focus
    val view: View? = this.currentFocus
    view?.let { v ->
        val imm: InputMethodManager =
            this.baseContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags of 0 leave out HIDE_IMPLICIT_ONLY, so a keyboard the user opened explicitly is
        // hidden too.
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }
}

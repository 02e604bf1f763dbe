package am.app.cult.cinemastar.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The stored profile and login of the signed-in user, one string per key.
 */
class Preferences(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("user", Context.MODE_PRIVATE)

    fun getValues(key: String): String? = preferences.getString(key, null)

    fun setValues(key: String, value: String?) {
        // Storing null removes the key, so getValues returns null again. apply writes to disk in
        // the background, but the new value can be read at once.
        preferences.edit().putString(key, value).apply()
    }

    fun clearAllData() {
        preferences.edit().clear().apply()
    }
}

/*
 * Stores the chosen language code in a private preferences file. When nothing is stored, reads
 * return OPTION_PHONE_LANGUAGE, which LocaleUtil resolves to the system language.
 */
package am.app.cult.cinemastar.utils.locale

import android.content.Context
import android.content.SharedPreferences

class Storage(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("sp", Context.MODE_PRIVATE)

    var preferredLocale: String
        get() = preferences.getString("preferred_locale", LocaleUtil.OPTION_PHONE_LANGUAGE)!!
        set(localeCode) {
            preferences.edit().putString("preferred_locale", localeCode).apply()
        }
}

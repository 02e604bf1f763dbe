/*
 * Application that localizes its base context to the preferred locale, read through a Storage
 * built on the incoming context before super runs, and exposes a lazily built Storage.
 */
package am.app.cult.cinemastar

import am.app.cult.cinemastar.utils.locale.LocaleUtil
import am.app.cult.cinemastar.utils.locale.Storage

import android.app.Application
import android.content.Context

class CinemaApp : Application() {
    val storage by lazy { Storage(this) }
    override fun attachBaseContext(base: Context) {
        val context = LocaleUtil.getLocalizedContext(base, Storage(base).preferredLocale)
        super.attachBaseContext(context)
    }
}

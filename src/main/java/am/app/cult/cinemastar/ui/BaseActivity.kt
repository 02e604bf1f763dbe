/*
 * Applies the user's preferred locale to each activity that extends this class. attachBaseContext
 * reads the locale from Storage and sets an override configuration before the context attaches.
 * onResume compares the stored preference with the one applied and recreates the activity when
 * they differ. onCreate reloads the title from the manifest label so it resolves in the overridden
 * locale.
 */
package am.app.cult.cinemastar.ui

import am.app.cult.cinemastar.CinemaApp
import am.app.cult.cinemastar.utils.locale.LocaleUtil
import am.app.cult.cinemastar.utils.locale.Storage

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    private lateinit var oldPrefLocaleCode: String

    protected val storage: Storage by lazy { (application as CinemaApp).storage }


    private fun resetTitle() {
        try {
            val label = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA).labelRes
            if (label != 0) {
                setTitle(label)
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
    }

    override fun attachBaseContext(newBase: Context) {
        oldPrefLocaleCode = Storage(newBase).preferredLocale
        // The override has to be set before any resources are created, so it is done here, ahead
        // of super.attachBaseContext.
        applyOverrideConfiguration(LocaleUtil.getLocalizedConfiguration(oldPrefLocaleCode))
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetTitle()
    }

    override fun onResume() {
        val currPrefLocaleCode = Storage(this).preferredLocale
        if (oldPrefLocaleCode != currPrefLocaleCode) {
            // locale preference has changed since configuration was last applied; recreate activity to reflect change
            recreate()
            // Recording the new code stops the next onResume from triggering another recreate.
            oldPrefLocaleCode = currPrefLocaleCode
        }
        super.onResume()
    }
}

/*
 * Turns a stored language code into a Locale and applies it to an Android configuration. The
 * OPTION_PHONE_LANGUAGE code resolves to the system's first locale if its language is in
 * supportedLocales, and to English otherwise; any other code is used as given. getLocalizedContext
 * returns a new context with the altered configuration, while applyLocalizedContext rewrites the
 * given context's resources in place. Both set the JVM default locale, and both rebuild the
 * configuration only when the current locale differs.
 */
package am.app.cult.cinemastar.utils.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import androidx.core.os.ConfigurationCompat
import java.util.Locale

class LocaleUtil {
    companion object {
        const val OPTION_PHONE_LANGUAGE: String = "sys_def"

        /**
         * Only language parts are listed, so a system locale of "ru_RU" matches "ru".
         */
        val supportedLocales: List<String> = listOf("hy", "en", "ru")

        /**
         * A code other than OPTION_PHONE_LANGUAGE is not checked against supportedLocales.
         */
        private fun getLocaleFromPrefCode(prefCode: String): Locale {
            val actualLocaleCode: String = if (prefCode != OPTION_PHONE_LANGUAGE) {
                prefCode
            } else {  // System default
                // This reads the device configuration, not the app's, so an in-app override does
                // not change what the phone language resolves to.
                val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
                if (locale != null && supportedLocales.contains(locale.language)) {
                    locale.language
                } else {
                    // Fall back to English if the app doesn't support current system locale
                    "en"
                }
            }

            return Locale(actualLocaleCode)
        }

        fun getLocalizedConfiguration(prefLocaleCode: String): Configuration {
            val locale = getLocaleFromPrefCode(prefLocaleCode)
            return getLocalizedConfiguration(locale)
        }

        private fun getLocalizedConfiguration(locale: Locale): Configuration {
            val config = Configuration()

            config.setLayoutDirection(locale)
            config.setLocale(locale)

            val localeList = LocaleList(locale)
            // This replaces the process-wide default LocaleList on every call.
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            return config
        }

        fun getLocalizedContext(baseContext: Context, prefLocaleCode: String): Context {
            val locale = getLocaleFromPrefCode(prefLocaleCode)
            val updatedConfig: Configuration = baseContext.resources.configuration

            val currentLocale = getLocaleFromConfiguration(updatedConfig)
            Locale.setDefault(locale)

            // The full toString is compared, ignoring case. A current "en_US" against a chosen
            // "en" differs, so a new configuration is built even though the language matches.
            if (!currentLocale.toString().equals(locale.toString(), ignoreCase = true)) {
                val alteredConfig = getLocalizedConfiguration(locale)

                return baseContext.createConfigurationContext(alteredConfig)
            }
            return baseContext
        }

        fun applyLocalizedContext(baseContext: Context, prefLocaleCode: String) {
            val locale = getLocaleFromPrefCode(prefLocaleCode)
            val updatedConfig: Configuration = baseContext.resources.configuration

            val currentLocale = getLocaleFromConfiguration(updatedConfig)
            Locale.setDefault(locale)

            if (!currentLocale.toString().equals(locale.toString(), ignoreCase = true)) {
                val alteredConfig = getLocalizedConfiguration(locale)

                // This changes the given context's resources in place instead of returning a new
                // context.
                @Suppress("DEPRECATION") baseContext.resources.updateConfiguration(
                    alteredConfig,
                    baseContext.resources.displayMetrics
                )
            }
        }

        private fun getLocaleFromConfiguration(updatedConfig: Configuration): Locale {
            // This throws if the configuration's locale list is empty.
            return updatedConfig.locales.get(0)!!
        }
    }
}

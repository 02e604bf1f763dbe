/*
 * Lets the user switch the app language between Armenian, English and Russian. The stored
 * preference, or a fallback derived from the system locale, decides which radio button starts
 * checked. A change stores the code, applies it through LocaleUtil and closes the screen.
 */
package am.app.cult.cinemastar.ui.settings

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.databinding.ActivityLocaleChangeBinding
import am.app.cult.cinemastar.ui.BaseActivity
import am.app.cult.cinemastar.utils.locale.LocaleUtil
import android.content.res.Resources
import android.os.Bundle
import androidx.core.os.ConfigurationCompat
import java.util.Locale

class LocaleChangeActivity : BaseActivity() {
    private lateinit var binding: ActivityLocaleChangeBinding
    private lateinit var currentSystemLocaleCode: String
    private lateinit var firstLocaleCode: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocaleChangeBinding.inflate(layoutInflater)
        title = getString(R.string.choose_language)
        setContentView(binding.root)

        val currentSystemLocale =
            ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]

        currentSystemLocaleCode = currentSystemLocale?.language ?: "en"

        val isSystemLocaleAvailable =
            LocaleUtil.supportedLocales.contains(currentSystemLocaleCode)


        // Prefers a supported system language, then a concrete stored choice, then English; for
        // example, with the system on "de" and the phone-language option stored, it becomes "en".
        firstLocaleCode = if (isSystemLocaleAvailable) {
            currentSystemLocaleCode
        } else if (storage.preferredLocale != LocaleUtil.OPTION_PHONE_LANGUAGE) {
            storage.preferredLocale
        } else {
            "en"
        }

        // Runs before the listener is attached, so checking the initial button triggers no locale
        // change.
        initRadioButtonUI()
        // Each branch stores and applies the new code; finish then closes this screen, also for an
        // unmatched id.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId: Int ->
            when (checkedId) {
                R.id.op1 -> {
                    updateAppLocale("hy")
                    recreate()
                }
                R.id.op2 -> {
                    updateAppLocale("en")
                    recreate()
                }
                R.id.op3 -> {
                    updateAppLocale("ru")
                    recreate()
                }
            }
            finish()
        }

    }

    private fun initRadioButtonUI() {
        // Each name is written in its own language, so it reads the same whatever the current
        // locale.
        binding.op1.text = "Հայերեն"
        binding.op2.text = "English"
        binding.op3.text = "Русский"

        // The language in use is checked: the stored one, or for "sys_def" firstLocaleCode.
        when (storage.preferredLocale.takeUnless { it == LocaleUtil.OPTION_PHONE_LANGUAGE } ?: firstLocaleCode) {
            "en" -> binding.op2.isChecked = true
            "ru" -> binding.op3.isChecked = true
            else -> binding.op1.isChecked = true
        }
    }


    private fun getLanguageNameByCode(code: String): String {
        // Returns the language name in that language itself, e.g. "ru" gives "русский".
        val locale = Locale(code)
        return locale.getDisplayLanguage(locale)
    }

    /**
     * Saves the choice before applying it to the application context.
     */
    private fun updateAppLocale(locale: String) {
        storage.preferredLocale = locale
        LocaleUtil.applyLocalizedContext(applicationContext, locale)
    }


}

/*
 * Launch screen that prepares Fresco and the device id, then tries a silent sign-in with stored
 * credentials. With both email and password stored, performLogin calls SignInViewModel and
 * observes the result. A response with a token saves the token and user fields to Preferences and
 * Globals and opens HomeActivity, clearing the task. No credentials, or no token in the response,
 * leads after one second to WelcomeActivity. While the request runs, a progress bar shows and the
 * window ignores touches.
 */
package am.app.cult.cinemastar.ui.splashscreen

import am.app.cult.cinemastar.databinding.ActivitySplashScreenBinding
import am.app.cult.cinemastar.ui.BaseActivity
import am.app.cult.cinemastar.ui.auth.WelcomeActivity
import am.app.cult.cinemastar.ui.auth.signin.SignInViewModel
import am.app.cult.cinemastar.ui.home.HomeActivity
import am.app.cult.cinemastar.utils.Globals
import am.app.cult.cinemastar.utils.Preferences
import am.app.cult.cinemastar.utils.ToolbarConfig

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider

import com.facebook.drawee.backends.pipeline.Fresco

class SplashScreenActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashScreenBinding
    private lateinit var preferences: Preferences
    private lateinit var signInViewModel: SignInViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preferences = Preferences(this)

        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // NewInstanceFactory builds SignInViewModel through its no-argument constructor, scoped to
        // this activity.
        signInViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[SignInViewModel::class.java]

        // Initialized before any screen uses Fresco views, such as the circular avatar in
        // SettingsFragment.
        Fresco.initialize(applicationContext)

        // The device's ANDROID_ID is kept in Globals for other code to read.
        Globals.deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        initUI()

        val email = preferences.getValues("email")
        val password = preferences.getValues("password")

        // Only null is checked here, so an empty stored string still attempts a login.
        if (email != null && password != null) {
            performLogin(email, password)
        } else {
            openWelcomeScreen()
        }
    }

    private fun openWelcomeScreen() {
        // Runs on the main looper after 1000 ms; finish removes the splash so Back does not return
        // to it.
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, WelcomeActivity::class.java))
            finish()
        }, 1000)
    }

    private fun initUI() {
        supportActionBar?.hide()

        ToolbarConfig.setTransparentStatusBar(this)
    }

    private fun performLogin(email: String, password: String) {
        showProgress()
        val data = signInViewModel.setSignIn(email, password)
        // The observer is bound to this activity's lifecycle; a null response or a missing token
        // sends the user to the welcome screen.
        data.observe(this) { authResponse ->
            hideProgress()
            if (authResponse?.token == null) {
                openWelcomeScreen()
                return@observe
            }

            // Kept in Globals so later code can read the token without going through Preferences.
            Globals.authToken = authResponse.token

            preferences.setValues("status", "1")
            preferences.setValues("token", authResponse.token)
            preferences.setValues("email", authResponse.user?.email!!)
            // The password passed in is stored, not one from the response, so the next launch can
            // sign in again.
            preferences.setValues("password", password)
            preferences.setValues("name", authResponse.user?.name)
            preferences.setValues("avatar", authResponse.user?.avatar)
            preferences.setValues("phone", authResponse.user?.phone)
            // Birthday is written only when present; otherwise any earlier stored birthday stays.
            if (authResponse.user?.birthday != null) {
                preferences.setValues("birthday", authResponse.user?.birthday!!)
            }

            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
            // Ends the splash and any activity below it in the task.
            finishAffinity()
        }
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE blocks input until hideProgress clears it; the observer calls
        // hideProgress first, so touches return on both outcomes.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

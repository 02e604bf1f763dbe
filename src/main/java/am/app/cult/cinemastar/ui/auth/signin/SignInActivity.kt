/*
 * Runs the sign-in screen. Taps on the sign-in button check the trimmed email and password, then
 * ask SignInViewModel for a LiveData and observe it. While the request runs, a progress bar shows
 * and the window ignores touches; the observer undoes this before it handles the result. A
 * non-empty message shows as a toast and places the server's field errors on the matching inputs.
 * Otherwise the token and user fields are saved to Preferences and the task stack is replaced by
 * HomeActivity.
 */
package am.app.cult.cinemastar.ui.auth.signin

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.databinding.ActivitySignInBinding
import am.app.cult.cinemastar.extensions.closeKeyboard
import am.app.cult.cinemastar.ui.BaseActivity
import am.app.cult.cinemastar.ui.auth.forgot.ForgotPasswordActivity
import am.app.cult.cinemastar.ui.home.HomeActivity
import am.app.cult.cinemastar.ui.settings.LocaleChangeActivity
import am.app.cult.cinemastar.utils.Globals
import am.app.cult.cinemastar.utils.Preferences
import am.app.cult.cinemastar.utils.ToolbarConfig

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

class SignInActivity : BaseActivity() {

    private lateinit var binding: ActivitySignInBinding

    private lateinit var signInViewModel: SignInViewModel

    private lateinit var email: String
    private lateinit var password: String

    private lateinit var preferences: Preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySignInBinding.inflate(layoutInflater)
        init()
        setContentView(binding.root)

        signInViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            SignInViewModel::class.java
        )
        preferences = Preferences(this)

        initView()
    }


    private fun init() {
        supportActionBar?.hide()
        ToolbarConfig.setTransparentStatusBar(this@SignInActivity)
    }

    private fun initView() {
        // Tapping the background, outside the inputs, hides the soft keyboard.
        binding.root.setOnClickListener {
            closeKeyboard()
        }
        binding.btnSignIn.setOnClickListener {
            // Values are trimmed first, so a field holding only spaces counts as empty and fails
            // the checks below.
            email = binding.edtEmail.text.trim().toString()
            password = binding.edtPassword.text.trim().toString()

            // Email is checked before password, so when both are empty only the email field gets
            // an error and focus.
            if (TextUtils.isEmpty(email)) {
                binding.edtEmail.error = "Email empty"
                binding.edtEmail.requestFocus()
            } else if (TextUtils.isEmpty(password)) {
                binding.edtPassword.error = "Password empty"
                binding.edtPassword.requestFocus()
            } else {
                performLogin(email, password)
            }
        }
        binding.btnForgotPassword.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnLanguageSwitcher.setOnClickListener {
            startActivity(Intent(this, LocaleChangeActivity::class.java))
        }

    }

    /**
     * Each call gets its own LiveData from the view model and registers one observer bound to this
     * activity's lifecycle, so the result is delivered only while the screen is active.
     */
    private fun performLogin(email: String, password: String) {
        // Touches stay blocked until the observer runs, which happens after the view model posts
        // either a response or null.
        showProgress()
        val data = signInViewModel.setSignIn(email, password)
        data.observe(this) {
            hideProgress()
            if (it != null) {
                // A non-empty message is read as a failed login; the errors map links field names
                // to lists of messages, and only the first message of each list is shown; keys
                // other than email and password are ignored.
                if (it.message!=null&&it.message.isNotEmpty()){
                    Toast.makeText(this@SignInActivity, it.message, Toast.LENGTH_LONG).show()
                    it.errors?.forEach { (field, error) ->
                        when (field) {
                            "email" -> {
                                binding.edtEmail.error = error.first()
                                binding.edtEmail.requestFocus()
                            }
                            "password" -> {
                                binding.edtPassword.error = error.first()
                                binding.edtPassword.requestFocus()
                            }
                        }
                    }
                } else {
                    // Otherwise the response is read as a success; a missing token or user makes
                    // the non-null assertions throw.
                    Globals.authToken = it.token!!

                    // The stored password is the one typed here, not a value from the response.
                    preferences.setValues("status", "1")
                    preferences.setValues("token", it.token)
                    preferences.setValues("email", it.user?.email!!)
                    preferences.setValues("password", password)
                    preferences.setValues("name", it.user!!.name)
                    preferences.setValues("avatar", it.user!!.avatar)
                    preferences.setValues("phone", it.user!!.phone)
                    // Birthday is written only when present, so without it any value stored
                    // earlier stays unchanged.
                    if (it.user!!.birthday!=null) {
                        preferences.setValues("birthday", it.user!!.birthday)
                    }

                    val intent = Intent(this@SignInActivity, HomeActivity::class.java)
                    startActivity(intent)
                    // finishAffinity closes this activity and the ones below it in the task, so
                    // pressing back from Home does not return to sign-in.
                    finishAffinity()
                }
            } else {
                // Null means a network failure, an error body that could not be parsed, or a
                // successful response with no body.
                Toast.makeText(
                    this@SignInActivity, getString(R.string.something_went_wrong),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Display progress and freeze interactions
     */
    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Hide progress and unfreeze interactions
     */
    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

/*
 * Shows an entry screen with sign-in, sign-up and continue buttons. onCreate inflates the layout
 * and runs init, which hides the action bar and calls the status bar setup, before setting the
 * content. It then wires the buttons; the continue action depends on the EXTRA_FROM_PROFILE flag
 * in the starting intent.
 */
package am.app.cult.cinemastar.ui.auth

import am.app.cult.cinemastar.databinding.ActivityWelcomeBinding
import am.app.cult.cinemastar.ui.BaseActivity
import am.app.cult.cinemastar.ui.auth.signin.SignInActivity
import am.app.cult.cinemastar.ui.auth.signup.SignUpActivity
import am.app.cult.cinemastar.ui.home.HomeActivity
import am.app.cult.cinemastar.utils.ToolbarConfig

import android.content.Intent
import android.os.Bundle

class WelcomeActivity : BaseActivity() {

    private lateinit var binding: ActivityWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        init()
        setContentView(binding.root)

        initView()
    }

    private fun init() {
        supportActionBar?.hide()
        ToolbarConfig.setTransparentStatusBar(this)
    }

    private fun initView() {
        // Set when the profile tab opened this screen because nobody is signed in; the app is
        // then still running underneath.
        val fromProfile = intent.getBooleanExtra(EXTRA_FROM_PROFILE, false)

        // Sign-in and sign-up open on top without finishing this screen, so it stays on the back
        // stack beneath them.
        binding.btnSignIn.setOnClickListener {
            startActivity(Intent(this, SignInActivity::class.java))
        }
        binding.btnSignUp.setOnClickListener {
            startActivity(Intent(this, SignUpActivity::class.java))
        }
        binding.btnContinue.setOnClickListener {
            // Without the flag, HomeActivity is started before finishing; with it, finishing alone
            // returns to the activity that launched this one.
            if (!fromProfile) {
                startActivity(Intent(this, HomeActivity::class.java))
            }
            finish()
        }
    }

    companion object {
        const val EXTRA_FROM_PROFILE = "extra_from_profile"
    }
}

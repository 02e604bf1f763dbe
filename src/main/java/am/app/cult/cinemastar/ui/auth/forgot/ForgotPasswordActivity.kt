/*
 * Runs a password reset in two requests to ForgotPasswordViewModel. The send-code button validates
 * the typed address; on success the address is stored and the code and password fields are
 * revealed. The save button validates those fields and sends them with the stored address. Each
 * request shows a progress bar and blocks touches until its LiveData emits, then reports the
 * result in a toast.
 */
package am.app.cult.cinemastar.ui.auth.forgot

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.auth.forgot.SetPasswordModel
import am.app.cult.cinemastar.databinding.ActivityForgotPasswordBinding
import am.app.cult.cinemastar.extensions.closeKeyboard
import am.app.cult.cinemastar.extensions.isValidEmail
import am.app.cult.cinemastar.ui.BaseActivity
import am.app.cult.cinemastar.utils.Globals
import am.app.cult.cinemastar.utils.ToolbarConfig

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

/**
 * Two steps: the e-mail gets a reset code, then the code and a new password are sent. The user
 * signs in with the new password afterwards.
 */
class ForgotPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityForgotPasswordBinding

    private lateinit var viewModel: ForgotPasswordViewModel

    /**
     * The address the last code was sent to; the new password is set for this one.
     */
    private var email: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        init()
        setContentView(binding.root)

        // NewInstanceFactory builds the view model through its no-argument constructor, and the
        // provider keeps it for this activity across configuration changes.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ForgotPasswordViewModel::class.java]

        initView()
    }

    private fun init() {
        supportActionBar?.hide()
        ToolbarConfig.setTransparentStatusBar(this)
    }

    private fun initView() {
        binding.root.setOnClickListener { closeKeyboard() }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnSendCode.setOnClickListener {
            // Trimmed first, so an address with stray spaces is still checked and sent without
            // them.
            val email = binding.edtEmail.text.trim().toString()

            if (TextUtils.isEmpty(email)) {
                binding.edtEmail.error = getString(R.string.email_empty)
                binding.edtEmail.requestFocus()
            } else if (!email.isValidEmail()) {
                binding.edtEmail.error = getString(R.string.email_invalid)
                binding.edtEmail.requestFocus()
            } else {
                sendCode(email)
            }
        }

        binding.btnSave.setOnClickListener {
            // All three inputs are trimmed, so surrounding spaces neither count toward the length
            // nor break the match. Checks stop at the first failure, in the order code, password
            // present, length, confirmation.
            val code = binding.edtCode.text.trim().toString()
            val password = binding.edtPassword.text.trim().toString()
            val confirmation = binding.edtConfirmPassword.text.trim().toString()

            if (TextUtils.isEmpty(code)) {
                binding.edtCode.error = getString(R.string.code_empty)
                binding.edtCode.requestFocus()
            } else if (TextUtils.isEmpty(password)) {
                binding.edtPassword.error = getString(R.string.password_empty)
                binding.edtPassword.requestFocus()
            } else if (password.length < 8) {
                binding.edtPassword.error = getString(R.string.password_min)
                binding.edtPassword.requestFocus()
            } else if (confirmation != password) {
                binding.edtConfirmPassword.error = getString(R.string.confirm_password_should_be_same)
                binding.edtConfirmPassword.requestFocus()
            } else {
                // Sends the email stored by the last successful send-code, not the current text of
                // edtEmail, so editing the field afterwards does not change the address in this
                // request.
                savePassword(SetPasswordModel(code, email, password, confirmation, Globals.deviceId))
            }
        }
    }

    private fun sendCode(email: String) {
        showProgress()
        // Each tap creates a new LiveData observed for this activity's lifecycle; hideProgress
        // runs on each emission, success or not.
        viewModel.sendCode(email).observe(this) {
            hideProgress()
            showMessage(it)
            if (it?.success == true) {
                // Stored only after the server reports success, so the save request carries the
                // last address that was accepted.
                this.email = email
                binding.layoutNewPassword.visibility = View.VISIBLE
                binding.edtCode.requestFocus()
            }
        }
    }

    private fun savePassword(model: SetPasswordModel) {
        showProgress()
        viewModel.setPassword(model).observe(this) {
            hideProgress()
            showMessage(it)
            if (it?.success == true) {
                // The screen closes only on success; on failure the fields stay filled for another
                // try.
                finish()
            }
        }
    }

    /**
     * Toasts the server's message; a failed request, or an error without one, shows the generic
     * error instead.
     */
    private fun showMessage(result: ForgotPasswordResult?) {
        val message = when {
            result?.message != null -> result.message
            // return leaves the function, so the Toast below is skipped.
            result?.success == true -> return
            else -> getString(R.string.something_went_wrong)
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Display progress and freeze interactions
     */
    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        // Touches are ignored until hideProgress clears the flag, which keeps a second tap from
        // firing another request while one is pending.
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

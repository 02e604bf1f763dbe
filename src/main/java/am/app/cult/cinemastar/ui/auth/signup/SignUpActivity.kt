/*
 * Collects sign-up details from a form, checks them locally, and sends them through
 * SignUpViewModel. On success it saves the session to Globals and Preferences, opens HomeActivity
 * and clears the activities below it. onCreate sets up the binding, the view model and preferences
 * before initView attaches listeners, so every listener can use all three. The Sign up button
 * copies the fields into lateinit properties and checks them in a fixed order. performSignUp
 * blocks touches until the observed result arrives, then shows server field errors, saves the
 * session, or shows a generic failure toast.
 */
package am.app.cult.cinemastar.ui.auth.signup

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.auth.User
import am.app.cult.cinemastar.databinding.ActivitySignUpBinding
import am.app.cult.cinemastar.extensions.closeKeyboard
import am.app.cult.cinemastar.extensions.isValidEmail
import am.app.cult.cinemastar.ui.BaseActivity
import am.app.cult.cinemastar.ui.home.HomeActivity
import am.app.cult.cinemastar.ui.settings.LocaleChangeActivity
import am.app.cult.cinemastar.utils.Globals
import am.app.cult.cinemastar.utils.Preferences
import am.app.cult.cinemastar.utils.ToolbarConfig

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Suppress("DEPRECATION")
class SignUpActivity : BaseActivity() {

    private lateinit var binding: ActivitySignUpBinding

    private lateinit var signUpViewModel: SignUpViewModel
    private lateinit var email: String
    private lateinit var name: String
    private lateinit var phone: String

    private lateinit var password: String
    private lateinit var birthDay: String
    /**
     * Holds the picked birth date. It starts at the current time, and the picker overwrites only
     * year, month and day.
     */
    private var cal: Calendar = Calendar.getInstance()

    private lateinit var preferences : Preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()

        // NewInstanceFactory builds SignUpViewModel through its no-argument constructor, and the
        // provider keeps the same instance across configuration changes.
        signUpViewModel = ViewModelProvider(
            this,
            NewInstanceFactory()
        )[SignUpViewModel::class.java]

        preferences = Preferences(this)

        initView()
    }

    private fun init() {
        supportActionBar?.hide()
        ToolbarConfig.setTransparentStatusBar(this)
    }

    private fun updateDateInView() {
        // Locale.US keeps the digits and separators fixed whatever the app locale is. For example,
        // 5 March 1990 becomes "1990-03-05", and the click handler later reads that text back as
        // birthDay.
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        binding.btnBirthdate.text = sdf.format(cal.time)
    }

    @SuppressLint("DefaultLocale")
    private fun initView() {
        binding.root.setOnClickListener { closeKeyboard() }

        // LinkMovementMethod makes the links in this text clickable.
        binding.termsAndPrivacy.movementMethod = LinkMovementMethod.getInstance()

        binding.btnSignUp.setOnClickListener {

            name = binding.edtName.text.toString()
            phone = binding.edtPhone.text.trim().toString()
            // The birth date is read back from the button's label rather than from cal.
            birthDay = binding.btnBirthdate.text.trim().toString()
            email = binding.edtEmail.text.trim().toString()
            password = binding.edtPassword.text.trim().toString()

            // Only the first failing check sets an error and takes focus. Phone and birthday are
            // not checked here.
            if (TextUtils.isEmpty(name)) {
                binding.edtName.error = getString(R.string.please_provide_your_name)
                binding.edtName.requestFocus()
            } else if (TextUtils.isEmpty(email)) {
                binding.edtEmail.error = getString(R.string.email_empty)
                binding.edtEmail.requestFocus()
            } else if (!email.isValidEmail()) {
                binding.edtEmail.error = getString(R.string.email_invalid)
                binding.edtEmail.requestFocus()
            } else if (TextUtils.isEmpty(password)) {
                binding.edtPassword.error = getString(R.string.password_empty)
                binding.edtPassword.requestFocus()
            } else if (password.length < 8) {
                binding.edtPassword.error = getString(R.string.password_min)
                binding.edtPassword.requestFocus()
            } else {
                val user = User()
                user.email = email
                user.password = password
                // The confirmation is filled from the same password value.
                user.password_confirmation = password
                user.name = name
                user.phone = phone
                user.birthday = birthDay

                performSignUp(user)
            }
        }

        // Listener that stores the picked date and shows it on the button.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            cal.set(Calendar.YEAR, year)
            // monthOfYear is zero-based, as Calendar.MONTH expects, so it is passed on unchanged.
            cal.set(Calendar.MONTH, monthOfYear)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateDateInView()
        }

        // on click listener for spinner date picker.
        binding.btnBirthdate.setOnClickListener {
            // DatePickerDialog months are zero-based, so this opens the picker at 1 February 1990.
            val datePickerDialog = DatePickerDialog(
                this, R.style.MySpinnerDatePickerStyle, dateSetListener,
                1990,
                1,
                1
            )
            // Setting maxDate to the current time blocks picking future dates.
            datePickerDialog.datePicker.maxDate = Date().time
            datePickerDialog.show()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnLanguageSwitcher.setOnClickListener {
            startActivity(Intent(this@SignUpActivity, LocaleChangeActivity::class.java))
        }
    }

    private fun performSignUp(user: User) {
        showProgress()
        signUpViewModel.setSignUp(user).observe(this) {
            // Progress is hidden before the result is inspected, so touches come back whatever the
            // outcome.
            hideProgress()

            // A non-empty message marks a failure. A result with no message is handled as success
            // in the branch below.
            if (it != null && !it.message.isNullOrEmpty()) {
                Toast.makeText(
                    this,
                    it.message,
                    Toast.LENGTH_LONG
                ).show()

                if(it.errors != null){
                    // Error keys are matched to form fields, and unknown keys are ignored. When
                    // several fields fail, each requestFocus moves the focus again, so the field
                    // handled last keeps it. A birthday error sets no focus.
                    for ((key, value) in it.errors!!) {
                        when (key) {
                            "name" -> {
                                binding.edtName.error = value.first()
                                binding.edtName.requestFocus()
                            }

                            "email" -> {
                                binding.edtEmail.error = value.first()
                                binding.edtEmail.requestFocus()
                            }

                            "phone" -> {
                                binding.edtPhone.error = value.first()
                                binding.edtPhone.requestFocus()
                            }

                            "birthday" -> {
                                binding.btnBirthdate.error = value.first()
                            }

                            "password" -> {
                                binding.edtPassword.error = value.first()
                                binding.edtPassword.requestFocus()
                            }
                        }
                    }
                }

            } else if (it != null) {
                // On success the token goes to Globals and, with status "1", into Preferences.
                Globals.authToken = it.token!!
                preferences.setValues("status", "1")
                preferences.setValues("token", it.token)
                preferences.setValues("email", it.user?.email!!)

                // The stored password is the locally typed value, not a value from the response.
                preferences.setValues("password", password)

                preferences.setValues("name", it.user!!.name)
                preferences.setValues("avatar", it.user.avatar)
                preferences.setValues("phone", it.user.phone)

                // When the response has no birthday, any earlier stored birthday is left
                // unchanged.
                if (it.user.birthday != null){
                    preferences.setValues("birthday", it.user.birthday)
                }

                val intent = Intent(this, HomeActivity::class.java)
                startActivity(intent)
                // finishAffinity closes this activity and the ones beneath it in the task, so Back
                // from home does not return to sign-up.
                finishAffinity()

            } else{
                // A null result gets only the generic message.
                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun showProgress(){
        binding.progressBar.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE stops touches from reaching the window while the request is pending,
        // which prevents repeated taps. hideProgress must clear it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
    private fun hideProgress(){
        binding.progressBar.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

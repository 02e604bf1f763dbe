/*
 * Collects the current, new and confirmation passwords, checks them field by field, and sends a
 * change request through SettingsViewModel. Checking stops at the first failure, which sets an
 * error on that field and focuses it. While the request runs, a progress bar shows and the window
 * ignores touches. A non-null LiveData answer stores the new password in Preferences and pops
 * back; a null answer shows a generic error. The binding exists only between onCreateView and
 * onDestroyView.
 */
package am.app.cult.cinemastar.ui.settings

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.settings.ChangePassword
import am.app.cult.cinemastar.databinding.FragmentChangePasswordBinding
import am.app.cult.cinemastar.utils.Preferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

class ChangePasswordFragment : Fragment() {

    /**
     * Non-null only while the view exists; binding throws outside that span.
     */
    private var _binding: FragmentChangePasswordBinding? = null

    private val binding get() = _binding!!

    private lateinit var preferences: Preferences
    private lateinit var viewModel: SettingsViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        preferences = Preferences(requireContext())
        // NewInstanceFactory builds SettingsViewModel through its no-argument constructor, scoped
        // to this fragment rather than the activity.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(SettingsViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers go away with the view, so a pending answer no longer hides the progress.
        hideProgress()
        // Cleared only after hideProgress, which reads binding and would throw once it is null.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.btnSave.setOnClickListener {
            // All three values are trimmed, so leading or trailing spaces neither count toward the
            // six-character minimum nor reach the request.
            val currentPassword = binding.edtCurrentPassword.text.trim().toString()
            val password = binding.edtNewPassword.text.trim().toString()
            val password_confirmation = binding.edtConfirmPassword.text.trim().toString()
            // Only the first failing rule is reported; for example, a current password "abc" shows
            // the minimum-length error on that field even when the new fields are empty.
            if (TextUtils.isEmpty(currentPassword)) {
                binding.edtCurrentPassword.error = getString(R.string.password_empty)
                binding.edtCurrentPassword.requestFocus()
            } else if (currentPassword.length < 6) {
                binding.edtCurrentPassword.error = getString(R.string.password_min)
                binding.edtCurrentPassword.requestFocus()
            } else if (TextUtils.isEmpty(password)) {
                binding.edtNewPassword.error = getString(R.string.password_empty)
                binding.edtNewPassword.requestFocus()
            } else if (password.length < 6) {
                binding.edtNewPassword.error = getString(R.string.password_min)
                binding.edtNewPassword.requestFocus()
            } else if (TextUtils.isEmpty(password_confirmation)) {
                binding.edtConfirmPassword.error = getString(R.string.password_empty)
                binding.edtConfirmPassword.requestFocus()
            } else if (password_confirmation != password) {
                binding.edtConfirmPassword.error = getString(R.string.confirm_password_should_be_same)
                binding.edtConfirmPassword.requestFocus()
            } else {
                showProgress()
                val changePassword = ChangePassword(currentPassword, password, password_confirmation)
                viewModel.updatePassword(changePassword)
                    .observe(viewLifecycleOwner) {
                        hideProgress()
                        // A null answer counts as failure; the screen stays open so the user can
                        // try again.
                        if (it != null) {
                            // Saved under the key "password" only after a non-null answer.
                            preferences.setValues("password", password)
                            Toast.makeText(requireActivity(), it.message, Toast.LENGTH_LONG).show()
                            findNavController().popBackStack()
                        } else {
                            Toast.makeText(requireActivity(), getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show()
                        }
                    }
            }
        }
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE on the activity window blocks every tap, including a repeated save,
        // until hideProgress clears it.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * The window belongs to the activity and outlives this view, so clearing the flag here on
     * destroy keeps the activity usable.
     */
    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

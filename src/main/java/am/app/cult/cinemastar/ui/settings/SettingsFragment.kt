/*
 * Shows the signed-in user's stored profile (avatar, name, email, phone) and links to editing the
 * profile, changing language or password, and signing out. onCreateView checks for a stored email
 * first: when it is missing it opens WelcomeActivity with the from-profile extra and returns no
 * view. Otherwise onViewCreated sets a circular avatar, wires the click handlers and fills the
 * fields. onResume fills them again, so values changed on other screens show on return. The
 * binding exists only between onCreateView and onDestroyView.
 */
package am.app.cult.cinemastar.ui.settings

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.databinding.FragmentSettingsBinding
import am.app.cult.cinemastar.ui.auth.WelcomeActivity
import am.app.cult.cinemastar.utils.Preferences

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams

class SettingsFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentSettingsBinding? = null
    private lateinit var preferences: Preferences

    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)

        // Assigned before the email check because onViewCreated, onResume and fillData all read
        // it.
        preferences = Preferences(requireActivity())

        // A null or empty stored email is treated as signed out.
        if (preferences.getValues("email").isNullOrEmpty()) {
            startActivity(
                    Intent(activity, WelcomeActivity::class.java).putExtra(WelcomeActivity.EXTRA_FROM_PROFILE, true))
            // Returning null creates no view, so onViewCreated does not run for this pass.
            return null
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here to release the old
        // view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        fillData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captured once so the sign-out dialog and its callback use the same activity.
        val fragmentActivity = requireActivity()
        // Circle rounding makes the avatar draw as a circle whatever image is loaded later.
        val hierarchy: GenericDraweeHierarchy = GenericDraweeHierarchyBuilder(resources)
            .setRoundingParams(RoundingParams.asCircle())
            .build()
        binding.ivProfile.hierarchy = hierarchy

        binding.tvEditProfile.setOnClickListener {
            findNavController().navigate(R.id.action_navigation_settings_to_editProfileFragment)
        }

        binding.tvLanguage.setOnClickListener {
            startActivity(
                    Intent(
                            context,
                            LocaleChangeActivity::class.java,
                    ),
            )
        }

        binding.tvChangePassword.setOnClickListener {
            findNavController().navigate(R.id.action_navigation_settings_to_changePasswordFragment)
        }

        binding.tvSignOut.setOnClickListener {
            AlertDialog.Builder(fragmentActivity, R.style.AlertDialogTheme)
                    .setMessage(getString(R.string.are_you_sure_logout))
                    .setPositiveButton(getString(R.string.yes)) { d, _ ->
                        d.dismiss()

                        // Clearing every stored value removes the email and password, so this
                        // fragment and the splash screen both treat the user as signed out
                        // afterwards.
                        preferences.clearAllData()

                        startActivity(Intent(fragmentActivity, WelcomeActivity::class.java))
                        // Ends every activity in the task after the welcome screen is started, so
                        // Back cannot return to signed-in screens.
                        activity?.finishAffinity()
                    }
                    .setNegativeButton(getString(R.string.no)) { d, _ ->
                        d.dismiss()
                    }
                    .show()
        }

        fillData()
    }

    private fun fillData() {
        // The avatar is set only when a non-empty value is stored; otherwise the image view keeps
        // what it already shows.
        if (!preferences.getValues("avatar").isNullOrEmpty()) {
            binding.ivProfile.setImageURI(preferences.getValues("avatar"))
        }
        // A missing value gives the TextView empty text.
        binding.tvName.text = preferences.getValues("name")
        binding.tvEmail.text = preferences.getValues("email")
        binding.tvPhone.text = preferences.getValues("phone")
    }
}

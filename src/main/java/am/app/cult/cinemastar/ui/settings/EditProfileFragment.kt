/*
 * Lets the user edit their profile: fields are prefilled from Preferences, an avatar can be picked
 * from the gallery or the pick undone, and a birthday is chosen in a date picker. Save sends the
 * form and the picked image Uri to SettingsViewModel and observes the returned LiveData. A
 * non-null response is written back to Preferences and the screen is popped; a null one only shows
 * an error toast. mProfileUri and avatarSelected are shared by chooseImage and the picker
 * callback, and cal is shared by the birthday button and the dialog listener.
 */
package am.app.cult.cinemastar.ui.settings

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.settings.SaveUser
import am.app.cult.cinemastar.data.entity.settings.UserResponse
import am.app.cult.cinemastar.databinding.FragmentEditProfileBinding
import am.app.cult.cinemastar.utils.Preferences
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class EditProfileFragment : Fragment() {

    /**
     * Holds the last chosen birthday; it seeds the date picker and is what updateDateInView
     * formats.
     */
    private var cal = Calendar.getInstance()

    /**
     * The same pattern both parses the button text and writes it, e.g. 5 March 1990 becomes
     * "1990-03-05". Locale.US keeps the digits ASCII in every device language.
     */
    private val birthDayFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    private var _binding: FragmentEditProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentEditProfileBinding get() = _binding!!
    /**
     * Null means the avatar is unchanged; a gallery result sets it, and the undo branch of
     * chooseImage clears it.
     */
    private var mProfileUri: Uri? = null
    lateinit var preferences: Preferences
    private lateinit var viewModel: SettingsViewModel
    /**
     * True while a picked image is shown and ivAdd shows the minus icon; chooseImage uses it to
     * decide between picking and undoing.
     */
    private var avatarSelected = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEditProfileBinding.inflate(inflater, container, false)
        preferences = Preferences(requireContext())

        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(SettingsViewModel::class.java)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not held while the fragment
        // itself stays alive. A pending save no longer reaches hideProgress, so it runs here.
        hideProgress()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Acts as a toggle: with an image picked, a tap restores the stored avatar and drops the pick;
     * otherwise it opens the gallery restricted to PNG and JPEG.
     */
    private fun chooseImage() {
        if (avatarSelected) {
            avatarSelected = false
            binding.ivProfile.setImageURI(preferences.getValues("avatar"))
            mProfileUri = null
            binding.ivAdd.setImageResource(R.drawable.ic_plus)
        } else {
            ImagePicker
                .with(this)
                .provider(ImageProvider.GALLERY)
                .galleryMimeTypes(  //Exclude gif images
                    mimeTypes = arrayOf(
                        "image/png",
                        "image/jpg",
                        "image/jpeg"
                    )
                ).createIntent { intent ->
                    intent.putExtra("REQUEST_CODE", 2404)
                    imageLauncher.launch(intent)
                }
        }
    }

    private fun initView() {
        // Circular rounding is applied only when a stored avatar exists.
        if (!preferences.getValues("avatar")
                .isNullOrEmpty()
        ) {
            binding.ivProfile.setImageURI(preferences.getValues("avatar"))
            val roundingParams: RoundingParams = RoundingParams.asCircle()
            val hierarchy: GenericDraweeHierarchy =
                GenericDraweeHierarchyBuilder(resources).setRoundingParams(roundingParams).build()
            binding.ivProfile.hierarchy = hierarchy
        }

        binding.ivProfile.setOnClickListener {
            chooseImage()
        }
        binding.ivAdd.setOnClickListener {
            chooseImage()
        }

        binding.edtName.setText(preferences.getValues("name"))
        binding.edtEmail.setText(preferences.getValues("email"))
        binding.edtPhone.setText(preferences.getValues("phone"))

        val birthday = preferences.getValues("birthday")
        // An empty stored birthday leaves the button with its layout text.
        if (birthday.isNullOrEmpty().not()) {
            binding.btnBirthdate.text = birthday
        }

        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, monthOfYear)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateDateInView()
        }
        binding.btnBirthdate.setOnClickListener {
            val cur = binding.btnBirthdate.text.toString()
            if (cur.length > 0) {
                // Seeds the dialog from the button text, so the picker reopens on the date shown.
                cal.time = birthDayFormatter.parse(cur)!!
            }
            val dialog = DatePickerDialog(
                requireActivity(), R.style.MySpinnerDatePickerStyle, dateSetListener, cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            )
            // Caps the picker at the current moment, so future birthdays can't be chosen.
            dialog.datePicker.maxDate = Date().time
            dialog.show()
        }

        // Each tap blocks touches, sends a new request and adds a new observer, scoped to the view
        // lifecycle.
        binding.btnSave.setOnClickListener {
            showProgress()

            val saveUser = SaveUser(
                binding.edtName.text.toString(), binding.edtEmail.text.toString(),
                binding.edtPhone.text.toString(), binding.btnBirthdate.text.toString()
            )
            val request: LiveData<UserResponse> =
                viewModel.save(requireActivity(), saveUser, mProfileUri)
            // Observes with the view as owner, so the observer goes away with this fragment's view.
            request.observe(viewLifecycleOwner) { userResponse: UserResponse? ->
                hideProgress()
                if (userResponse != null) {
                    preferences.setValues("email", userResponse.email)
                    preferences.setValues(
                        "name", userResponse.name
                    )
                    preferences.setValues(
                        "avatar",
                        userResponse.avatar
                    )
                    preferences.setValues("phone", userResponse.phone)

                    // A null birthday keeps the stored one; the other fields are stored as
                    // returned.
                    if (userResponse.birthday != null) {
                        preferences.setValues("birthday", userResponse.birthday)
                    }
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.successfully_saved),
                        Toast.LENGTH_LONG
                    ).show()
                    findNavController().popBackStack()
                } else Toast.makeText(
                    requireActivity(),
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole activity window ignore input until hideProgress clears
     * it.
     */
    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        activity?.window
            ?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
    }

    internal fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        activity?.window
            ?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Registered in a property initializer, because registerForActivityResult has to be called
     * before the fragment reaches STARTED. A cancelled pick matches neither branch and leaves the
     * state unchanged.
     */
    private val imageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val resultCode = result.resultCode
        val data = result.data

        if (resultCode == Activity.RESULT_OK) {
            //Image Uri will not be null for RESULT_OK
            avatarSelected = true
            binding.ivAdd.setImageResource(R.drawable.ic_minus)
            mProfileUri = data?.data!!
            binding.ivProfile.setImageURI(mProfileUri)
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Toast.makeText(requireActivity(), ImagePicker.getError(data), Toast.LENGTH_SHORT)
                .show()
        }

    }

    private fun updateDateInView() {
        binding.btnBirthdate.text = birthDayFormatter.format(cal.time)
    }

}

/*
 * Shows the seat plan of one cinema session, lets the user pick free seats and pays for them. The
 * HallResponse passed as the "session" argument is drawn once as absolutely positioned buttons.
 * Each button's tag holds a BtnState that selectPlace, removeSelection and refreshData read and
 * rewrite. Picked seats live in selectedItems, each mirrored by a table row, and updateTotalCount
 * redraws the summary after every change. A main-thread handler reloads the session every five
 * seconds to restyle seats, and processPayment reserves the seats and launches Idram or a web
 * view, whose result paymentLauncher turns into an alert, a ticket screen or a cancellation.
 */
package am.app.cult.cinemastar.ui.dashboard

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.hall.BtnState
import am.app.cult.cinemastar.data.entity.hall.ExtraResponse
import am.app.cult.cinemastar.data.entity.hall.HallResponse
import am.app.cult.cinemastar.data.entity.hall.ObjectResponse
import am.app.cult.cinemastar.data.entity.hall.PlaceResponse
import am.app.cult.cinemastar.data.entity.hall.ReserveModel
import am.app.cult.cinemastar.data.listeners.CsCallback
import am.app.cult.cinemastar.databinding.DialogPaymentMethodsBinding
import am.app.cult.cinemastar.databinding.FragmentHallBinding
import am.app.cult.cinemastar.extensions.closeKeyboard
import am.app.cult.cinemastar.extensions.getDp
import am.app.cult.cinemastar.extensions.isValidEmail
import am.app.cult.cinemastar.ui.ScreenView
import am.app.cult.cinemastar.utils.Preferences
import android.annotation.SuppressLint
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_FIRST_USER
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory
import androidx.navigation.fragment.findNavController

/**
 * Needs the "session" argument to be set before onCreateView runs.
 */
class HallFragment : Fragment() {
    private var _binding: FragmentHallBinding? = null
    /**
     * Non-null access to _binding, valid only between onCreateView and onDestroyView; outside that
     * window the !! throws.
     */
    private val binding get() = _binding!!

    /**
     * Guards initView so the plan's buttons are not added twice to the same view.
     */
    private var alreadyInitialized = false

    private lateinit var preferences: Preferences
    private lateinit var viewModel: MovieViewModel
    /**
     * Current session, replaced by each poll in refreshData while keeping the first load's date
     * and title.
     */
    private lateinit var session: HallResponse
    /**
     * Keyed as row, "x", place, so row 3 place 12 gives "3x12". Values are the same BtnState
     * objects held in the seat buttons' tags, so a flag changed through one is seen through the
     * other.
     */
    private val selectedItems = HashMap<String, BtnState>()
    private lateinit var handler: Handler
    /**
     * Reservation id from the last successful reserve reply, used to cancel the reservation when
     * payment is cancelled; empty until then.
     */
    private var paymentHash = ""
    /**
     * Set to "idram" only after the Idram app was launched, so the result handler knows that
     * result carries no payment extra.
     */
    private var selectedPaymentMethod = ""
    /**
     * One runnable instance, so removeCallbacks can find and drop a pending refresh.
     */
    private val refreshRunner = Runnable { refreshData() }
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is started.
     */
    private val paymentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // Title and icon default to success and switch to error only for a failed web view
            // result.
            RESULT_OK -> {
                var title = getString(R.string.success)
                var message: String
                var icon = R.drawable.ic_success

                // An Idram result carries no result object, so a fixed completion message is shown
                // and the flag is reset.
                if (selectedPaymentMethod == "idram") {
                    message = getString(R.string.payment_completed)
                    selectedPaymentMethod = ""
                } else {
                    // A web view result must carry this extra; the !! throws if it is absent.
                    val data = result.data?.getParcelableExtra<CsCallback.EventObject>(
                        "extra_payment_result"
                    )!!

                    // Status 1 means success; any other status shows the server message as an
                    // error.
                    if (data.status != 1) {
                        title = getString(R.string.error)
                        icon = R.drawable.ic_warning
                    }

                    message = data.message
                }

                showAlert(message, title, icon)

                // Navigates to the ticket screen after every OK result, including one whose status
                // was an error.
                findNavController().navigate(R.id.action_hallFragment_to_navigation_ticket)
            }
            // The user left payment: the reservation is released and the plan reloaded so seat
            // states are current.
            RESULT_CANCELED -> {
                if (paymentHash.isNotEmpty()) {
                    viewModel.cancel(paymentHash).observe(this) { refreshData() }
                }
            }
            // RESULT_FIRST_USER is treated as a generic failure.
            RESULT_FIRST_USER -> {
                showAlert(getString(R.string.something_went_wrong), iconDrawable = R.drawable.ic_warning)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHallBinding.inflate(inflater, container, false)

        preferences = Preferences(requireActivity())
        viewModel = ViewModelProvider(this, NewInstanceFactory())[MovieViewModel::class.java]
        // Polling starts five seconds after the view is created; each successful refresh schedules
        // the next one.
        handler = Handler(Looper.getMainLooper())
        handler.postDelayed(refreshRunner, 5000)

        // The cast throws if the argument is missing or of another type.
        session = arguments?.get("session") as HallResponse

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the pending refresh, whose observer would otherwise read a binding about to become
        // null.
        handler.removeCallbacks(refreshRunner)
        // A pending reservation no longer reaches hideProgress, so it runs here.
        hideProgress()
        // A view made again from the back stack gets a new plan, with nothing selected.
        alreadyInitialized = false
        selectedItems.clear()

        // Releases the views so the fragment holds none past their lifetime.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The plan is built once per view; onDestroyView clears the flag.
        if (!alreadyInitialized) {
            alreadyInitialized = true
            initView()
        }
    }

    //region hall plan events
    private fun selectPlace(btn: Button, data: PlaceResponse) {
        // getButton stores a BtnState in every seat's tag, so this cast holds for plan buttons.
        val btnData = btn.tag as BtnState
        // Only status 1 seats can be picked; taps on any other status are ignored.
        if (btnData.status != 1) {
            return
        }

        // Same key format as BtnState.id and the selectedItems keys.
        val selectedId = data.row.toString() + "x" + data.place
        val buttonForeground: Int
        val buttonBackground: Int
        if (!btnData.selected) {
            btnData.selected = true
            buttonForeground = Color.WHITE
            buttonBackground = R.drawable.shape_rectangle_blue_blue_border
        } else {
            btnData.selected = false
            buttonForeground = Color.BLACK
            buttonBackground = R.drawable.shape_rectangle_white_black_border
        }

        btn.setTextColor(buttonForeground)
        btn.setBackgroundResource(buttonBackground)
        btn.tag = btnData

        // Presence in the map decides whether a list row is added or removed; both the map and the
        // selected flag toggle together on each tap.
        if (selectedItems[selectedId] == null) {
            binding.selectedPlaces.addView(getTableRow(selectedId, btnData))
            selectedItems[selectedId] = btnData
        } else {
            // getTableRow tags each row with its key, so the row is found by that tag.
            binding.selectedPlaces.removeView(binding.selectedPlaces.findViewWithTag<TableRow>(selectedId))
            selectedItems.remove(selectedId)
        }

        updateTotalCount()
    }

    @SuppressLint("SetTextI18n")
    private fun updateTotalCount() {
        activity?.closeKeyboard()

        // The selected list and the contact form are shown only while at least one seat is picked.
        if (selectedItems.size == 0) {
            binding.selectedPlaces.visibility = View.GONE
            binding.ticketsForm.visibility = View.GONE
        } else {
            binding.selectedPlaces.visibility = View.VISIBLE
            binding.ticketsForm.visibility = View.VISIBLE
        }

        // Sums the prices of all picked seats, e.g. seats at 2000 and 2500 give 4500.
        var totalPrice = 0
        for (item in selectedItems) {
            totalPrice += item.value.price
        }

        // The count picks the plural form and is the first format argument; the total is the
        // second.
        binding.tvSelectedPlacesCount.text = resources.getQuantityString(
            R.plurals.numberOfSelectedTickets, selectedItems.size, selectedItems.size, totalPrice
        )
    }

    private fun getTableRowTextView(textContent: String): TextView {
        val tv = TextView(context)

        val param = TableRow.LayoutParams(
            TableRow.LayoutParams.WRAP_CONTENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )
        // Weight 1 on every cell splits the row width evenly among row, place, price and the
        // delete icon.
        param.weight = 1f
        tv.layoutParams = param

        tv.textAlignment = View.TEXT_ALIGNMENT_CENTER
        tv.text = textContent

        return tv
    }

    private fun getTableRow(id: String, btnData: BtnState): TableRow {
        val tableRow = TableRow(context)

        // The key as tag lets selectPlace and removeSelection find this row with findViewWithTag.
        tableRow.tag = id
        tableRow.setBackgroundResource(R.drawable.shape_rectangle_selected_places_row)
        val padding = 10.getDp()
        tableRow.setPadding(padding, padding, padding, padding)

        tableRow.addView(getTableRowTextView(btnData.row.toString()))
        tableRow.addView(getTableRowTextView(btnData.place.toString()))
        tableRow.addView(getTableRowTextView(btnData.price.toString()))

        val deleteAction = ImageView(context)

        val param = TableRow.LayoutParams(20.getDp(), 20.getDp())
        param.weight = 1f
        param.gravity = Gravity.CENTER
        deleteAction.layoutParams = param
        deleteAction.setImageResource(R.drawable.ic_delete)
        deleteAction.tag = id
        // Same id as the seat button, e.g. 3012 for row 3 place 12. removeSelection searches only
        // hallPlanContainer, so it finds the button, not this icon.
        deleteAction.id = btnData.row * 1000 + btnData.place
        deleteAction.setOnClickListener {
            removeSelection(it.id, it.tag.toString())
        }

        tableRow.addView(deleteAction)

        return tableRow
    }

    /**
     * Undoes a selection from the list side; viewId is the seat button's id and selectedId its
     * key.
     */
    private fun removeSelection(viewId: Int, selectedId: String) {
        binding.selectedPlaces.removeView(binding.selectedPlaces.findViewWithTag<TableRow>(selectedId))
        selectedItems.remove(selectedId)

        // A button with this id must exist in the plan, or the cast below throws.
        val deletingButton = binding.hallPlanContainer.findViewById<Button>(viewId)
        val buttonData = deletingButton.tag as BtnState
        buttonData.selected = false
        val buttonStyles: IntArray
        // Restores the idle style as getButton does: white with black text for status 1, black
        // with white text for any other status.
        if (buttonData.status == 1) {
            buttonStyles = intArrayOf(R.drawable.shape_rectangle_white_black_border, Color.BLACK)
        } else {
            buttonStyles = intArrayOf(R.drawable.shape_rectangle_black_black_border, Color.WHITE)
        }

        deletingButton.setBackgroundResource(buttonStyles[0])
        deletingButton.setTextColor(buttonStyles[1])
        deletingButton.tag = buttonData

        updateTotalCount()
    }

    private fun getButton(data: PlaceResponse): Button {
        val btn = Button(context)

        // Server sizes and coordinates are converted from dp; the margins place the button
        // absolutely inside the RelativeLayout.
        val param = RelativeLayout.LayoutParams(data.width.getDp(), data.height.getDp())
        param.leftMargin = data.x.getDp()
        param.topMargin = data.y.getDp()
        btn.layoutParams = param

        val buttonStyles: IntArray
        if (data.status == 1) {
            buttonStyles = intArrayOf(R.drawable.shape_rectangle_white_black_border, Color.BLACK)
        } else {
            buttonStyles = intArrayOf(R.drawable.shape_rectangle_black_black_border, Color.WHITE)
        }

        btn.setBackgroundResource(buttonStyles[0])
        btn.setTextColor(buttonStyles[1])
        btn.includeFontPadding = false
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        btn.text = data.place.toString()

        btn.setOnClickListener {
            selectPlace(btn, data)
        }

        // This state travels in the tag and is what selection, list rows and refreshes read.
        val btnData = BtnState()
        btnData.id = data.row.toString() + "x" + data.place
        btnData.row = data.row
        btnData.place = data.place
        btnData.price = data.price
        btnData.status = data.status
        btn.tag = btnData

        // row * 1000 + place, e.g. row 3 place 12 gives 3012; refreshData and removeSelection look
        // buttons up by this id.
        btn.id = data.row * 1000 + data.place

        return btn
    }
    //endregion

    //region hall plan
    private fun addExtra(data: ArrayList<ExtraResponse>) {
        for (e in data) {
            // Only extras named "d-box" are drawn, as an icon at their coordinates; other names
            // are skipped.
            if (e.name == "d-box") {
                val img = ImageView(context)
                val param = RelativeLayout.LayoutParams(e.width.getDp(), e.height.getDp())
                param.leftMargin = e.x.getDp()
                param.topMargin = e.y.getDp()
                img.layoutParams = param
                img.setBackgroundColor(Color.TRANSPARENT)
                img.setImageResource(R.drawable.ic_dbox)
                binding.hallPlanContainer.addView(img)
            }
        }
    }

    private fun addScreen(data: ObjectResponse) {
        val tv = TextView(context)
        val param = RelativeLayout.LayoutParams(data.width.getDp(), data.height.getDp())
        param.leftMargin = data.x.getDp()
        param.topMargin = data.y.getDp()
        tv.layoutParams = param
        tv.setBackgroundColor(Color.TRANSPARENT)
        tv.setTextColor(Color.BLACK)
        tv.text = data.name
        tv.gravity = Gravity.CENTER_HORIZONTAL
        tv.textSize = 14f

        // The screen shape is added before the label, so the label, sharing the same layout
        // params, draws on top of it.
        val screenView = ScreenView(requireContext(), data.width.getDp(), data.height.getDp())
        screenView.layoutParams = param
        binding.hallPlanContainer.addView(screenView)
        binding.hallPlanContainer.addView(tv)
    }
    //endregion

    //region refresh data
    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.tvTitle.text = session.movie_name
        binding.tvCinema.text = session.cinema
        binding.tvDate.text = session.date_time
        binding.tvHall.text = session.name
        // An empty text hides the web view; otherwise the text is loaded as UTF-8 HTML.
        if (session.extra_information.isEmpty()) {
            binding.wvExtraInformation.visibility = View.GONE
        } else {
            binding.wvExtraInformation.visibility = View.VISIBLE
            binding.wvExtraInformation.loadData(session.extra_information, "text/html; charset=utf-8", "UTF-8")
        }
        binding.btnCallTechnic.text = "${getString(R.string.call)} ${session.phone_tech}"
        binding.btnCallBooking.text = "${getString(R.string.call)} ${session.phone_reservation}"

        var param = binding.hallPlan.layoutParams
        // 200 px are added to the server height, in the seats' units, to leave room below the
        // last row.
        param.height = session.height.getDp() + 200
        binding.hallPlan.layoutParams = param

        // Buttons come only from this first load; later refreshes restyle them but never add or
        // remove any.
        for (place in session.places) {
            binding.hallPlanContainer.addView(getButton(place))
        }

        // first() throws NoSuchElementException if objects is empty; only the first object is
        // drawn as the screen.
        addScreen(session.objects.first())
        addExtra(session.extra)

        // Stored contact details prefill the form.
        val email = preferences.getValues("email")
        val phone = preferences.getValues("phone")

        if (email != null) {
            binding.edtEmail.setText(email)
        }

        if (phone != null) {
            binding.edtPhone.setText(phone)
        }

        binding.btnPurchase.setOnClickListener {
            activity?.closeKeyboard()

            val emailInput = binding.edtEmail.text.toString()
            val phoneInput = binding.edtPhone.text.toString()
            // Checks stop at the first failure, in this order: email empty, email format, phone
            // empty, phone shorter than 9 characters; the failing field gets the error and focus.
            if (TextUtils.isEmpty(emailInput)) {
                binding.edtEmail.error = getString(R.string.email_empty)
                binding.edtEmail.requestFocus()
            } else if (!emailInput.isValidEmail()) {
                binding.edtEmail.error = getString(R.string.email_invalid)
                binding.edtEmail.requestFocus()
            } else if (TextUtils.isEmpty(phoneInput)) {
                binding.edtPhone.error = getString(R.string.phone_empty)
                binding.edtPhone.requestFocus()
            } else if (phoneInput.length < 9) {
                binding.edtPhone.error = getString(R.string.phone_invalid)
                binding.edtPhone.requestFocus()
            } else {
                val dialogView = DialogPaymentMethodsBinding.inflate(layoutInflater)
                val dialog = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                    .setView(dialogView.root).show()

                dialogView.btnCreditCard.setOnClickListener {
                    dialog.dismiss()
                    processPayment("visa")

                    // Contact details are stored only if neither was stored when the plan was
                    // built, so later edits never overwrite them.
                    if (email == null && phone == null) {
                        saveInfo(emailInput, phoneInput)
                    }
                }

                dialogView.btnIdram.setOnClickListener {
                    dialog.dismiss()
                    processPayment("idram")

                    if (email == null && phone == null) {
                        saveInfo(emailInput, phoneInput)
                    }
                }

            }
        }
    }

    private fun saveInfo(email: String, phone: String) {
        preferences.setValues("email", email)
        preferences.setValues("phone", phone)
    }

    /**
     * Reloads the session and restyles seats whose status changed; the observer is bound to the
     * fragment's lifecycle.
     */
    fun refreshData() {
        viewModel.getSession(session.session_id).observe(this) {
            // A null or message reply shows an alert and returns before rescheduling, so polling
            // stops until refreshData is called again.
            if (it == null) {
                showAlert(getString(R.string.something_went_wrong), iconDrawable = R.drawable.ic_warning)
                return@observe
            }

            if (!it.message.isNullOrEmpty()) {
                showAlert(it.message, iconDrawable = R.drawable.ic_warning)
                return@observe
            }

            // backup old values
            val datetime = session.date_time
            val movieTitle = session.movie_name

            session = it
            // assign backup to new one
            session.date_time = datetime
            session.movie_name = movieTitle

            for (place in it.places){
                val viewId = place.row * 1000 + place.place
                val selectedId = place.row.toString() + "x" + place.place
                // The reply must list only places drawn in initView; a place without a button
                // makes the cast throw.
                val btn = binding.hallPlanContainer.findViewById<Button>(viewId)
                val btnData = btn.tag as BtnState
                // Only seats whose status changed are restyled, so a picked seat that stays free
                // keeps its selected look.
                if (btnData.status != place.status) {
                    btnData.status = place.status
                    btn.tag = btnData

                    val buttonStyles: IntArray
                    if (btnData.status == 1) {
                        buttonStyles = intArrayOf(R.drawable.shape_rectangle_white_black_border, Color.BLACK)
                    } else {
                        buttonStyles = intArrayOf(R.drawable.shape_rectangle_black_black_border, Color.WHITE)
                    }

                    btn.setBackgroundResource(buttonStyles[0])
                    btn.setTextColor(buttonStyles[1])
                }
                // place is no longer available, drop it from the selected list
                if (place.status != 1 && selectedItems.containsKey(selectedId)) {
                    removeSelection(viewId, selectedId)
                }
            }

            // Schedules the next poll five seconds after this reply has been handled.
            handler.postDelayed(refreshRunner, 5000)
        }
    }
    //endregion

    //region process payment
    private fun processPayment(paymentMethod: String) {
        // The progress bar and the touch block stay until the reserve reply arrives or the view is
        // destroyed.
        showProgress()

        val places = ArrayList<String>()
        for (item in selectedItems) {
            // Each place is sent as place, comma, row, e.g. "12,3" for row 3 place 12, the reverse
            // of the key order.
            places.add("${item.value.place},${item.value.row}")
        }

        // Contact fields are read again here, after validation passed in the purchase handler.
        val reserveModel = ReserveModel(binding.edtEmail.text.toString(),
            binding.edtPhone.text.toString(), paymentMethod, places)

        // The observer is bound to the view, so it goes away with it.
        viewModel.reserve(session.session_id, reserveModel).observe(viewLifecycleOwner) {
            // Progress is hidden on every reply, before the reply is checked.
            hideProgress()

            if (it == null) {
                showAlert(getString(R.string.something_went_wrong), iconDrawable = R.drawable.ic_warning)
                return@observe
            }

            if (!it.message.isNullOrEmpty()) {
                showAlert(it.message, iconDrawable = R.drawable.ic_warning)
                return@observe
            }

            // Cleared so the result handler expects a web view result unless Idram really launches
            // below.
            selectedPaymentMethod = ""
            paymentHash = it.id

            if (paymentMethod == "idram") {
                // Idram deep link filled from the reply's bill fields; setPackage limits it to the
                // wallet app.
                val uri = Uri.Builder()
                    .scheme("idramapp")
                    .authority("payment")
                    .appendQueryParameter("receiverName", "CinemaStar")
                    .appendQueryParameter("receiverId", it.data?.EDP_REC_ACCOUNT)
                    .appendQueryParameter("title", it.data?.EDP_BILL_NO)
                    .appendQueryParameter("amount", it.data?.EDP_AMOUNT)
                    .appendQueryParameter("tip", "0")
                    .build()

                val idramIntent = Intent(Intent.ACTION_VIEW, uri)
                idramIntent.setPackage("am.imwallet.android")

                // If the wallet app is not installed, launch throws ActivityNotFoundException and
                // control falls through to the web view payment.
                try {
                    paymentLauncher.launch(idramIntent)
                    selectedPaymentMethod = "idram"
                    return@observe
                } catch (e: ActivityNotFoundException) {}
            }

            // The whole reserve reply is passed to the web view under "extra_payment".
            paymentLauncher.launch(Intent(context, WebViewActivity::class.java).putExtra(
                "extra_payment", it))
        }
    }
    //endregion

    //region utils
    private fun showAlert(message: String, title: String = "", iconDrawable: Int = 0) {
        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
            .setMessage(message)
            .setNegativeButton(R.string.ok) { dialog, _-> dialog.dismiss() }

        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }

        if (iconDrawable != 0) {
            builder.setIcon(iconDrawable)
        }

        builder.show()
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE makes the window ignore all touches until hideProgress clears it;
        // onDestroyView also clears it.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
    //endregion
}

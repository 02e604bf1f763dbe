/*
 * Shows one ticket list, whose type comes from the fragment arguments and goes to both the request
 * and the adapter. When the view is created it shows a progress bar and blocks touches on the
 * whole window. Then loadTickets observes the view model's result, hides the progress, and either
 * fills the list or shows the note. Pull to refresh runs loadTickets again, and tapping a QR image
 * opens it full screen, loaded by Glide.
 */
package am.app.cult.cinemastar.ui.ticket

import am.app.cult.cinemastar.databinding.FragmentTicketsSlideBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.stfalcon.imageviewer.StfalconImageViewer

class TicketsScreenFragment() : Fragment() {
    /**
     * The type lives in the arguments bundle, so it is kept when the system recreates the fragment
     * through the no-argument constructor.
     */
    constructor(type: Int) : this() { arguments = bundleOf("type" to type) }
    /**
     * Read on each access; requireArguments throws if the fragment has no arguments.
     */
    private val type get() = requireArguments().getInt("type")
    private var _binding: FragmentTicketsSlideBinding? = null
    private val binding get() = _binding!!
    private lateinit var viewModel: TicketViewModel
    private lateinit var ticketAdapter: TicketAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTicketsSlideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers go away with the view, so a pending answer no longer hides the progress.
        hideProgress(requireActivity())
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(
            this, ViewModelProvider.NewInstanceFactory()
        )[TicketViewModel::class.java]
        // Each refresh calls loadTickets again, which makes a new request and adds a new observer,
        // removed with the view.
        binding.swipeContainer.setOnRefreshListener{ loadTickets() }

        // The touch block stays until hideProgress clears it, on the first answer or when the view
        // is destroyed; a refresh does not set it again.
        showProgress(requireActivity())

        ticketAdapter = TicketAdapter(type).apply {
            setOnQrClickListener { qr ->
                StfalconImageViewer.Builder(requireActivity(), arrayListOf(qr)) { imageView, url ->
                    loadImage(imageView, url)
                }.withHiddenStatusBar(false).show()
            }
        }

        binding.rvTickets.adapter = ticketAdapter


        loadTickets()
    }

    private fun loadImage(imageView: ImageView, url: String) {
        Glide.with(imageView.context).load(url).into(imageView)
    }

    private fun loadTickets() {
        val activity = requireActivity()
        // The observer is tied to this fragment's view, so it goes away with the view.
        viewModel.getTickets(type).observe(viewLifecycleOwner) { response ->
            hideProgress(activity)
            if (response != null) {
                // An empty list clears the rows and shows the note.
                ticketAdapter.setItems(response.data)
                // A list that is not empty hides the note again after an earlier empty or failed
                // load.
                if (response.data.size == 0) binding.tvNote.visibility = View.VISIBLE
                else {
                    binding.tvNote.visibility = View.GONE
                }
            } else {
                // On a failed or non-success request, rows from any earlier load stay and the note
                // is shown as well.
                binding.tvNote.visibility = View.VISIBLE
            }
        }
    }

    private fun showProgress(activity: FragmentActivity) {
        binding.progressBar.visibility = View.VISIBLE
        // Both arguments are the same flag, so only FLAG_NOT_TOUCHABLE changes and the other
        // window flags stay as they are.
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideProgress(activity: FragmentActivity) {
        binding.progressBar.visibility = View.GONE
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // This also ends the swipe spinner after a pull to refresh.
        if (binding.swipeContainer.isRefreshing) binding.swipeContainer.isRefreshing = false
    }
}

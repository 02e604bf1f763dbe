package am.app.cult.cinemastar.ui.cinemas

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

/**
 * The type argument is stored but not read by any code in this file.
 */
class CinemasScreenFragment() : Fragment() {
    constructor(type: Int) : this() { arguments = bundleOf("type" to type) }

    private var _binding: FragmentTicketsSlideBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: CinemasViewModel
    private lateinit var cinemasAdapter: CinemasAdapter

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
        // Drops the view references so the views can be freed while the fragment instance stays
        // alive.
        // Observers go away with the view, so a pending answer no longer hides the progress.
        hideProgress(requireActivity())
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()
        )[CinemasViewModel::class.java]

        // Each pull-to-refresh starts a new request and adds another observer on a new LiveData,
        // removed with the view.
        binding.swipeContainer.setOnRefreshListener { loadCinemas() }

        val activity = requireActivity()
        // Only the first load shows the overlay and blocks touch. A refresh relies on the swipe
        // spinner instead.
        showProgress(activity)

        cinemasAdapter = CinemasAdapter()
        binding.rvTickets.adapter = cinemasAdapter

        loadCinemas()
    }

    private fun loadImage(imageView: ImageView, url: String) {
        url.let {
            Glide.with(imageView.context)
                .load(it)
                .into(imageView)
        }
    }

    private fun loadCinemas() {
        val activity = requireActivity()
        // Each call returns a fresh LiveData that receives one value. It is observed on the
        // view's lifecycle.
        viewModel.getCinemas().observe(viewLifecycleOwner) {
            // Runs for every outcome, including null, so the touch block is always lifted once the
            // request ends.
            hideProgress(activity)
            // Null covers both a failed call and an HTTP error with no body. An empty list also
            // shows the note, and then the adapter keeps its current items.
            if (it != null) {
                if (it.size == 0) {
                    binding.tvNote.visibility = View.VISIBLE
                } else {
                    cinemasAdapter.setItems(it)
                    binding.tvNote.visibility = View.GONE
                }
            } else
                binding.tvNote.visibility = View.VISIBLE
        }
    }

    // Blocks touch input on the window while loading
    private fun showProgress(activity: FragmentActivity) {
        binding.progressBar.visibility = View.VISIBLE
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideProgress(activity: FragmentActivity) {
        binding.progressBar.visibility = View.GONE
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        if (binding.swipeContainer.isRefreshing)
            binding.swipeContainer.isRefreshing = false
    }
}

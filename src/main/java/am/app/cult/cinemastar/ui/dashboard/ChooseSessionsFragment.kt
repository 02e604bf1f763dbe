/*
 * Shows a movie's sessions by day: the per-day list from the arguments fills a strip of days, and
 * the chosen day's cinemas fill the cinema list. A day tap stores its index and refreshes the
 * cinemas. A session tap loads the hall through MovieViewModel while the window ignores touches,
 * then shows an error or navigates to the hall. A cinema tap opens the cinema details. The binding
 * is usable only between onCreateView and onDestroyView.
 */
package am.app.cult.cinemastar.ui.dashboard

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.movies.Movie
import am.app.cult.cinemastar.data.entity.sessions.SessionsResponse
import am.app.cult.cinemastar.data.entity.sessions.SingleSessionResponse
import am.app.cult.cinemastar.databinding.FragmentChooseSessionsBinding
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

/**
 * Lists the cinemas showing a movie on one day, with a strip of days to switch between them.
 */
class ChooseSessionsFragment : Fragment() {

    private var _binding: FragmentChooseSessionsBinding? = null
    /**
     * This throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var movieViewModel: MovieViewModel
    private lateinit var movie: Movie
    /**
     * Entry i holds the cinemas and their sessions for the i-th day in dayAdapter.
     */
    private var sessions = ArrayList<SessionsResponse>()
    private lateinit var cinemaAdapter: CinemaAdapter
    private lateinit var dayAdapter: DayAdapter
    /**
     * Indexes both sessions and the day strip, so it must stay below sessions.size whenever
     * showDay runs.
     */
    private var selectedDayPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseSessionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers go away with the view, so a pending answer no longer hides the progress.
        hideProgress()
        // hideProgress reads binding, so it has to run before the binding is released here.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it lives as long as the fragment does and
        // not as long as its view.
        movieViewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(MovieViewModel::class.java)

        // Read the same way as MovieDetailsFragment, which passes both on. A missing "movie"
        // throws; missing sessions give an empty list.
        movie = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("movie", Movie::class.java)!!
        } else {
            arguments?.get("movie") as Movie
        }
        sessions = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("sessions", SessionsResponse::class.java)
        } else {
            arguments?.getParcelableArrayList("sessions")
        }) ?: ArrayList()

        // initView runs only after movie and sessions are set, because it reads both.
        initView()
    }

    private fun initView() {
        binding.tvTitle.text = movie.title

        cinemaAdapter = CinemaAdapter()
        cinemaAdapter.setOnClickListener { session -> openHall(session) }
        cinemaAdapter.setOnCinemaClickListener { slug, title, address ->
            // Same keys as CinemasFragment builds for the cinema details screen.
            val bundle = bundleOf("cinema" to slug)
            bundle.putString("cinemaName", title)
            bundle.putString("cinemaAddress", address)
            findNavController().navigate(
                R.id.action_chooseSessionsFragment_to_navigation_cinema_details, bundle
            )
        }
        binding.rvCinemas.adapter = cinemaAdapter

        dayAdapter = DayAdapter()
        // The listener receives the index of the tapped day in the strip.
        dayAdapter.setOnClickListener {
            selectedDayPosition = it
            showDay()
        }
        binding.rvDates.adapter = dayAdapter

        // A new DayAdapter marks the first day as active, so the list starts there too.
        selectedDayPosition = 0
        // With no days, only the note shows and showDay is never called, so sessions[0] is never
        // read on an empty list.
        if (sessions.isEmpty()) {
            binding.tvNote.visibility = View.VISIBLE
        } else {
            binding.tvNote.visibility = View.GONE
            dayAdapter.setItems(sessions)
            showDay()
        }
    }

    private fun showDay() {
        // For example, with three days and a tap on the third, selectedDayPosition is 2 and the
        // cinemas of sessions[2] are shown.
        cinemaAdapter.setItems(sessions[selectedDayPosition].cinemas)
        cinemaAdapter.notifyDataSetChanged()
    }

    private fun openHall(session: SingleSessionResponse) {
        // Touches stay blocked until the answer arrives, so a second session cannot be opened
        // while one is loading.
        showProgress()
        // Each call observes a new LiveData tied to the view's lifecycle, so the observer is
        // dropped when the view is destroyed.
        movieViewModel.getSession(session.id).observe(viewLifecycleOwner) {
            hideProgress()
            if (it == null) {
                AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                    .setMessage(getText(R.string.something_went_wrong))
                    .setNegativeButton(R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            } else if (it.message.isNullOrEmpty().not()) {
                // A non-empty message in the hall answer is shown as a refusal; the fragment
                // navigates only when the message is null or empty.
                AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                    .setMessage(it.message)
                    .setNegativeButton(R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            } else {
                // The hall screen shows the clicked session's time and this movie's title.
                it.date_time = session.time
                it.movie_name = movie.title
                // The completed hall answer, with the session time and movie title filled in, is
                // passed to the hall screen under "session".
                val data = bundleOf("session" to it)
                findNavController().navigate(R.id.action_chooseSessionsFragment_to_hallFragment, data)
            }
        }
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE makes the whole activity window ignore touches until hideProgress
        // clears it, not just this fragment.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        // When the fragment is detached, activity is null and only the progress bar is hidden.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

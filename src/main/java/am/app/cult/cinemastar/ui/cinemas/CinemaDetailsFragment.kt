/*
 * Shows one cinema's sessions grouped by day, and opens either a movie's details or a session's
 * hall screen when one is tapped. onCreateView wires both adapters, reads the cinema key and
 * labels from the arguments, and then calls loadSessions. Tapping a day changes which inner list
 * of cinemaSessions the session list shows. Each request first calls showProgress, and its
 * observer calls hideProgress when the answer arrives.
 */
package am.app.cult.cinemastar.ui.cinemas

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.cinemas.CinemaSession
import am.app.cult.cinemastar.data.entity.cinemas.CinemaSessionsResponse
import am.app.cult.cinemastar.data.entity.sessions.SessionsResponse
import am.app.cult.cinemastar.databinding.FragmentCinemaDetailsBinding
import am.app.cult.cinemastar.ui.dashboard.DayAdapter
import am.app.cult.cinemastar.ui.dashboard.MovieViewModel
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
import androidx.recyclerview.widget.LinearLayoutManager

class CinemaDetailsFragment : Fragment() {

    private var _binding: FragmentCinemaDetailsBinding? = null
    private val binding get() = _binding!!
    private lateinit var cinemasViewModel: CinemasViewModel;
    private lateinit var movieViewModel: MovieViewModel;
    /**
     * Holds one inner list per day, in the same order as dates. loadSessions fills it, and it is
     * indexed by the day position from dayAdapter.
     */
    private lateinit var cinemaSessions: ArrayList<ArrayList<CinemaSession>>
    private lateinit var sessionsAdapter: CinemaSessionsAdapter;
    private lateinit var dayAdapter: DayAdapter
    private var cinema:String = "";
    /**
     * Starts at 0, so the first load shows the first day's sessions.
     */
    private var selectedDayPosition:Int = 0;

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCinemaDetailsBinding.inflate(inflater, container, false)
        cinemasViewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CinemasViewModel::class.java)
        movieViewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(MovieViewModel::class.java)

        sessionsAdapter = CinemaSessionsAdapter();
        sessionsAdapter.setOnMovieClickListener { movie ->
            this.showProgress();
            // Navigation, with the movie and its sessions, happens only after the returned
            // LiveData emits, and the progress bar stays up until then.
            movieViewModel.getSessions(movie.id).observe(viewLifecycleOwner) {
                val data = bundleOf("movie" to movie, "sessions" to it);
                findNavController().navigate(R.id.action_navigation_cinema_details_to_movieDetailFragment, data);
                hideProgress()
            }
        }
        sessionsAdapter.setOnClickListener { id, name, time ->
            showProgress();
            cinemasViewModel.getSession(id).observe(viewLifecycleOwner) {
                hideProgress()
                // Null means the request failed. A non-empty message is shown as it is. Only when
                // neither applies is the hall screen opened.
                if (it == null) {
                    AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                        .setMessage(getText(R.string.something_went_wrong))
                        .setNegativeButton(R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                } else if (it.message.isNullOrEmpty().not()) {
                    AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                        .setMessage(it.message)
                        .setNegativeButton(R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                } else {
                    // The session returned by the server gets the time and movie name of the
                    // tapped row before it is passed on.
                    it.date_time = time;
                    it.movie_name = name;
                    val data = bundleOf("session" to it );
                    findNavController().navigate(R.id.action_navigation_cinema_details_to_hallFragment, data)
                }
            }
        };
        dayAdapter = DayAdapter();
        // Day clicks read cinemaSessions, so they rely on loadSessions having set it. dayAdapter
        // only receives items after that assignment.
        dayAdapter.setOnClickListener {
            this.selectedDayPosition = it;
            sessionsAdapter.setItems(this.cinemaSessions[selectedDayPosition])
        };
        val datesList = binding.rvDates;
        datesList.adapter = dayAdapter;

        cinema = arguments?.getString("cinema") ?: "";
        binding.cinemaName.text = arguments?.getString("cinemaName") ?: "";
        binding.cinemaAddress.text = arguments?.getString("cinemaAddress") ?: "";

        // Any key other than rio or mega, including the empty fallback, gets the dalma_hall image.
        if (cinema == "rio") {
            binding.backgroundImage.setActualImageResource(R.drawable.rio_hall);
        } else if (cinema == "mega") {
            binding.backgroundImage.setActualImageResource(R.drawable.mega_hall);
        } else {
            binding.backgroundImage.setActualImageResource(R.drawable.dalma_hall);
        }

        val listLayoutManager = LinearLayoutManager(context);
        val listView = binding.sessionsList;
        listView.setHasFixedSize(true);
        listView.layoutManager = listLayoutManager;
        listView.adapter = sessionsAdapter;

        showProgress();
        loadSessions();

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers go away with the view, so a pending answer no longer hides the progress.
        hideProgress()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
    }

    private fun loadSessions() {
        cinemasViewModel.getCinemaSessions(cinema).observe(viewLifecycleOwner) {
            hideProgress()
            if (null != it) {
                this.cinemaSessions = it.sessions;
                // When there are no dates, the note is shown and both adapters keep their old
                // items. Otherwise each date becomes a SessionsResponse with an empty list, used
                // only to label a day.
                if (it.dates.size == 0) {
                    binding.tvNote.visibility = View.VISIBLE
                } else {
                    binding.tvNote.visibility = View.GONE;
                    val sessionsDaysList = ArrayList<SessionsResponse>();

                    for (date in it.dates) {
                        sessionsDaysList.add(SessionsResponse(date, arrayListOf()))
                    }

                    // Uses the remembered selectedDayPosition, which must be a valid index into
                    // sessions. For example, position 0 needs at least one day list.
                    sessionsAdapter.setItems(it.sessions[selectedDayPosition])
                    dayAdapter.setItems(sessionsDaysList);
                }

            } else {
                binding.tvNote.visibility = View.VISIBLE
            }
        }
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE;
        // FLAG_NOT_TOUCHABLE makes the activity window ignore touches until hideProgress clears
        // the flag.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Goes through binding, so the view must still exist. onDestroyView calls this before clearing
     * _binding.
     */
    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

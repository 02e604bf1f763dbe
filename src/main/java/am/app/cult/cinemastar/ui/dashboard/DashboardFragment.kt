/*
 * Builds the movie home screen: a featured movie with a horizontal list, then one titled
 * horizontal list per section, all filled from the view model's movie response. Loading starts
 * when the view is created and runs again on each swipe refresh. Section views are looked up by
 * tag, so a reload updates them instead of adding copies. Tapping a movie either opens its link in
 * a browser or fetches its sessions and opens the details screen. showLoading and hideLoading
 * switch a progress state that blocks input while requests run.
 */
package am.app.cult.cinemastar.ui.dashboard

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.movies.Movie
import am.app.cult.cinemastar.data.entity.movies.Section
import am.app.cult.cinemastar.databinding.FragmentDashboardBinding
import am.app.cult.cinemastar.utils.Globals
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DashboardFragment : Fragment() {

    private lateinit var viewModel: MovieViewModel

    private var _binding: FragmentDashboardBinding? = null
    private lateinit var nowAdapter: MoviesAdapter

    /**
     * Only valid between onCreateView and onDestroyView, while _binding is set.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until the first response arrives, so the buy button does nothing before then.
     */
    private var featuredMovie: Movie? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers go away with the view, so a pending answer no longer hides the progress.
        hideLoading()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[MovieViewModel::class.java]
        initView()
    }

    private fun openDetails(movie: Movie) {
        // Movies of type 2 open movie.link in a browser; every other type loads its sessions
        // first.
        if (movie.type == 2) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(movie.link))
            startActivity(browserIntent)
        } else {
            // Passing false keeps the current content on screen but makes the window ignore
            // touches until hideLoading clears the flag.
            showLoading(false)
            viewModel.getSessions(movie.id).observe(viewLifecycleOwner, {
                val bundle = bundleOf("movie" to movie, "sessions" to it)

                findNavController().navigate(
                    R.id.action_navigation_dashboard_to_movieDetailFragment,
                    bundle
                )
                hideLoading()
            })
        }
    }

    private fun loadMovies() {
        viewModel.getMovies().observe(viewLifecycleOwner) { response ->
            hideLoading()
            // hideLoading runs before the null check, so the progress bar and the refresh spinner
            // stop even when no data came back.
            response ?: return@observe

            featuredMovie = response.featured.movie
            binding.featuredImage.setImageURI(response.featured.movie.poster)
            nowAdapter.setMovies(response.featured.section.movies)
            nowAdapter.notifyDataSetChanged()

            response.sections.forEach { section -> createSection(section) }

            // The popup ad is shown at most once an hour
            if (response.ad == null || Globals.popupAdShownAt >= System.currentTimeMillis() - DateUtils.HOUR_IN_MILLIS) return@observe
            // With an ad shown at time T, at T plus 30 minutes the check compares T with T minus
            // 30 minutes and returns early. At T plus 61 minutes, T is older than T plus 1 minute,
            // so the ad opens again.
            Globals.popupAdShownAt = System.currentTimeMillis()
            startActivity(Intent(context, AdActivity::class.java).apply {
                putExtra("extra_ad", response.ad)
            })

        }
    }

    private fun initView() {
        // The first load uses the default and hides the scroll content entirely, unlike opening a
        // movie, which blocks touches in place.
        showLoading()
        nowAdapter = MoviesAdapter {
            openDetails(it)
        }

        val layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.featuredList.layoutManager = layoutManager
        binding.featuredList.adapter = nowAdapter
        loadMovies()

        binding.swipeContainer.setOnRefreshListener {
            // A refresh reruns the whole load; createSection reuses existing section views, so
            // sections are updated rather than appended again.
            loadMovies()
        }

        binding.featuredMovieBuyButton.setOnClickListener {
            featuredMovie?.let { openDetails(it) }
        }
    }

    /**
     * Each section owns a title TextView tagged id + 9999 and a RecyclerView tagged with the plain
     * id; for section id 3 these tags are 10002 and 3. Views missing from sectionsLayout are
     * created and appended in call order, while existing ones only get new text and movies.
     */
    private fun createSection(item: Section) {
        val context = requireContext()

        // Section titles are tagged with an offset so they don't clash with the list tags
        var textView: TextView? = binding.sectionsLayout.findViewWithTag(item.id + 9999)
        if (textView == null) {
            textView = TextView(context)
            val textParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textParam.setMargins(30, 30, 30, 0)
            textView.layoutParams = textParam
            textView.setTextColor(Color.BLACK)
            textView.tag = item.id + 9999
            binding.sectionsLayout.addView(textView)
        }

        textView.text = item.title

        var recyclerView: RecyclerView? = binding.sectionsLayout.findViewWithTag(item.id)
        if (recyclerView == null) {
            recyclerView = RecyclerView(context)
            recyclerView.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            recyclerView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            recyclerView.tag = item.id
            recyclerView.adapter = MoviesAdapter {
                openDetails(it)
            }
            binding.sectionsLayout.addView(recyclerView)
        }
        (recyclerView.adapter as MoviesAdapter).setMovies(item.movies)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun showLoading(withoutContent: Boolean = true) {
        binding.nestedScrollView.isEnabled = false
        binding.featuredList.isEnabled = false
        if(withoutContent) binding.nestedScrollView.visibility = View.GONE
        else {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Undoes both forms of showLoading: it shows the content again, clears the touch-blocking
     * window flag and stops the swipe refresh spinner.
     */
    fun hideLoading() {
        binding.featuredList.isEnabled = true
        binding.nestedScrollView.isEnabled = true
        binding.nestedScrollView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        if(binding.swipeContainer.isRefreshing) binding.swipeContainer.isRefreshing = false
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

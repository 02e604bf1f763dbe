/*
 * Shows the details of one movie, read from the "movie" argument together with an optional
 * "sessions" list. After the view is inflated, onViewCreated reads both arguments and creates the
 * two adapters, and initView then fills in the text, the trailer player, the cast list and the
 * screenshot list, each with its own full-screen viewer. The choose-session button forwards the
 * same movie and sessions to the next screen. onDestroyView releases the player before it drops
 * the binding.
 */
package am.app.cult.cinemastar.ui.dashboard

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.movies.Cast
import am.app.cult.cinemastar.data.entity.movies.Movie
import am.app.cult.cinemastar.data.entity.sessions.SessionsResponse
import am.app.cult.cinemastar.databinding.FragmentMovieDetailsBinding
import am.app.cult.cinemastar.extensions.toTime
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.stfalcon.imageviewer.StfalconImageViewer

class MovieDetailsFragment : Fragment() {

    private var _binding: FragmentMovieDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var movie: Movie
    private var sessions: ArrayList<SessionsResponse>? = null
    private lateinit var castAdapter: CastAdapter
    private lateinit var imagesAdapter: ImagesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMovieDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released through the binding, so this must run before the binding is
        // cleared.
        binding.youtubePlayerView.release()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and above use the typed lookup, and older versions cast the untyped value. If the
        // "movie" argument is missing, both paths throw.
        movie = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("movie", Movie::class.java)!!
        } else {
            arguments?.get("movie") as Movie
        }
        // Stays null when no "sessions" argument was passed, which initView treats differently
        // from an empty list.
        sessions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("sessions", SessionsResponse::class.java)
        } else {
            arguments?.getParcelableArrayList("sessions")
        }

        castAdapter = CastAdapter()
        imagesAdapter = ImagesAdapter()

        initView()

    }

    private fun initView() {

        binding.tvTitle.text = movie.title
        // An age restriction of 16, for example, is shown as "16+".
        binding.tvAgeRestriction.text = "${movie.age_restriction}+"
        binding.tvGenre.text = movie.genres
        binding.tvDuration.text = movie.duration.toTime(context)
        binding.tvDescription.text = movie.summary
        // The poster shows the video's thumbnail, built from movie.link, until the player reports
        // that it is ready.
        val imgUrl = "https://img.youtube.com/vi/${movie.link}/0.jpg"
        binding.ivPoster.setImageURI(imgUrl)

        binding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                binding.ivPoster.visibility = View.GONE
                binding.youtubePlayerView.visibility = View.VISIBLE
                // The video is cued at 0 seconds without starting playback, and it is muted.
                youTubePlayer.cueVideo(movie.link, 0f)
                youTubePlayer.mute()
            }
        })

        binding.btnChooseSession.setOnClickListener {
            val bundle = bundleOf("movie" to movie, "sessions" to sessions)
            findNavController().navigate(
                R.id.action_movieDetailFragment_to_chooseSessionsFragment,
                bundle
            )
        }
        // The button is hidden only when a sessions list was given and is empty; a null list still
        // shows it.
        if (sessions != null) {
            if (sessions!!.isNotEmpty())
                binding.rlChooseBtn.visibility = View.VISIBLE
            else
                binding.rlChooseBtn.visibility = View.GONE
        } else {
            binding.rlChooseBtn.visibility = View.VISIBLE
        }

        if (movie.cast.isEmpty())
            binding.tvCast.visibility = View.GONE
        else
            binding.tvCast.visibility = View.VISIBLE

        castAdapter.setItems(movie.cast)
        // Opens a viewer over the whole cast list at the tapped entry, and each photo is loaded
        // through the Cast overload of loadImage.
        castAdapter.setOnClickListener { position, cast ->

            StfalconImageViewer.Builder<Cast>(
                activity,
                cast,
            ) { view, image ->
                loadImage(view, image)
            }
                .withStartPosition(position)
                .withHiddenStatusBar(false)
                .show()
        }

        imagesAdapter.setOnClickListener { position, images ->

            StfalconImageViewer.Builder<String>(
                activity,
                images,
            ) { view, image ->
                loadImage(view, image)
            }
                .withStartPosition(position)
                .withHiddenStatusBar(false)
                .show()
        }

        // The screenshots are filled in before the adapter is attached, because
        // ImagesAdapter.setItems sends no change notification.
        imagesAdapter.setItems(movie.images)
        binding.rvImages.adapter = imagesAdapter

        binding.rvPlay.adapter = castAdapter

    }

    /**
     * Two overloads exist so that each viewer's image loader resolves to the right one by its
     * element type.
     */
    private fun loadImage(imageView: ImageView, image: Cast) {
        Glide.with(imageView.context).load(image.image).into(imageView)
    }

    private fun loadImage(imageView: ImageView, url: String) {
        Glide.with(imageView.context).load(url).into(imageView)
    }

    /**
     * Blocks touches on the whole window until hideProgress clears the same flag, so the two calls
     * must be paired.
     */
    private fun showProgress(activity: Activity) {
        binding.progressBar.visibility = View.VISIBLE
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideProgress(activity: Activity) {
        binding.progressBar.visibility = View.GONE
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}

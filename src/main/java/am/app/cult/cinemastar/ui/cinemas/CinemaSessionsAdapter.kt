/*
 * Shows one row per cinema session entry. Each row binds a movie's poster, title, genres, summary
 * and age limit, and nests a four-column grid of that movie's showtimes driven by its own
 * SessionAdapter. The host sets two callbacks on this adapter, and onBindViewHolder copies them
 * onto each holder. The row's click handlers call them later: one with the session id, movie title
 * and time, the other with a Movie built from the row's data.
 */
package am.app.cult.cinemastar.ui.cinemas

import am.app.cult.cinemastar.data.entity.cinemas.CinemaSession
import am.app.cult.cinemastar.data.entity.movies.Movie
import am.app.cult.cinemastar.databinding.RowItemCinemaSessionBinding

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CinemaSessionsAdapter : RecyclerView.Adapter<CinemaSessionsAdapter.ItemHolder>() {

    /**
     * setItems replaces this reference rather than copying, so the adapter holds the caller's own
     * list, and changes the caller makes to it show only after another notify.
     */
    private var items = arrayListOf<CinemaSession>()
    private var _listener: ((sessionId: Int, movie: String, time: String) -> Unit)? = null
    private var _movieListener: ((movie: Movie) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: ArrayList<CinemaSession>) {
        items = newItems
        // Redraws every row, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: ((sessionId: Int, movie: String, time: String) -> Unit)? = null) {
        _listener = listener
    }
    fun setOnMovieClickListener(listener: ((movie: Movie) -> Unit)? = null) {
        _movieListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding =
            RowItemCinemaSessionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.bindItem(item)
        // Listeners are copied onto the holder at bind time, so a listener set later reaches a row
        // only after that row is bound again.
        holder.listener = _listener
        holder.movieListener = _movieListener
    }

    class ItemHolder(itemView: RowItemCinemaSessionBinding) : RecyclerView.ViewHolder(itemView.root) {
        val binding = RowItemCinemaSessionBinding.bind(itemView.root)
        var listener: ((sessionId: Int, movie: String, time: String) -> Unit)? = null
        var movieListener: ((movie: Movie) -> Unit)? = null

        fun bindItem(item: CinemaSession) {
            binding.poster.setImageURI(item.movie.poster)
            binding.title.text = item.movie.title
            binding.genre.text = item.movie.genres
            binding.description.text = item.movie.summary
            // An age restriction of 12, for instance, is shown as "12+".
            binding.ageRestriction.text = "${item.movie.ageRestriction}+"

            // A fresh four-column grid and a fresh SessionAdapter are made on every bind, so a
            // recycled row never keeps the previous movie's showtimes.
            val layoutManager = GridLayoutManager(itemView.context, 4)
            binding.rvSessionItems.layoutManager = layoutManager

            binding.movieContainer.setOnClickListener {
                // The Movie is rebuilt from the session's movie; age_restriction becomes a string,
                // and type and link, which a session's movie lacks, take fixed values.
                val movie = Movie(
                    id = item.movie.id,
                    title = item.movie.title,
                    summary = item.movie.summary,
                    age_restriction = item.movie.ageRestriction.toString(),
                    genres = item.movie.genres,
                    type = 1,
                    link = "",
                    is_english = item.movie.isEnglish,
                    language = item.movie.language,
                    poster = item.movie.poster,
                    banner = item.movie.banner,
                    ratings = item.movie.ratings,
                    cast = item.movie.cast,
                    images = item.movie.images,
                    duration = item.movie.duration
                )
                movieListener?.invoke(movie)
            }

            val adapter = SessionAdapter(item.sessions)

            adapter.setOnClickListener {
                // Reads listener at click time, so it uses whatever onBindViewHolder last
                // assigned. The session id and time come from the tapped showtime, and the title
                // comes from this row's movie.
                listener?.invoke(it.id, item.movie.title, it.time)
            }

            binding.rvSessionItems.adapter = adapter

        }
    }
}

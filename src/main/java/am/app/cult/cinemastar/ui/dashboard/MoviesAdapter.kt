/*
 * Shows Movie objects as rows inflated from MovieListItemBinding and passes the tapped Movie to
 * the listener given in the constructor. The adapter keeps its own list, filled by setMovies, and
 * both row binding and item count read from that list.
 */
package am.app.cult.cinemastar.ui.dashboard

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.movies.Movie
import am.app.cult.cinemastar.databinding.MovieListItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView

class MoviesAdapter(private var listener : (Movie)->Unit) : RecyclerView.Adapter<MoviesAdapter.ItemHolder>(){

    private var items: ArrayList<Movie> = arrayListOf()

    /**
     * A null argument leaves the current rows untouched; otherwise the internal list is cleared
     * and refilled, so later changes to the caller's list do not reach the adapter.
     */
    fun setMovies(movies: List<Movie>?){
        if (movies == null) return
        items.clear()
        items.addAll(movies)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = MovieListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(items[position])
        holder.itemView.setOnClickListener {
            listener(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ItemHolder(itemView : MovieListItemBinding) : RecyclerView.ViewHolder(itemView.root) {

        fun bind(movie: Movie) {
            itemView.findViewById<TextView>(R.id.title).text = movie.title
            // Appends a plus sign to the restriction, so an age_restriction of 16 shows as "16+".
            itemView.findViewById<TextView>(R.id.ageRestriction).text = "${movie.age_restriction}+"
            itemView.findViewById<TextView>(R.id.genre).text = movie.genres
            itemView.findViewById<SimpleDraweeView>(R.id.thumbnail).setImageURI(movie.poster)

        }
    }

}

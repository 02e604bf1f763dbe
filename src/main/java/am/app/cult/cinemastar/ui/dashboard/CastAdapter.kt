/*
 * Binds cast members to rows with a name and photo, and reports a row tap to one listener as the
 * tapped position plus the whole list. setItems replaces the contents in place but does not notify
 * the RecyclerView, so the caller has to refresh the adapter after it.
 */
package am.app.cult.cinemastar.ui.dashboard

import am.app.cult.cinemastar.data.entity.movies.Cast
import am.app.cult.cinemastar.databinding.RowItemCastBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CastAdapter: RecyclerView.Adapter<CastAdapter.ItemHolder>() {

    private var items = ArrayList<Cast>()
    private var _listener: ((position: Int, cast: ArrayList<Cast>) -> Unit)? = null

    /**
     * A null list keeps the current rows, while an empty list clears them.
     */
    fun setItems(newItems: List<Cast>?) {
        if (newItems == null) return

        items.clear()
        items.addAll(newItems)
    }

    fun setOnClickListener(listener: (position: Int, cast: ArrayList<Cast>) -> Unit) {
        _listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val bind =
            RowItemCastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(bind)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(items[position])

        // The position is read when the tap happens, not when the row was bound, so it reflects
        // the row's current place in the adapter.
        holder.itemView.setOnClickListener {
            // The viewer gets the whole cast, so it can page from the tapped member to the others.
            _listener?.invoke(holder.absoluteAdapterPosition, items)
        }
    }

    /**
     * The row's views are taken from a new binding of the given root, so they are the same views
     * the constructor received.
     */
    class ItemHolder(itemView: RowItemCastBinding) : RecyclerView.ViewHolder(itemView.root) {

        val binding = RowItemCastBinding.bind(itemView.root)
        fun bind(cast: Cast) {
            binding.tvName.text = cast.name
            // An empty URL skips loading, as for screenshots.
            if (cast.image != "")
                binding.ivPhoto.setImageURI(cast.image)
            else binding.ivPhoto.setImageURI(null as String?)
        }
    }
}

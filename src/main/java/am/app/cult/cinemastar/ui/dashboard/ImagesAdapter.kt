/*
 * Shows a list of image URL strings as screenshot tiles. A tap passes the tapped position and the
 * full URL list to the registered callback, which can open a viewer that starts at that image.
 */
package am.app.cult.cinemastar.ui.dashboard

import am.app.cult.cinemastar.databinding.RowItemScreenshotBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ImagesAdapter: RecyclerView.Adapter<ImagesAdapter.ItemHolder>() {

    private var items = ArrayList<String>()
    private var _listener: ((position: Int, images: ArrayList<String>) -> Unit)? = null

    /**
     * No change notification is sent here, so the fragment fills the list before attaching the
     * adapter. A null list leaves the current items untouched.
     */
    fun setItems(newItems: List<String>?) {
        if (newItems == null) return

        items.clear()
        items.addAll(newItems)
    }

    fun setOnClickListener(listener: (position: Int, images: ArrayList<String>) -> Unit) {
        _listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val bind =
            RowItemScreenshotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(bind)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(items[position])

        holder.itemView.setOnClickListener {
            // The adapter's own list is passed, not a copy, so the callback sees the same URLs
            // that the tiles show.
            _listener?.invoke(holder.absoluteAdapterPosition, items)
        }
    }

    class ItemHolder(itemView: RowItemScreenshotBinding) : RecyclerView.ViewHolder(itemView.root) {

        val binding = RowItemScreenshotBinding.bind(itemView.root)
        fun bind(image: String) {
            // An empty URL skips loading and clears the image a recycled view still had.
            if (image != "")
                binding.ivScreenshot.setImageURI(image)
            else binding.ivScreenshot.setImageURI(null as String?)

        }
    }
}

/*
 * Lists cinemas as tappable cards showing a name, an address and a background picked by slug. The
 * host passes a list to setItems and a callback to setOnClickListener, and onBindViewHolder hands
 * that callback to each holder. A card click reports the cinema's slug, title and address.
 */
package am.app.cult.cinemastar.ui.cinemas

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.cinemas.CinemasResponse
import am.app.cult.cinemastar.databinding.RowItemCinemaBinding

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class CinemasAdapter : RecyclerView.Adapter<CinemasAdapter.ItemHolder>() {

    private var _items = arrayListOf<CinemasResponse>()
    private var _listener: ((slug: String, cinemaName: String, cinemaAddress: String) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: ArrayList<CinemasResponse>?) {
        // A null list is ignored and the rows already shown stay, while an empty list clears them.
        if (items == null) return
        // Contents are copied into the adapter's own list, so later changes to the caller's list
        // do not affect the rows.
        _items.clear()
        _items.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: ((slug: String, cinemaName: String, cinemaAddress: String) -> Unit)? = null) {
        _listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding =
            RowItemCinemaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return _items.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = _items[position]
        holder.bindItem(item)
        // The click handler reads this field when tapped, not when bound, so the value assigned
        // here after bindItem is the one used; a listener set later reaches a row only on its next
        // bind.
        holder.listener = _listener
    }

    class ItemHolder(itemView: RowItemCinemaBinding) : RecyclerView.ViewHolder(itemView.root) {
        val binding = RowItemCinemaBinding.bind(itemView.root)
        var listener: ((slug: String, cinemaName: String, cinemaAddress: String) -> Unit)? = null
        fun bindItem(item: CinemasResponse) {
            binding.cinemaName.text = item.title
            binding.address.text = item.address
            // Only "rio" and "mega" have their own pictures; any other slug, including an unknown
            // one, gets the dalma_hall drawable.
            when (item.slug) {
                "rio" -> {
                    binding.backgroundImage.setImageResource(R.drawable.rio_hall)
                }
                "mega" -> {
                    binding.backgroundImage.setImageResource(R.drawable.mega_hall)
                }
                else -> {
                    binding.backgroundImage.setImageResource(R.drawable.dalma_hall)
                }
            }


            binding.cinemaItem.setOnClickListener {
                listener?.invoke(item.slug, item.title, item.address)
            }
        }
    }

}

/*
 * Shows a fixed list of sessions in a RecyclerView, one row per item, with its time, its format
 * and at most one badge icon. The adapter never changes the list it was given. One click listener
 * is stored and read when the click happens, so it can be set before or after rows are bound.
 */
package am.app.cult.cinemastar.ui.cinemas

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.cinemas.SessionItem
import am.app.cult.cinemastar.databinding.RowItemSessionBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SessionAdapter(private val items: List<SessionItem>) :
    RecyclerView.Adapter<SessionAdapter.ItemHolder>() {

    private var _listener: ((SessionItem) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = RowItemSessionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemHolder(binding)
    }

    fun setOnClickListener(listener: (SessionItem) -> Unit) {
        _listener = listener
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.bindItem(item)

        // The position is read from the holder at click time, not captured from this bind, because
        // a recycled holder may now show another item.
        holder.itemView.setOnClickListener {
            _listener?.invoke(items[holder.absoluteAdapterPosition])
        }
    }

    class ItemHolder(itemView: RowItemSessionBinding) :
        RecyclerView.ViewHolder(itemView.root) {

        /**
         * Binds a new wrapper over the root of the passed binding, so both objects point at the
         * same views.
         */
        val binding: RowItemSessionBinding = RowItemSessionBinding.bind(itemView.root)

        fun bindItem(item: SessionItem) {
            binding.tvTime.text = item.time
            binding.tvFormat.text = item.format
            // The branches are checked in order, so an item that is both VIP and Dbox shows only
            // the VIP icon.
            when {
                item.isVip -> {
                    binding.ivAudio.setImageResource(R.drawable.ic_vip)
                    binding.ivAudio.visibility = View.VISIBLE
                }

                item.isDbox -> {
                    binding.ivAudio.setImageResource(R.drawable.ic_dbox)
                    binding.ivAudio.visibility = View.VISIBLE
                }

                item.isAtmos -> {
                    binding.ivAudio.setImageResource(R.drawable.ic_atmos)
                    binding.ivAudio.visibility = View.VISIBLE
                }

                else -> binding.ivAudio.visibility = View.GONE
            }
        }
    }
}

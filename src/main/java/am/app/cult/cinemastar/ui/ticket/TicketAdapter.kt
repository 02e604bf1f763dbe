/*
 * Fills a list with one row per ticket: setItems swaps in a new list and redraws it, and each
 * bound row shows the movie, session, cinema, hall, the joined rows and seats, and the poster. The
 * adapter's type is fixed when it is built. Type 2 hides the bottom block. Any other type shows
 * the ticket count, the total sum and a QR image, and tapping that image passes the QR value to
 * the listener set with setOnQrClickListener.
 */
package am.app.cult.cinemastar.ui.ticket

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.tickets.SingleTicketResponse
import am.app.cult.cinemastar.databinding.RowItemTicketBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class TicketAdapter(private val type: Int) : RecyclerView.Adapter<TicketAdapter.ItemHolder>() {
    private var _listener: ((String) -> Unit)? = null
    private val _items: ArrayList<SingleTicketResponse> = ArrayList()

    /**
     * A null list is ignored and the current rows stay; otherwise the list is copied in and every
     * row is redrawn.
     */
    fun setItems(items: ArrayList<SingleTicketResponse>?) {
        if (items != null) {
            _items.clear()
            _items.addAll(items)
            notifyDataSetChanged()
        }
    }

    fun setOnQrClickListener(listener: (String) -> Unit) {
        _listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = RowItemTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return _items.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = _items[position]
        holder.bindItem(item, type)
        // This is set after bindItem, which still works because the QR click lambda reads this
        // field only when the image is tapped.
        holder.listener = _listener
    }

    class ItemHolder(itemView: RowItemTicketBinding) : RecyclerView.ViewHolder(itemView.root) {
        var listener: ((String) -> Unit)? = null
        val binding: RowItemTicketBinding = RowItemTicketBinding.bind(itemView.root)

        fun bindItem(item: SingleTicketResponse, type: Int) {
            binding.tvTitle.text = item.movie
            binding.tvDate.text = item.session_time
            binding.tvCinema.text = item.cinema
            binding.tvHall.text = item.hall
            if (item.places.size > 0) {
                var row = ""
                var places = ""
                // Entries are joined with " / ": rows "5" and "6" with seats [1, 2] and [3] give
                // "5 / 6" and "1, 2 / 3".
                for (placeResponse in item.places) {
                    if (row.isNotEmpty()) { row += " / "; places += " / " }
                    row += placeResponse.row
                    places += placeResponse.places.joinToString(", ")
                }
                binding.tvRow.text = row
                binding.tvPlaces.text = places
            } else {
                // Holders are reused, so empty text is set here to clear the row and seats left by
                // a previous ticket.
                binding.tvRow.text = ""
                binding.tvPlaces.text = ""
            }
            binding.ivPoster.setImageURI(item.poster)
            // The type never changes for one adapter, so all rows take the same branch and the
            // bottom view needs no reset.
            if (type == 2) {
                binding.ticketBottomView.visibility = View.GONE
            } else {
                // Pick the word form that matches the ticket count
                if (item.tickets_count == 1) {
                    binding.tvTotalTickets.text =
                        item.tickets_count.toString() + itemView.context.getString(R.string.space_ticket)
                } else if (item.tickets_count < 5) {
                    binding.tvTotalTickets.text =
                        item.tickets_count.toString() + itemView.context.getString(R.string.space_tickets4)
                } else {
                    binding.tvTotalTickets.text =
                        item.tickets_count.toString() + itemView.context.getString(R.string.space_tickets)
                }
                binding.tvTotalSum.text = item.total
                    .toString() + itemView.context.getString(R.string.amd)
                binding.ivQr.setImageURI(item.qr)
                // The click passes item.qr, the same value the image above was loaded from.
                binding.ivQr.setOnClickListener { listener?.invoke(item.qr) }
            }
        }
    }
}

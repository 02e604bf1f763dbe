/*
 * Shows one row per cinema, each holding the cinema's title and a four-column grid of its
 * sessions. setItems replaces the list. The two click callbacks set on the adapter are passed into
 * every row when it is bound. A session tap reports that session, and a tap on the cinema block
 * reports its slug, title and address.
 */
package am.app.cult.cinemastar.ui.dashboard

import am.app.cult.cinemastar.data.entity.sessions.SingleCinemaResponse
import am.app.cult.cinemastar.data.entity.sessions.SingleSessionResponse
import am.app.cult.cinemastar.databinding.RowItemSessionSectionBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CinemaAdapter : RecyclerView.Adapter<CinemaAdapter.ItemHolder>() {

    private val items = ArrayList<SingleCinemaResponse>()

    private var _listener : ((session: SingleSessionResponse) -> Unit)? = null
    private var _cinemaListener : ((slug: String, title: String, address: String) -> Unit)? = null

    /**
     * A null list is ignored and the current rows stay; any other list, even an empty one,
     * replaces all rows.
     */
    fun setItems(newItems: List<SingleCinemaResponse>?) {
        newItems ?: return
        items.clear()
        items.addAll(newItems)
    }

    fun setOnClickListener(listener : (session: SingleSessionResponse) -> Unit) {
        _listener = listener
    }

    fun setOnCinemaClickListener(listener : (slug: String, title: String, address: String) -> Unit) {
        _cinemaListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(
            RowItemSessionSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // The callbacks are read at bind time, so a listener set after a row is bound reaches that
        // row only once it is bound again.
        holder.bindItem(items[position], _listener, _cinemaListener)
    }

    class ItemHolder(itemView: RowItemSessionSectionBinding) : RecyclerView.ViewHolder(itemView.root) {
        val binding = RowItemSessionSectionBinding.bind(itemView.root)

        /**
         * Each bind builds a fresh grid layout manager and a fresh SessionAdapter for the nested
         * list, so a recycled row never keeps the previous cinema's sessions.
         */
        fun bindItem(item: SingleCinemaResponse, listener: ((session: SingleSessionResponse) -> Unit)?, cinemaListener : ((slug: String, title: String, address: String) -> Unit)?) {
            binding.tvTitle.text = item.cinema
            val layoutManager = GridLayoutManager(itemView.context, 4)
            binding.rvSessionItems.layoutManager = layoutManager

            val sessionAdapter = SessionAdapter(item.sessions)
            sessionAdapter.setOnClickListener {
                listener?.invoke(it)
            }
            binding.rvSessionItems.adapter = sessionAdapter
            binding.cinemaContainer.setOnClickListener {
                cinemaListener?.invoke(item.slug!!, item.cinema, item.address!!)
            }
        }
    }
}

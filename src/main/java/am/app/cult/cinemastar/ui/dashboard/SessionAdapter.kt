/*
 * Shows a fixed list of SingleSessionResponse rows with time, format and at most one feature icon,
 * and reports taps to a listener set after construction. The list comes from the constructor and
 * the adapter never changes it; until setOnClickListener is called, taps do nothing.
 */
package am.app.cult.cinemastar.ui.dashboard

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.sessions.SingleSessionResponse
import am.app.cult.cinemastar.databinding.RowItemSessionBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SessionAdapter(private val items: List<SingleSessionResponse>) :
    RecyclerView.Adapter<SessionAdapter.ItemHolder>() {

    private var _listener: ((SingleSessionResponse) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = RowItemSessionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    fun setOnClickListener(listener: (SingleSessionResponse) -> Unit) {
        this._listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bindItem(items[position])
        holder.itemView.setOnClickListener {
            // Looks the item up by the holder's absoluteAdapterPosition at tap time, not by the
            // position captured at bind time.
            _listener?.invoke(items[holder.absoluteAdapterPosition])
        }
    }


    class ItemHolder(itemView: RowItemSessionBinding) : RecyclerView.ViewHolder(itemView.root) {
        /**
         * The constructor parameter is not kept as a property, so the row binding is made again
         * from its root view to be held here.
         */
        val binding = RowItemSessionBinding.bind(itemView.root)

        fun bindItem(item: SingleSessionResponse) {
            binding.tvTime.text = item.time
            binding.tvFormat.text = item.format
            // Only one icon is shown: VIP wins over D-BOX and D-BOX over Atmos, so a session with
            // both is_dbox and is_atmos true shows only the D-BOX icon.
            if (item.is_vip){
                binding.ivAudio.setImageResource(R.drawable.ic_vip)
                binding.ivAudio.visibility = View.VISIBLE
            }else if (item.is_dbox){
                binding.ivAudio.setImageResource(R.drawable.ic_dbox)
                binding.ivAudio.visibility = View.VISIBLE
            }else if (item.is_atmos){
                binding.ivAudio.setImageResource(R.drawable.ic_atmos)
                binding.ivAudio.visibility = View.VISIBLE
            }else{
                // Hidden explicitly because holders are reused; otherwise an icon from an earlier
                // row would stay on a row without features.
                binding.ivAudio.visibility = View.GONE
            }
        }

    }

}

/*
 * Shows a row of session dates as selectable cells, with exactly one cell highlighted at a time.
 * The highlighted index starts at 0, so the first date is selected before any tap. A tap on
 * another cell moves the index, redraws the old and new cells, and only then tells the registered
 * callback the new position. Replacing the data keeps the current index.
 */
package am.app.cult.cinemastar.ui.dashboard

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.data.entity.sessions.SessionsResponse
import am.app.cult.cinemastar.databinding.RowItemDayBinding
import android.graphics.Color
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale

class DayAdapter: RecyclerView.Adapter<DayAdapter.ItemHolder>() {

    /**
     * All three formatters use the locale in effect when the adapter is built: a short weekday
     * name, a two-digit day and a short month name.
     */
    private val weekFormatter = SimpleDateFormat("EEE", Locale.getDefault())
    private val dayFormatter = SimpleDateFormat("dd", Locale.getDefault())
    private val monthFormatter = SimpleDateFormat("MMM", Locale.getDefault())
    private var items = ArrayList<SessionsResponse>()
    private var currentActive: Int = 0
    private var _listener: ((position: Int) -> Unit)? = null

    /**
     * A null list is ignored, so the previous dates stay on screen; otherwise the contents are
     * replaced in place and every row is redrawn.
     */
    fun setItems(newItems: ArrayList<SessionsResponse>?) {
        if (newItems == null) return

        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: (position: Int) -> Unit) {
        _listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val bind = RowItemDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(bind)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Both branches set every color and background, because a recycled holder may still carry
        // the other state from an earlier row.
        if (position == currentActive) {
            holder.binding.llDay.setBackgroundResource(R.drawable.shape_rectangle_blue_gray_border)
            holder.binding.tvWeek.setTextColor(Color.WHITE)
            holder.binding.tvDay.setTextColor(Color.WHITE)
            holder.binding.tvMonth.setTextColor(Color.WHITE)
        }
        else {
            holder.binding.llDay.setBackgroundResource(R.drawable.shape_rectangle_white_gray_border)
            holder.binding.tvWeek.setTextColor(Color.LTGRAY)
            holder.binding.tvDay.setTextColor(Color.BLUE)
            holder.binding.tvMonth.setTextColor(Color.LTGRAY)
        }

        // A date that falls on today shows the localized "today" text in place of its two-digit
        // day number, while the weekday and month still show.
        val day = if (DateUtils.isToday((items[position].date.time))) {
            holder.itemView.context.getString(R.string.today)
        } else {
            dayFormatter.format(items[position].date)
        }

        holder.bindItem(
            week = weekFormatter.format(items[position].date),
            month = monthFormatter.format(items[position].date),
            day = day
        )

        // The position is read at click time rather than captured at bind time, so a row that has
        // moved still reports where it is now.
        holder.itemView.setOnClickListener {
            val oldPosition = currentActive
            val newPosition = holder.absoluteAdapterPosition
            // Tapping the cell that is already active changes nothing and does not call the
            // listener.
            if ( oldPosition != newPosition) {
                currentActive = newPosition
                notifyItemChanged(oldPosition)
                notifyItemChanged(newPosition)
                _listener?.invoke(newPosition)
            }
        }
    }

    class ItemHolder(itemView: RowItemDayBinding) : RecyclerView.ViewHolder(itemView.root) {

        val binding = RowItemDayBinding.bind(itemView.root)
        fun bindItem(week: String, day: String, month: String) {
            binding.tvWeek.text = week
            binding.tvDay.text = day
            binding.tvMonth.text = month
        }
    }
}

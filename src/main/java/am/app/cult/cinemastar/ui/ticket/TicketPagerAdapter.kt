/*
 * Supplies two pages: position 1 builds the type 2 ticket list, which the tabs label past, and
 * every other position builds the type 1 list.
 */
package am.app.cult.cinemastar.ui.ticket

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TicketPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        when (position) {
            1 -> return TicketsScreenFragment(2)
        }
        return TicketsScreenFragment(1)
    }
}

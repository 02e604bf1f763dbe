/*
 * Supplies three ViewPager2 pages, each a CinemasScreenFragment: position 2 gets the argument 2,
 * and positions 0 and 1 get 1.
 */
package am.app.cult.cinemastar.ui.cinemas

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class CinemasPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    /**
     * Fixed at three, so positions run 0 to 2.
     */
    override fun getItemCount() = 3
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            2 -> {
                CinemasScreenFragment(2)
            }
            3 -> {
                CinemasScreenFragment(2)
            }
            else -> {
                CinemasScreenFragment(1)
            }
        }
    }
}

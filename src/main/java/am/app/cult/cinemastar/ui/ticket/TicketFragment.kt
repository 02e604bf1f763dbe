/*
 * Hosts the tickets screen: a view pager with two list pages from TicketPagerAdapter, and a tab
 * bar that TabLayoutMediator keeps in step with the pager. The binding exists only from
 * onCreateView to onDestroyView.
 */
package am.app.cult.cinemastar.ui.ticket

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.databinding.FragmentTicketsBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator

class TicketFragment : Fragment() {
    private var _binding: FragmentTicketsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var ticketViewModel: TicketViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTicketsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ticketViewModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[TicketViewModel::class.java]

        // Pages are created with this fragment as host, so they belong to its child fragment
        // manager and go away with it.
        val adapter = TicketPagerAdapter(this)
        binding.pager.adapter = adapter
        // Attached only after the pager has its adapter, because the mediator reads the page count
        // from it. Position 1 is labelled past and position 0 active, matching the type 2 and type
        // 1 pages.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            when (position) {
                1 -> {
                    tab.text = getString(R.string.past)
                }
                else -> {
                    tab.text = getString(R.string.active)
                }
            }
        }.attach()
    }
}

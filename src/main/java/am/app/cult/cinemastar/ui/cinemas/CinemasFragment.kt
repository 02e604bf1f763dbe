/*
 * Shows the cinema list screen. It inflates the layout, wires a CinemasAdapter to the list, and
 * fills it from the ViewModel's cinemas LiveData while a progress bar is visible. Tapping a cinema
 * navigates to the details destination with its slug, name and address in a bundle.
 */
package am.app.cult.cinemastar.ui.cinemas

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.databinding.FragmentCinemasBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

class CinemasFragment : Fragment() {

    private var _binding: FragmentCinemasBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private lateinit var cinemasViewModel: CinemasViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCinemasBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cinemasViewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CinemasViewModel::class.java)

        val adapter = CinemasAdapter()

        adapter.setOnClickListener { slug, cinemaName, cinemaAddress ->
            var bundle = bundleOf("cinema" to slug)
            bundle.putString("cinemaName", cinemaName)
            bundle.putString("cinemaAddress", cinemaAddress)

            findNavController().navigate(
                R.id.action_navigation_cinema_list_to_navigation_cinema_details, bundle
            )
        }

        binding.cinemasList.adapter = adapter

        showProgress()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which is
        // when binding would throw.
        cinemasViewModel.getCinemas().observe(viewLifecycleOwner, {
            hideProgress()
            // The progress bar is hidden on any result, but a null or empty list leaves the
            // adapter unchanged, so on a first load the list stays blank.
            if (it == null || it.size == 0) return@observe
            adapter.setItems(items = it)
        })

    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

}

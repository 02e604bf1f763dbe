/*
 * Hosts the bottom-navigation screens and ties the toolbar back button, the bottom bar and the
 * system back key to one NavController. A destination listener shows the bottom bar and hides the
 * toolbar back button on the four top-level destinations, and does the reverse everywhere else.
 * The back callback pops the stack on inner screens. On top-level screens it needs two presses
 * within two seconds to finish the activity. init must run before the listener is added, since the
 * listener writes to backButton.
 */
package am.app.cult.cinemastar.ui.home

import am.app.cult.cinemastar.R
import am.app.cult.cinemastar.databinding.ActivityHomeBinding
import am.app.cult.cinemastar.ui.BaseActivity
import am.app.cult.cinemastar.utils.ToolbarConfig
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView

class HomeActivity : BaseActivity() {

    private lateinit var binding: ActivityHomeBinding
    private lateinit var backButton: Button
    /**
     * Set by the first back press on a top-level screen and reset two seconds later; a second
     * press while it is true finishes the activity.
     */
    private var doubleBackToExitPressedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        // init sets backButton, which the destination listener below reads, so it has to come
        // before that listener is registered.
        init()
        setContentView(binding.root)

        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        val navController = findNavController(R.id.nav_host_fragment)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // On these top-level tabs the bottom bar does the navigating, so the toolbar back
                // arrow is hidden.
                R.id.navigation_cinema_list, R.id.navigation_dashboard, R.id.navigation_ticket, R.id.navigation_settings -> {
                    backButton.visibility = View.GONE
                    navView.visibility = View.VISIBLE
                }
                else -> {
                    backButton.visibility = View.VISIBLE
                    navView.visibility = View.GONE
                }
            }
        }
        navView.setupWithNavController(navController)
        // Registered with this activity as lifecycle owner and enabled from the start, so it takes
        // over back presses while the activity is started.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navController = findNavController(R.id.nav_host_fragment)
                when (navController.currentDestination?.id) {
                    R.id.navigation_dashboard, R.id.navigation_ticket,
                    R.id.navigation_cinema_list, R.id.navigation_settings -> {
                        // Example: a back press at 0 s shows the toast and sets the flag; another
                        // at 1.5 s finishes; one at 2.5 s instead starts the cycle again.
                        if (doubleBackToExitPressedOnce) {
                            finish()
                            return
                        }
                        doubleBackToExitPressedOnce = true
                        Toast.makeText(this@HomeActivity, getString(R.string.double_back_exit), Toast.LENGTH_LONG).show()
                        // Posted to the main looper, so the reset runs on the UI thread that also
                        // reads the flag.
                        Handler(Looper.getMainLooper()).postDelayed({
                            doubleBackToExitPressedOnce = false
                        }, 2000)
                    }
                    else -> {
                        // Inner screens only pop one destination instead of leaving the activity.
                        navController.popBackStack()
                    }
                }
            }
        })
    }

    private fun init() {
        ToolbarConfig.setDefaultStatusBarColor(this)
        // setLogo is passed false and returns the toolbar button, whose click pops the nav stack
        // the same way the system back key does on inner screens.
        backButton = ToolbarConfig.setLogo(this, false) {
            findNavController(R.id.nav_host_fragment).popBackStack()
        }
    }
}

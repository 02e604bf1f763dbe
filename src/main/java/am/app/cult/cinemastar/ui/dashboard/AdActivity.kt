/*
 * Shows one ad's image full screen. onCreate inflates the layout, hides the action bar and reads
 * the Ad from the intent before calling initView, which needs that field set. Tapping the image
 * opens the ad's link with whatever app handles a view intent, and the close button finishes the
 * activity.
 */
package am.app.cult.cinemastar.ui.dashboard

import am.app.cult.cinemastar.data.entity.movies.Ad
import am.app.cult.cinemastar.databinding.ActivityAdBinding
import am.app.cult.cinemastar.ui.BaseActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

/**
 * Full-screen popup ad started by DashboardFragment with the ad under "extra_ad".
 */
class AdActivity : BaseActivity() {

    private lateinit var binding: ActivityAdBinding
    private lateinit var ad: Ad

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        // The extra must be an Ad; if it is absent, the cast throws and the screen never opens.
        ad = intent.getParcelableExtra<Parcelable>("extra_ad") as Ad

        initView()
    }

    private fun initView() {
        binding.ivAd.setImageURI(ad.image)

        binding.ivAd.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ad.link)))
        }

        binding.btnClose.setOnClickListener {
            finish()
        }
    }
}

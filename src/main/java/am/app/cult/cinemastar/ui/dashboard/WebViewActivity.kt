/*
 * Shows a payment page in a WebView and returns its outcome to the caller. onCreate reads a
 * ReserveResponse from the "extra_payment" extra, then initView loads that response's webview URL
 * with JavaScript on and exposes a CsCallback as "android". When the page calls it while the
 * current page shares the payment URL's scheme, host and port, the activity returns the value
 * under "extra_payment_result" with RESULT_OK and finishes; tapping the toolbar logo finishes with
 * no result set.
 */
package am.app.cult.cinemastar.ui.dashboard

import am.app.cult.cinemastar.data.entity.hall.ReserveResponse
import am.app.cult.cinemastar.data.listeners.CsCallback
import am.app.cult.cinemastar.databinding.ActivityPaymentWebviewBinding
import am.app.cult.cinemastar.ui.BaseActivity
import am.app.cult.cinemastar.utils.ToolbarConfig
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewActivity : BaseActivity() {

    private lateinit var binding: ActivityPaymentWebviewBinding
    private lateinit var extraData : ReserveResponse
    /**
     * Written by the WebViewClient on each page start and read in the JavaScript callback, which
     * WebView runs off the main thread, so the latest URL must be visible across threads.
     */
    @Volatile
    private var currentPageUrl: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()

        // Callers must put a ReserveResponse under this key, or the cast throws; it must be set
        // before initView, which reads it.
        extraData = intent.getParcelableExtra<Parcelable>("extra_payment") as ReserveResponse

        initView()
    }

    private fun init(){
        ToolbarConfig.setDefaultStatusBarColor(this)
        ToolbarConfig.setLogo(this, true).setOnClickListener {
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView(){

        // The page reports the payment outcome through the "android" JS interface
        val csCallback = CsCallback {
            // A value sent from a page whose origin differs from the payment URL is ignored, and
            // the activity stays open.
            if (!isPaymentOrigin(currentPageUrl)) return@CsCallback
            val intent = Intent().apply {
                putExtra("extra_payment_result",it)
            }
            setResult(RESULT_OK, intent)
            finish()
        }

        with(binding.wvBase){
            settings.javaScriptEnabled = true
            addJavascriptInterface(csCallback, "android")
            webViewClient = object: WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    currentPageUrl = url
                    super.onPageStarted(view, url, favicon)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                    // Every navigation loads in this same WebView; returning true tells WebView
                    // the app has handled it.
                    view?.loadUrl(request.url.toString())
                    return true
                }
            }
            loadUrl(extraData.webview)
        }
    }

    private fun isPaymentOrigin(url: String?): Boolean {
        if (url == null) return false
        val page = Uri.parse(url)
        val payment = Uri.parse(extraData.webview)
        // Uri.getPort gives -1 when no port is written, so a URL without a port and one naming
        // port 443 count as different origins; a payment URL with no host matches no page.
        return payment.host != null &&
                page.scheme.equals(payment.scheme, ignoreCase = true) &&
                page.host.equals(payment.host, ignoreCase = true) &&
                page.port == payment.port
    }

}

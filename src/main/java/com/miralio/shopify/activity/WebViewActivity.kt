/*
 * Shows a web page in a WebView, and the intent extra "isFrom" decides what is loaded. For the
 * privacy and refund policies it asks the Storefront API for the shop's policy URL. For checkout
 * and order detail it loads the "url" extra directly and hides the toolbar. onCreate reads the
 * extras before initData runs, because initData branches on isFrom. Every load goes through
 * loadUrl, whose WebViewClient treats any finished URL containing "thank_you" as a completed
 * purchase: it clears the local cart, shows the go-home button, and sets the flag that makes
 * onBackPressed return RESULT_OK.
 */
package com.miralio.shopify.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.databinding.ActivityWebViewBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.shopify.buy3.Storefront
import timber.log.Timber

class WebViewActivity : BaseActivity() {

    /**
     * Holds this activity, and each method guards its work with context?.let, so it must be
     * assigned in onCreate before initData runs.
     */
    private var context: FragmentActivity? = null
    private var isFrom: String? = null
    private var url: String? = null
    private var tinyDB: TinyDB? = null
    /**
     * Set only in onPageFinished when a "thank_you" URL loads, and never reset for the life of the
     * activity; onBackPressed reads it.
     */
    internal var isPurchaseSuccessfully: Boolean = false

    internal var databaseHelper: DatabaseHelper? = null

    private val TAG = "WebViewActivity"

    internal var binding: ActivityWebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Assigned before DatabaseHelper and initData, otherwise their context?.let blocks would
        // silently do nothing.
        context = this
        tinyDB = TinyDB(this)
        databaseHelper = context?.let { DatabaseHelper(it) }
        initMetaData()
        initData()
    }

    private fun initMetaData() {
        // Each extra is read only when its key is present, so a missing key leaves the field null;
        // a null or unrecognised isFrom matches no branch in initData, and nothing loads.
        intent?.extras
            ?.takeIf { it.containsKey("isFrom") }
            ?.let { isFrom = it.getString("isFrom") }
        intent?.extras
            ?.takeIf { it.containsKey("url") }
            ?.let { url = it.getString("url") }
    }

    private fun initData() {
        binding?.let { binding ->
            context?.let { context ->
                when (isFrom) {
                    "privacyPolicy" -> {
                        binding.mainTitle.text = getString(R.string.privacy_policy)
                        getPrivacyPolicy()
                    }
                    "refundPolicy" -> {
                        binding.mainTitle.text = getString(R.string.refund_policy)
                        getRefundPolicy()
                    }
                    "checkout","orderDetail" -> {
                        binding.toolBar.visibility = View.GONE

                        url?.let { url ->
                            binding.swipeToRefresh.isRefreshing = true
                            loadUrl(url)
                        }
                    }
                }

                // A pull-to-refresh repeats the first load for the same isFrom, so the policy
                // screens query the API again instead of just reloading the WebView.
                binding.swipeToRefresh.setOnRefreshListener {
                    when (isFrom) {
                        "privacyPolicy" -> {
                            getPrivacyPolicy()
                        }
                        "refundPolicy" -> {
                            getRefundPolicy()
                        }
                        "checkout", "orderDetail" -> {
                            url?.let { url ->
                                binding.swipeToRefresh.isRefreshing = true
                                loadUrl(url)
                            }
                        }
                    }
                }

                // The button only becomes visible after a "thank_you" page, and OK in the alert
                // goes through onBackPressed so that RESULT_OK is set.
                binding.goToHome.setOnClickListener {
                    val title = resources.getString(R.string.thank_you_for_shopping_with_us)
                    val message = resources.getString(R.string.thank_you)

                    MethodMaster.showAlert(
                        context,
                        title,
                        message,
                        listener = object : MethodMaster.Companion.ListenerAlertDialog {
                            override fun onOkClick() {
                                onBackPressed()
                            }
                        })
                }

                binding.backImage.setOnClickListener { onBackPressed() }
            }
        }
    }

    private fun getPrivacyPolicy() {
        binding?.let { binding ->
            context?.let { context ->
                binding.swipeToRefresh.isRefreshing = true
                // The spinner started above is stopped by onFail, by a response with no shop, or
                // by onPageFinished once the policy URL has loaded.
                val query = Query.privacyPolicyQuery()
                MasterApi(query, object : MasterApiInterface {
                    override fun onSuccess(response: Storefront.QueryRoot, message: String?) {
                        // Switches to the UI thread before touching any binding views.
                        runOnUiThread {
                            response.shop?.let { shop ->
                                shop.privacyPolicy?.let { policy ->
                                    policy.url?.let {
                                        loadUrl(it)
                                    }
                                }
                            } ?: run {
                                binding.swipeToRefresh.isRefreshing = false
                            }
                        }
                    }

                    override fun onFail(t: String?) {
                        runOnUiThread {
                            binding.swipeToRefresh.isRefreshing = false
                        }
                    }

                })
            }
        }
    }

    /**
     * Works the same way as getPrivacyPolicy, but reads shop.refundPolicy.
     */
    private fun getRefundPolicy() {
        binding?.let { binding ->
            context?.let { context ->
                binding.swipeToRefresh.isRefreshing = true
                val query = Query.refundPolicyQuery()
                MasterApi(query, object : MasterApiInterface {
                    override fun onSuccess(response: Storefront.QueryRoot, message: String?) {
                        runOnUiThread {
                            response.shop?.let { shop ->
                                shop.refundPolicy?.let { policy ->
                                    policy.url?.let {
                                        loadUrl(it)
                                    }
                                }
                            } ?: run {
                                binding.swipeToRefresh.isRefreshing = false
                            }
                        }
                    }

                    override fun onFail(t: String?) {
                        runOnUiThread {
                            binding.swipeToRefresh.isRefreshing = false
                        }
                    }

                })
            }
        }
    }

    private fun loadUrl(url: String) {
        binding?.let { binding ->
            context?.let { context ->
                binding.webView.webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        Timber.e("onPageStarted--->$url")
                        // The page stays hidden until onPageFinished, so it is not shown while
                        // still loading.
                        view.visibility = View.INVISIBLE

                    }

                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        Timber.e("onPageFinished--->$url")
                        view.visibility = View.VISIBLE
                        binding.swipeToRefresh.isRefreshing = false
                        // This is a substring match, so a URL such as ".../orders/123/thank_you"
                        // qualifies, and each finished load of such a URL deletes the cart again.
                        if (url.contains("thank_you")) {
                            this@WebViewActivity.binding?.goToHome?.visibility = View.VISIBLE
                            isPurchaseSuccessfully = true
                            databaseHelper?.deleteAllCart()
                        }
                    }
                }
                // JavaScript and DOM storage are enabled before loadUrl, so the page has both when
                // it starts running.
                binding.webView.settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }

                binding.webView.loadUrl(url)
            }
        }
    }

    override fun onBackPressed() {
        if (isPurchaseSuccessfully) {
            // Without a purchase no result is set here, so the caller gets the activity's default
            // result.
            setResult(RESULT_OK)
        }

        super.onBackPressed()
    }
}

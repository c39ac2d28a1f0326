/*
 * Shows the store's contact details and turns each row into an action: the address opens a map
 * search, the phone number opens a call and the email opens a mail app. The logo comes from
 * TinyDB, and the text fields are filled from PredefinedUrl constants. Each click handler reads
 * the text shown in its view at click time, so whatever initData puts in those views is what gets
 * searched, called or emailed.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.databinding.ActivityContactUsBinding
import com.miralio.shopify.server.PredefinedUrl
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.openEmail
import com.miralio.shopify.utils.phoneCall

class ContactUsActivity : BaseActivity() {
    private var binding: ActivityContactUsBinding? = null
    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context = this@ContactUsActivity
        tinyDB = TinyDB(context!!)
        initData()
    }

    private fun initData() {
        if (binding == null || context == null) return
        runOnUiThread {
            // The logo URL is stored under "logo"; when it is missing or empty, the logo view is
            // hidden.
            tinyDB?.getString("logo")?.takeIf { it.isNotEmpty() }?.let {
                MethodMaster.setThisGlideImageNoCache(context!!, it, binding!!.shopLogo)
            } ?: run {
                binding!!.shopLogo.visibility = View.GONE
            }
        }
        binding?.backImage?.setOnClickListener { onBackPressed() }
        binding!!.addressLayout.setOnClickListener { onMapClick() }
        binding!!.contactNumberLayout.setOnClickListener {
            // Reads the shown number when clicked, so it uses the value set further down in
            // initData.
            context?.phoneCall(binding!!.contactNumber.text.toString())
        }
        binding!!.emailLayout.setOnClickListener {
            context?.openEmail(binding!!.email.text.toString())

        }
        // These values fill the views that the click handlers above read from.
        binding!!.email.text = PredefinedUrl.EMAIL
        binding!!.companyName.text = PredefinedUrl.COMPANY_NAME
        binding!!.address.text = PredefinedUrl.ADDRESS
        binding!!.contactNumber.text = PredefinedUrl.PHONE_NUMBER
    }

    private fun onMapClick() {
        if (context == null) return
        // The displayed address text is appended as the map query.
        val uri =
            "http://maps.google.co.in/maps?q=" + binding?.address?.text
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }
}

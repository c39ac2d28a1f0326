/*
 * Shows one Storefront order passed to the activity in the launching Intent under "model".
 * onCreate inflates the binding and creates a TinyDB, initMetaData reads the order, and initData
 * then fills the views through setData and wires the list and buttons. setData works out the
 * subtotal from the line items and adds shipping for the final total. It also keeps the order's
 * status URL, which the track-shipment button opens in WebViewActivity.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.adapter.OrderAdapter
import com.miralio.shopify.databinding.ActivityOrderDetailBinding
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.formatOrderDate
import com.miralio.shopify.utils.formatStatusDate
import com.miralio.shopify.utils.getCurrencySymbol
import com.miralio.shopify.utils.getLocalizedFulfillmentStatus
import com.miralio.shopify.utils.mergeAddress
import com.miralio.shopify.utils.TinyDB
import com.shopify.buy3.Storefront

class OrderDetailActivity : BaseActivity() {
    /**
     * Read from the extras. It stays null when the Intent has no "model" key, and setData then
     * returns before touching any view.
     */
    private var model: Storefront.OrderEdge? = null
    private var binding: ActivityOrderDetailBinding? = null
    private var context: FragmentActivity? = null
    private var orderAdapter: OrderAdapter? = null
    private var tinyDB: TinyDB? = null
    private var statusWebUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context = this@OrderDetailActivity
        tinyDB = TinyDB(context!!)
        // Must run before initData so that model is set before setData and the adapter read it.
        initMetaData()
        initData()
    }

    private fun initData() {
        if (binding == null || this.context == null) return
        setData()

        // The adapter lists the order's line item edges taken from model.
        orderAdapter = OrderAdapter(
            this.context!!,
            model?.node?.lineItems?.edges as ArrayList<Storefront.OrderLineItemEdge>
        )
        binding!!.recyclerView.adapter = orderAdapter

        orderAdapter!!.setOnItemClickListener(object : OrderAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
            }
        })

        binding!!.trackShipment.setOnClickListener {
            // The button does nothing until setData has stored a status URL.
            if (statusWebUrl != null) startActivity(
                Intent(
                    context,
                    WebViewActivity::class.java
                ).putExtra("isFrom", "orderDetail")
                    .putExtra("url", statusWebUrl)
            )
        }

        binding!!.backImage.setOnClickListener { onBackPressed() }
    }

    private fun setData() {
        if (binding == null || context == null) return
        val node = model?.node ?: return

        binding!!.orderNumberTxt.text = String.format(
            "%s%s",
            resources.getString(R.string.order_hash),
            node.orderNumber
        )

        val status = if (node.fulfillmentStatus != null)
            getLocalizedFulfillmentStatus(node.fulfillmentStatus) else null

        val processDate = if (node.processedAt != null)
            formatStatusDate(node.processedAt.toString()) else null

        // Joins status and date around a spaced comma, so a status "X" and a date "Y" give "X ,
        // Y".
        binding!!.status.text = String.format("%s %s %s", status, ",", processDate)

        binding!!.date.text = if (node.processedAt != null)
            formatOrderDate(node.processedAt.toString()) else null

        // The symbol comes from the currency code of currentSubtotalPrice and prefixes every
        // amount shown below.
        val orderTotalPrice =
            if (node.currentSubtotalPrice?.currencyCode != null)
                getCurrencySymbol(node.currentSubtotalPrice.currencyCode.toString()) else null

        // The subtotal is summed from each line item's originalTotalPrice rather than read from
        // the order. For example, items of 10.50 and 4.50 give 15.0.
        var price = 0f
        node.lineItems?.edges?.forEach { item ->
            price += item.node.originalTotalPrice.amount.toFloat()
        }

        binding!!.subTotal.text = String.format("%s%s", orderTotalPrice, price.toString().decimal())

        val shipping =
            if (node.totalShippingPriceV2?.amount != null) node.totalShippingPriceV2.amount.toFloat() else null
        // Shipping is added only when the order has an amount. Items of 15.0 with shipping of 5.0
        // give a final total of 20.0. Without shipping, the final total equals the subtotal and
        // shippingCharge keeps its layout text.
        if (shipping != null) {
            binding!!.shippingCharge.text =
                String.format("%s%s", orderTotalPrice, shipping.toString().decimal())
            price += shipping
        }
        binding!!.finalTotal.text = String.format("%s%s", orderTotalPrice, price.toString().decimal())

        node.shippingAddress?.apply {
            binding!!.nameTxt.text = name
            binding!!.companyNameTxt.text = company
            binding!!.addressTxt.text = this.mergeAddress()
        }

        statusWebUrl = node.statusUrl
    }

    private fun initMetaData() {
        // Reads the order only when extras exist and contain "model".
        var b = if (intent?.extras != null) intent.extras else null
        if (b != null && !b.containsKey("model")) b = null
        if (b != null) {
            model = b.getSerializable("model") as Storefront.OrderEdge?
        }
    }
}

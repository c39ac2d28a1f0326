/*
 * Shows the signed-in customer's saved mailing addresses in a list that loads one page at a time
 * through a Storefront query, and lets the user pick, add, edit or delete an address. Picking an
 * address returns it to the caller as the activity result. Add and edit open
 * AddEditAddressActivity for a result and reload the list when it comes back OK. Delete asks for
 * confirmation, runs a delete mutation and reloads after the success alert. arrayList,
 * addressCursor and hasNextProductPage hold the shared paging state, and getAddressListApi(true)
 * resets all three before fetching the first page again.
 */
package com.miralio.shopify.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.R
import com.miralio.shopify.adapter.AddressAdapter
import com.miralio.shopify.databinding.ActivityAddressBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterApiInterface
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.ViewUtils
import com.shopify.buy3.Storefront
import java.io.Serializable
import timber.log.Timber

class AddressActivity : BaseActivity() {

    /**
     * One request code serves both add and edit, so onActivityResult treats a result from either
     * the same way.
     */
    private var ADDRESS_REQUEST_CODE = 56
    private var binding: ActivityAddressBinding? = null
    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null
    /**
     * Holds the cursor of the last edge received and is passed to Query.addressList to get the
     * page after it; null asks for the first page.
     */
    private var addressCursor: String? = null
    /**
     * Starts true so the first scroll-triggered load is allowed; it is then taken from
     * pageInfo.hasNextPage, or false when pageInfo is missing.
     */
    private var hasNextProductPage: Boolean = true
    /**
     * Handed to AddressAdapter once in initData and afterwards only changed in place with clear
     * and addAll, each followed by notifyDataSetChanged.
     */
    private var arrayList: ArrayList<Storefront.MailingAddress>? = null
    private var addressAdapter: AddressAdapter? = null
    private var TAG = "AddressActivity"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        tinyDB = TinyDB(this)
        initData()
    }

    /**
     * Positions the adapter reports to these listeners are used directly as indexes into
     * arrayList, so the list and the adapter must stay in step.
     */
    private fun initData() {
        val binding = this.binding ?: return
        val context = this.context ?: return
        arrayList = ArrayList()
        addressAdapter = AddressAdapter(context, arrayList!!)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = addressAdapter
            // Passes 10 to the scroll helper; each trigger appends the next page without clearing,
            // and only while the last response reported more pages.
            ViewUtils.setOnNextPageListener(binding.recyclerView, 10) {
                if (hasNextProductPage) {
                    getAddressListApi(false)
                    Timber.e("RecyclerView Scroll")
                }
            }
        }
        addressAdapter?.setOnItemClickListener(object : AddressAdapter.SetOnItemClick {

            override fun onItemClick(position: Int) {
                val returnIntent = Intent()
                // The selected MailingAddress goes back under the "model" key, cast to
                // Serializable, before the activity closes itself.
                returnIntent.putExtra("model", arrayList?.get(position) as Serializable?)
                setResult(RESULT_OK, returnIntent)
                onBackPressed()
            }

            override fun onEdit(position: Int) {
                val intent = Intent(context, AddEditAddressActivity::class.java)
                intent.putExtra("model", arrayList?.get(position) as Serializable?)
                intent.putExtra("isFromEditAddress", true)
                addressAdapter?.let {
                    // isDefaultAddress is set to false only when a default id is known and this
                    // address has a different id; otherwise no such extra is added.
                    if (it.defaultId != null && arrayList?.get(position)?.id != it.defaultId) {
                        intent.putExtra("isDefaultAddress", false)
                    }
                }
                startActivityForResult(intent, ADDRESS_REQUEST_CODE)
            }

            override fun onRemove(position: Int) {
                // The id is read when the dialog opens and is used by the positive button; the
                // negative button does nothing.
                val address_id = arrayList?.get(position)?.id.toString()

                val title = resources.getString(R.string.delete)
                val message = resources.getString(R.string.are_you_sure_you_want_to_delete_address)
                MethodMaster.showAlertTwoButton(context, title, message,
                        listener = object : MethodMaster.Companion.ListenerAlertDialog2Btn {
                            override fun onPositiveClick() {
                                callDeleteAddressApi(address_id, position)
                            }

                            override fun onNegativeClick() {

                            }
                        })
            }
        })

        binding.addAddress.setOnClickListener {
            val intent = Intent(context, AddEditAddressActivity::class.java)
            startActivityForResult(intent, ADDRESS_REQUEST_CODE)
        }
        binding.backImage.setOnClickListener {
            onBackPressed()
        }
        binding.swipeToRefresh.setOnRefreshListener {
            getAddressListApi(true)
            Timber.e(TAG, "swipeToRefresh")
        }
        getAddressListApi(true)
    }

    /**
     * With should_clear true, paging state and the list are reset first, so the request fetches
     * page one. With false, the request asks for the page after addressCursor and appends it. If
     * the stored token is missing or empty, no request is made and the empty view is refreshed
     * instead.
     */
    internal fun getAddressListApi(should_clear: Boolean) {
        if (binding == null) return
        else if (context == null) return
        with(binding) {
            if (should_clear) {
                hasNextProductPage = true
                addressCursor = null
                arrayList?.clear()
                addressAdapter?.notifyDataSetChanged()
            }
            this?.swipeToRefresh?.isRefreshing = true
            this?.noDataFound?.visibility = View.GONE
            // An empty stored token counts the same as no token.
            val token = tinyDB?.getString("token")?.let { if (it.isNotEmpty()) it else null }
            if (token == null) {
                refreshEmptyView()
                return
            }
            token?.let {
                this?.swipeToRefresh?.isRefreshing = true
                val query = Query.addressList(it, addressCursor)
                MasterApi(query, object : MasterApiInterface {
                    override fun onSuccess(response: Storefront.QueryRoot, message: String?) {
                        // Addresses are gathered into a local list and added to arrayList only
                        // inside runOnUiThread, so the adapter's list changes on the UI thread.
                        response.let {
                            val customer = it.customer
                            val nodes = ArrayList<Storefront.MailingAddress>()
                            customer?.let {
                                val defaultAddress = customer.defaultAddress
                                // defaultId is only overwritten when the response has a default
                                // with an id, so a refresh without one keeps the earlier value.
                                if (defaultAddress != null && defaultAddress.id != null) {
                                    addressAdapter?.let {
                                        it.defaultId = defaultAddress.id
                                    }
                                }
                                val addressList = customer.addresses
                                addressList?.let {
                                    hasNextProductPage = it.pageInfo?.hasNextPage ?: false
                                    it.edges?.forEach {
                                        // After the loop the cursor belongs to the last edge, so
                                        // with edges A, B and C the next page starts after C.
                                        addressCursor = it?.cursor
                                        nodes.add(it!!.node)
                                    }
                                }
                            }
                            runOnUiThread {
                                arrayList?.addAll(nodes)
                                binding?.swipeToRefresh?.isRefreshing = false
                                refreshEmptyView()
                                addressAdapter?.notifyDataSetChanged()
                            }
                        }
                    }

                    // On failure the list keeps its current items; the spinner stops and the empty
                    // view shows only if nothing is loaded.
                    override fun onFail(t: String?) {
                        runOnUiThread {
                            binding?.swipeToRefresh?.isRefreshing = false
                            refreshEmptyView()
                        }
                    }
                })
            }
        }
    }

    /**
     * Stops the refresh spinner and shows noDataFound only when arrayList is null or empty.
     */
    private fun refreshEmptyView() {
        if (binding == null) return
        else if (context == null) return
        with(binding!!) {
            swipeToRefresh.isRefreshing = false
            if (arrayList != null && arrayList!!.size > 0) {
                MethodMaster.hide(noDataFound)
            } else {
                MethodMaster.show(noDataFound)
            }
        }
    }

    /**
     * Sends the delete mutation for the given address id using the stored token. A non-null
     * deletedCustomerAddressId counts as success. On success, tapping OK reloads the whole list
     * from page one.
     */
    internal fun callDeleteAddressApi(id: String, position: Int) {
        val context = this.context ?: return
        if (tinyDB == null) return
        val token = tinyDB!!.getString("token")
        token?.let {
            val query = Query.deleteAddress(it, id)
            MasterApi(query, object : MasterMutationApiInterface {
                // The loading dialog appears as soon as this callback object is built, before the
                // request starts, and each outcome below dismisses it.
                val dialog = MethodMaster.showLoading(context)

                override fun onSuccess(response: Storefront.Mutation, message: String?) {
                    runOnUiThread { dialog.dismiss() }
                    response.customerAddressDelete?.let { delete ->
                        if (delete.deletedCustomerAddressId != null) {
                            response.responseData?.let {
                                MethodMaster.print("Delete Address responseData==>" + it)
                            }
                            runOnUiThread {
                                dialog.dismiss()
                                val title = resources.getString(R.string.success)
                                val message = resources.getString(R.string.address_delete_successfully)
                                MethodMaster.showAlert(context, title, message,
                                        listener = object : MethodMaster.Companion.ListenerAlertDialog {
                                            override fun onOkClick() {
                                                getAddressListApi(true)
                                            }
                                        })
                            }
                        } else {
                            // A failure alert appears here only when customerUserErrors is
                            // present; each error message is printed first.
                            delete.customerUserErrors?.let { errors ->
                                errors.forEach {
                                    it.message?.let {
                                        MethodMaster.print("Delete Address Error==>a==>" + it)
                                    }
                                }
                                runOnUiThread {
                                    dialog.dismiss()
                                    val title = resources.getString(R.string.fail)
                                    val message = resources.getString(R.string.fail_to_delete_address)
                                    MethodMaster.showAlert(context, title, message,
                                            listener = object : MethodMaster.Companion.ListenerAlertDialog {
                                                override fun onOkClick() {

                                                }
                                            })
                                }
                            }
                        }
                    }
                }

                override fun onFail(t: String?) {
                    runOnUiThread {
                        dialog.dismiss()
                        val title = resources.getString(R.string.fail)
                        val message = resources.getString(R.string.fail_to_delete_address)
                        MethodMaster.showAlert(context, title, message,
                                listener = object : MethodMaster.Companion.ListenerAlertDialog {
                                    override fun onOkClick() {

                                    }
                                })
                    }
                }
            })
        }
    }


    /**
     * Any OK result from add or edit reloads from the first page; other codes and results are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ADDRESS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Timber.e(TAG, "onActivityResult")
            getAddressListApi(true)
        }
    }
}

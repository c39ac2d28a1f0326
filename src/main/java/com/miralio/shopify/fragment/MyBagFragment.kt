/*
 * Shows the shopping bag as a vertical list loaded from DatabaseHelper, reloading it on every
 * resume and on pull-to-refresh. One in-memory arrayList is shared by the adapter, the click
 * handlers and the checkout intent, so it is cleared and refilled in place rather than replaced.
 * The plus and minus buttons write the change to the database, mirror it in the item's string
 * quantity and notify the adapter, then the total is re-read from the database. Opening the
 * wishlist dialog and closing it re-runs onResume so the bag and wishlist figures are reloaded.
 */
package com.miralio.shopify.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miralio.shopify.R
import com.miralio.shopify.activity.CheckoutActivity
import com.miralio.shopify.activity.ProductDetailActivity
import com.miralio.shopify.adapter.CartListAdapter
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.databinding.FragmentMyBagBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.decimal
import com.miralio.shopify.utils.getCurrencySymbol
import java.io.Serializable

/**
 * Key under which newInstance nests the caller's bundle inside the fragment arguments, and under
 * which onCreate looks it up again.
 */
private const val BUNDLE = "bundle"

class MyBagFragment : Fragment() {

    private var binding: FragmentMyBagBinding? = null
    /**
     * Holds the hosting activity once onCreateView runs; it is null before that, and the list and
     * click wiring depend on it.
     */
    private var context: FragmentActivity? = null
    private var tinyDB: TinyDB? = null
    private var databaseHelper: DatabaseHelper? = null
    private var cartAdapter: CartListAdapter? = null
    /**
     * The same list instance is handed to CartListAdapter, so the adapter only shows changes after
     * one of the notify calls.
     */
    private var arrayList: ArrayList<ProductDetailModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val bundle = arguments?.getBundle(BUNDLE)
            bundle?.let { modelBundle ->
                if (bundle.containsKey("model")) {
                    modelBundle.getString("model")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentMyBagBinding.inflate(layoutInflater, container, false)
        context = activity
        tinyDB = TinyDB(context)
        context?.let {
            // The database helper exists only when an activity is attached; otherwise every
            // databaseHelper call below is skipped through the safe calls.
            databaseHelper = DatabaseHelper(context!!)
        }
        // initData must run after binding and context are assigned, because its let blocks skip
        // all wiring when either is null.
        initData()

        return binding?.root
    }

    private fun initData() {

        binding?.let { binding ->
            context?.let { context ->

                arrayList = ArrayList<ProductDetailModel>()
                cartAdapter = CartListAdapter(context, arrayList)
                binding.recyclerView.layoutManager = LinearLayoutManager(
                    context, RecyclerView.VERTICAL, false
                )
                binding.recyclerView.adapter = cartAdapter

                cartAdapter?.setOnItemClickListener(
                    object : CartListAdapter.SetOnItemClick {
                        override fun onItemClick(position: Int) {
                            startActivity(
                                Intent(context, ProductDetailActivity::class.java)
                                    .putExtra("model", arrayList?.get(position) as Parcelable?)
                            )
                        }

                        override fun onAddClick(position: Int) {

                            arrayList?.get(position)?.let { item ->
                                databaseHelper?.updateQuantity(item, true)
                                // Quantity is kept as a string, so it is parsed, incremented and
                                // turned back into text, for example "3" becomes "4".
                                item.quantity = item.quantity?.let { Integer.parseInt(it).plus(1) }.toString()

                            }
                            // The row is redrawn before the total is refreshed, and the total
                            // comes from the database, so updateQuantity must run first.
                            cartAdapter?.notifyItemChanged(position)
                            setBagPriceAndCount()
                        }

                        override fun onMinusClick(position: Int) {
                            arrayList?.get(position)?.let { item ->
                                // Decreasing the last unit removes the item from the bag
                                if (item.quantity == "1") {
                                    item.variantId?.let { databaseHelper?.deleteCart(it) }
                                    arrayList?.removeAt(position)
                                    cartAdapter?.notifyItemRemoved(position)
                                    // Rebinds every row from the removed position on, so their
                                    // positions shift down by one; removing position 1 of 4 leaves
                                    // 3 rows rebound from position 1.
                                    cartAdapter?.notifyItemRangeChanged(position, arrayList!!.size)
                                    refreshEmptyView()
                                    // The count label is rewritten here because the list is not
                                    // reloaded from the database after a removal.
                                    binding.bagCount.text =
                                        String.format("%s %s", arrayList?.size.toString(), resources.getString(R.string.item))
                                } else {

                                    databaseHelper?.updateQuantity(item, false)
                                    // Only reached when the quantity is above one, for example "3"
                                    // becomes "2".
                                    item.quantity =
                                        item.quantity?.let { Integer.parseInt(it).minus(1) }.toString()
                                    cartAdapter?.notifyItemChanged(position)
                                }

                            }

                            // After the last item is removed the list is empty, so the total text
                            // is left as it was while refreshEmptyView hides the bottom layout.
                            setBagPriceAndCount()
                        }
                    })


                binding.wishListLayout.setOnClickListener {

                    val bundle = Bundle().apply {
                        putString("isFrom", "myBag")
                    }

                    val wishListDialog = WishListFragment.newInstance(bundle)

                    wishListDialog.setOnItemClickListener(
                        object : WishListFragment.OnWishListDialogListener {
                            override fun onWishListDialogClose() {
                                // Calling onResume directly reloads the bag, the wishlist count
                                // and the total without any lifecycle change.
                                onResume()
                            }
                        })

                    wishListDialog.show(context.supportFragmentManager, null)
                }

                // The checkout screen receives the current list, its size as text and the total
                // exactly as last written into binding.total.
                binding.checkout.setOnClickListener { view ->
                    startActivity(Intent(context, CheckoutActivity::class.java)
                        .putParcelableArrayListExtra("model", arrayList)
                        .putExtra("itemCount", arrayList?.size.toString())
                        .putExtra("totalPrice", binding.total.text.toString()))

                }

                binding.swipeToRefresh.setOnRefreshListener {
                    // getCardListApi also stops the refresh spinner once the list has been
                    // reloaded.
                    getCardListApi()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The list is reloaded before the total is set, so the currency symbol is taken from the
        // fresh first item.
        getCardListApi()
        setWishListCount()
        setBagPriceAndCount()
    }

    private fun setWishListCount() {
        if (binding != null) {
            // A wishlist count of zero hides the wishlist entry; any other count shows it together
            // with that count.
            if (databaseHelper?.getWishListCount() == 0L) {
                binding?.wishListLayout?.visibility = View.GONE
            } else {
                binding?.wishListLayout?.visibility = View.VISIBLE
                binding?.wishListCount?.text = String.format(
                    "%s %s",
                    databaseHelper?.getWishListCount().toString(),
                    resources.getString(R.string.items)
                )
            }
        }
    }

    /**
     * Takes the currency symbol from the first item and the total from the database rather than
     * summing the list, and does nothing when the list is empty.
     */
    private fun setBagPriceAndCount() {
        binding?.let { binding ->
            arrayList?.takeIf { it.isNotEmpty() }?.let { cartList ->

                val currencyCode = cartList[0].currencyCode?.getCurrencySymbol()
                val totalBagCount = databaseHelper?.getTotalBagPrice()

                binding.total.text =
                    String.format("%s%s", currencyCode, totalBagCount.toString().decimal())
            }
        }
    }

    private fun getCardListApi() {
        binding?.let { binding ->
            context?.let { context ->
                arrayList?.clear()
                // Uses a newly created DatabaseHelper for this read instead of the databaseHelper
                // field.
                arrayList?.addAll(DatabaseHelper(context).getGetCartList())
                binding.swipeToRefresh.isRefreshing = false
                // The whole contents were replaced, so every row is rebound rather than only
                // changed positions.
                cartAdapter?.notifyDataSetChanged()
                refreshEmptyView()
                binding.bagCount.text =
                    String.format("%s %s", arrayList?.size.toString(), resources.getString(R.string.item))
            }
        }
    }

    private fun refreshEmptyView() {
        val binding = this.binding
        // Returns before the view exists or when no activity is attached.
        if (binding == null || context == null)
            return

        // A null list counts as zero items, which shows the empty-state view and hides the bottom
        // layout.
        if ((arrayList?.size ?: 0) > 0) {
            MethodMaster.hide(binding.noDataFound)
            binding.bottomLayout.visibility = View.VISIBLE
        } else {
            MethodMaster.show(binding.noDataFound)
            binding.bottomLayout.visibility = View.GONE
        }


    }


    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): MyBagFragment {
            val fragment = MyBagFragment()
            val args = Bundle().apply {
                putBundle(BUNDLE, bundle)
            }
            fragment.arguments = args
            return fragment
        }
    }
}

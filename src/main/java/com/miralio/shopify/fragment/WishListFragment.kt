/*
 * Shows the saved wish list as a non-draggable bottom sheet, with rows read from the local
 * DatabaseHelper store. newInstance nests the caller's bundle under one key, onCreate unpacks an
 * optional isFrom value, and onCreateView sets up the binding, activity and helper before calling
 * initData. initData picks a toolbar, wires the adapter to the shared arrayList and loads rows
 * through getWishListApi. Deleting a row asks for confirmation first, then removes it from both
 * the database and the list. refreshEmptyView then toggles the empty-state view, and onDestroy
 * tells any registered listener that the sheet closed.
 */
package com.miralio.shopify.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miralio.shopify.R
import com.miralio.shopify.activity.ProductDetailActivity
import com.miralio.shopify.adapter.WishListAdapter
import com.miralio.shopify.database_helper.DatabaseHelper
import com.miralio.shopify.databinding.FragmentWishListBinding
import com.miralio.shopify.model.ProductDetailModel
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.MethodMaster.Companion.hide
import com.miralio.shopify.utils.MethodMaster.Companion.show
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.getScreenHeightWidth
import androidx.fragment.app.FragmentActivity

/**
 * Key under which newInstance nests the caller's bundle; onCreate must read it back with the same
 * key.
 */
private const val BUNDLE = "bundle"

class WishListFragment : BottomSheetDialogFragment() {

    var databaseHelper: DatabaseHelper? = null
    private var binding: FragmentWishListBinding? = null
    /**
     * Set from activity in onCreateView; initData, getWishListApi and refreshEmptyView do nothing
     * while it is null.
     */
    private var context: FragmentActivity? = null

    private var isFrom: String? = null
    private var tinyDB: TinyDB? = null
    /**
     * The same list instance is handed to WishListAdapter, so every clear, add or remove here
     * changes what the adapter shows and must be followed by a notify call.
     */
    var arrayList: ArrayList<ProductDetailModel>? = null
    var wishListAdapter: WishListAdapter? = null
    /**
     * Only set through setOnItemClickListener; if it is never set, onDestroy notifies nobody.
     */
    private var setOnItemClick: OnWishListDialogListener? = null

    interface OnWishListDialogListener {
        fun onWishListDialogClose()
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = WishListFragment().apply {
            arguments = Bundle().apply {
                putBundle(BUNDLE, bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val bundle = it.getBundle(BUNDLE)
            if (bundle != null) {
                // isFrom stays null when the key is absent, which selects the regular toolbar in
                // initData.
                if (bundle.containsKey("isFrom")) {
                    isFrom = bundle.getString("isFrom")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentWishListBinding.inflate(layoutInflater, container, false)
        context = activity
        // The database helper is created only when an activity is attached; initData runs
        // afterwards, so its delete callback can use it.
        tinyDB = TinyDB(context)
        context?.let {
            databaseHelper = DatabaseHelper(it)
        }

        // Must come after binding and context are assigned, since initData returns early if either
        // is null.
        initData()

        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The bottom sheet container is only found once the dialog is shown, so its behaviour is
        // adjusted in the show listener.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<FrameLayout>(com.miralio.shopify.R.id.design_bottom_sheet)
            if (parentLayout != null) {
                val behaviour = BottomSheetBehavior.from(parentLayout)
                context?.let {
                    // Peek height is the second value of the pair getScreenHeightWidth returns for
                    // 9; it stays unchanged when context is still null.
                    behaviour.peekHeight = it.getScreenHeightWidth(9).second
                }
                // With dragging off, the sheet cannot be swiped away, so downArrow calls dismiss
                // instead.
                behaviour.isDraggable = false
            }
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener hears of the close at destroy time, not at the moment dismiss is called.
        setOnItemClick?.onWishListDialogClose()
    }


    private fun initData() {
        binding?.let { db ->
            context?.let { activity ->

                // Any caller-supplied origin shows the bag toolbar instead of the regular one
                if (isFrom != null) {
                    db.wishListBagToolBar.visibility = View.VISIBLE
                    db.wishListToolBar.visibility = View.GONE
                } else {
                    db.wishListToolBar.visibility = View.VISIBLE
                    db.wishListBagToolBar.visibility = View.GONE
                }


                // A fresh list is made on every initData call, and the adapter below receives this
                // same reference.
                arrayList = ArrayList()
                wishListAdapter = WishListAdapter(activity, isFrom, arrayList)
                db.recyclerView.adapter = wishListAdapter
                wishListAdapter?.setOnItemClickListener(object : WishListAdapter.SetOnItemClick {
                    override fun onItemClick(position: Int) {
                        startActivity(
                            Intent(
                                activity,
                                ProductDetailActivity::class.java
                            ).putExtra("model", arrayList?.get(position))
                        )
                    }

                    override fun onDeleteClick(position: Int) {
                        arrayList?.let {
                            MethodMaster.Companion.showAlertTwoButton(
                                activity,
                                resources.getString(R.string.remove),
                                resources.getString(R.string.are_you_sure_you_want_to_remove_this_product_from_wishLists),
                                listener = object :
                                    MethodMaster.Companion.ListenerAlertDialog2Btn {
                                    override fun onPositiveClick() {
                                        // The database row is deleted only when productId is
                                        // non-null, but the list entry is removed either way.
                                        it[position].productId?.let { productId ->
                                            databaseHelper?.deleteWishList(productId)
                                        }
                                        arrayList?.removeAt(position)
                                        wishListAdapter?.notifyItemRemoved(position)
                                        // Rows from the removed position onward are rebound so
                                        // they pick up their shifted positions; the count passed
                                        // is the list size after removal.
                                        wishListAdapter?.notifyItemRangeChanged(
                                            position,
                                            it.size
                                        )
                                        refreshEmptyView()
                                    }

                                    override fun onNegativeClick() {

                                    }
                                })

                        }
                    }

                    override fun onAddToBagClick(position: Int) {
                        // Only the productId is passed on, and ProductDetailFragment opens as a
                        // separate sheet on top of this one.
                        val productId = arrayList?.get(position)?.productId
                        val bundle = Bundle()
                        bundle.putString("productId", productId)
                        val productDetailFragment = ProductDetailFragment.newInstance(bundle)
                        productDetailFragment.show(activity.supportFragmentManager, null)
                    }


                })


                db.downArrow.setOnClickListener { dismiss() }

                // Pull-to-refresh reloads from the database exactly as the first load does.
                db.swipeToRefresh.setOnRefreshListener {
                    getWishListApi()
                }

                getWishListApi()
            }
        }

    }


    private fun getWishListApi() {
        binding?.let { db ->
            context?.let {
                // The shared list is refilled in place so the adapter keeps its reference;
                // notifyDataSetChanged then redraws every row.
                arrayList?.clear()
                arrayList?.addAll(DatabaseHelper(it).getGetWishList())
                db.swipeToRefresh.isRefreshing = false
                wishListAdapter?.notifyDataSetChanged()
                refreshEmptyView()
            }
        }
    }

    fun refreshEmptyView() {
        binding?.let { db ->
            context?.let {

                // takeIf gives null for both a null and an empty list, so either case shows the
                // no-data view.
                if (arrayList?.takeIf { it.size > 0 } != null) {
                    db.noDataFound.hide()
                    db.mainTitle.show()
                } else {
                    db.noDataFound.show()
                    db.mainTitle.hide()
                }

            }
        }
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setOnItemClickListener(setOnItemClick: OnWishListDialogListener) {
        this.setOnItemClick = setOnItemClick
    }
}

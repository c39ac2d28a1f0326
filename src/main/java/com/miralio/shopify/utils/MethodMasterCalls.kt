/*
 * Most functions pass their arguments straight to the matching extension call on the first
 * argument and return its result unchanged, so callers outside an extension context reach the same
 * logic. From Java they are static methods of MethodMasterCallsKt. The file keeps no state of its
 * own.
 */
package com.miralio.shopify.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.shopify.buy3.Storefront.MailingAddress
import com.shopify.buy3.Storefront.OrderFinancialStatus
import com.shopify.buy3.Storefront.OrderFulfillmentStatus
import java.io.File

// The helpers of MethodMaster.kt in the plain-call form their callers use (receiver as the first argument, and the
// reverse for requestAndroid11Permission).

fun getProductTagListApi(activity: FragmentActivity, listener: TagsListInterface) = activity.getProductTagListApi(listener)

fun getCurrencyListApi(activity: FragmentActivity, listener: CountryCodeListInterface) = activity.getCurrencyListApi(listener)

fun getBrand(activity: FragmentActivity, listener: BrandInterface) = activity.getBrand(listener)

fun callProfileApi(activity: FragmentActivity, profileInterface: ProfileInterface) = activity.callProfileApi(profileInterface)

fun decimal(value: String): String = value.decimal()

fun getCurrencySymbol(currencyCode: String): String = currencyCode.getCurrencySymbol()

fun getScreenHeightWidth(activity: FragmentActivity, percentage: Int): Pair<Int, Int> = activity.getScreenHeightWidth(percentage)

/**
 * Nullable arguments are passed on as the receiver itself, so the null case is handled by the
 * extension, not here.
 */
fun isValidEmail(text: CharSequence?): Boolean = text.isValidEmail()

fun isValidMobile(text: CharSequence?): Boolean = text.isValidMobile()

fun mergeAddress(address: MailingAddress?): String = address.mergeAddress()

fun getLocalizedFinancialStatus(status: OrderFinancialStatus?): String = status.getLocalizedFinancialStatus()

fun getLocalizedFulfillmentStatus(status: OrderFulfillmentStatus?): String = status.getLocalizedFulfillmentStatus()

fun formatOrderDate(date: String): String = date.formatOrderDate()

fun formatStatusDate(date: String): String = date.formatStatusDate()

fun getFlagImage(activity: FragmentActivity, countryCode: String): Drawable? = activity.getFlagImage(countryCode)

fun getCountryDataFromAsset(activity: FragmentActivity): String? = activity.getCountryDataFromAsset()

fun getCountryIsoCode(activity: FragmentActivity, number: String): String = activity.getCountryIsoCode(number)

fun openCountryPicker(activity: FragmentActivity, requestCode: Int = Toolbox.REQUEST_COUNTY_CODE_PICKER) = activity.openCountryPicker(requestCode)

fun openImagePicker(activity: FragmentActivity) = activity.openImagePicker()

fun requestStoragePermission(activity: FragmentActivity) = activity.requestStoragePermission()

fun requestStoragePermissionFragment(activity: FragmentActivity) = activity.requestStoragePermissionFragment()

fun storagePermissionDialog(activity: FragmentActivity) = activity.storagePermissionDialog()

fun getChipsLayoutManager(activity: FragmentActivity): ChipsLayoutManager = activity.getChipsLayoutManager()

/**
 * Reads the folderPath property on every call, so the File reflects that property's current value.
 */
fun getFolderPath(activity: FragmentActivity): File = activity.folderPath

fun getStoragePermissionList(): Array<String> = storagePermissionList

/**
 * The one-argument call can only resolve to the function taking an Activity, since this extension
 * takes none, so it does not call itself.
 */
fun Activity.requestAndroid11Permission() = requestAndroid11Permission(this)

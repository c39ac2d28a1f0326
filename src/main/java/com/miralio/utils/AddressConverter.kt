/*
 * Copies address objects between the user module's models and the e-commerce module's models. Each
 * conversion turns the source object into JSON with one shared Gson instance and parses that JSON
 * into the target class. Fields are matched by their JSON names. The list variants apply the same
 * copy to each element in order.
 */
package com.miralio.utils

import com.google.gson.Gson
import com.miralio.user.models.DefaultAddressList
import com.miralio.user.models.UserBillingAddressModel
import com.miralio.user.models.UserShippingAddressModel
import com.garrilor.models.user.DefaultAddressList as ECommerceDefaultAddressList
import com.garrilor.models.user.UserBillingAddressModel as ECommerceBillingAddress
import com.garrilor.models.user.UserShippingAddressModel as ECommerceShippingAddress

// The user module and the e-commerce module each have their own address models, with the same fields:
// these bridge them by copying every field.
private val gson = Gson()

/**
 * Copies by JSON round trip: a source field whose name the target lacks is dropped, and a target
 * field absent from the JSON keeps whatever Gson gives it on parse.
 */
private inline fun <reified T> Any.copyAs(): T = gson.fromJson(gson.toJson(this), T::class.java)

/**
 * Declared nullable on the e-commerce side although copyAs itself returns T.
 */
fun UserBillingAddressModel.convert(): ECommerceBillingAddress? = copyAs()

fun UserShippingAddressModel.convert(): ECommerceShippingAddress? = copyAs()

fun convert(address: ECommerceBillingAddress): UserBillingAddressModel = address.copyAs()

fun convert(address: ECommerceShippingAddress): UserShippingAddressModel = address.copyAs()

/**
 * Copies the whole default-address container; nested address fields travel inside the same JSON.
 */
fun convert(addresses: DefaultAddressList): ECommerceDefaultAddressList = addresses.copyAs()

/**
 * An empty list gives an empty list, and the output keeps the input's order and length.
 */
fun convertUserBillingAddressModel(addresses: List<UserBillingAddressModel>): List<ECommerceBillingAddress> =
    addresses.map { it.copyAs() }

fun convertUserShippingAddressModel(addresses: List<UserShippingAddressModel>): List<ECommerceShippingAddress> =
    addresses.map { it.copyAs() }

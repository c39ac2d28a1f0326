/*
 * Keeps small app settings and lists in the app's default shared preferences, keyed by strings
 * that include the currencyCode and currencyCodeList constants from Toolbox. Single strings are
 * stored directly. A list of tag models or currency codes is turned into Gson JSON one element at
 * a time, and the results are joined into one string under one key. Reading splits that string and
 * parses each part back, so a list always goes in and comes out as a whole. The put methods throw
 * NullPointerException on a null key or value before any edit starts.
 */
package com.miralio.shopify.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import com.google.gson.Gson
import com.miralio.shopify.model.TagsModel
import com.shopify.buy3.Storefront

class TinyDB(appContext: Context?) {
    private val preferences: SharedPreferences

    fun getString(key: String?): String? {
        return preferences.getString(key, "")
    }

    fun getCurrencyCode(): String? {
        // When no code has been saved yet, the stored value is missing, so this returns
        // usdCurrencyCode.
        return preferences.getString(Toolbox.currencyCode, Toolbox.usdCurrencyCode)
    }

    fun putCurrencyCode(value: String?) {
        checkForNullKey(Toolbox.currencyCode)
        checkForNullValue(value)
        preferences.edit().putString(Toolbox.currencyCode, value).apply()
    }

    // List entries are stored as one string joined with the "‚‗‚" separator
    private fun getListString(key: String?): ArrayList<String?> {
        // A missing key yields the empty default, and TextUtils.split returns an empty array for
        // an empty string, so a list that was never saved reads back as an empty list.
        return ArrayList(listOf<String?>(*TextUtils.split(preferences.getString(key, ""), "‚‗‚")))
    }

    fun putString(key: String?, value: String?) {
        checkForNullKey(key)
        checkForNullValue(value)
        preferences.edit().putString(key, value).apply()
    }

    private fun putListString(key: String?, stringList: ArrayList<String?>) {
        checkForNullKey(key)
        val myStringList = stringList.toTypedArray()
        // Elements must not contain the separator, because reading splits on every occurrence of
        // it. Each put replaces the whole stored list under the key.
        preferences.edit().putString(key, TextUtils.join("‚‗‚", myStringList)).apply()
    }

    fun putTagList(key: String, objArray: ArrayList<TagsModel>) {
        checkForNullKey(key)
        val gson = Gson()
        val list: MutableList<String?> = ArrayList()
        for (obj in objArray) {
            list.add(gson.toJson(obj))
        }
        // This cast succeeds because list was created as an ArrayList.
        putListString(key, (list as java.util.ArrayList<String?>))
    }

    fun getTagList(key: String, mClass: Class<TagsModel>): ArrayList<TagsModel> {
        val gson = Gson()
        val objStrings: ArrayList<String?> = getListString(key)
        val objects: MutableList<TagsModel?> = ArrayList()
        for (jObjString in objStrings) {
            // Each part is parsed on its own with the given class, so the parts must have been
            // written by putTagList under the same key.
            val value = gson.fromJson(jObjString, mClass)
            objects.add(value)
        }
        return objects as ArrayList<TagsModel>
    }

    fun putCurrencyCodeList(objArray: ArrayList<Storefront.CurrencyCode>) {
        checkForNullKey(Toolbox.currencyCodeList)
        val gson = Gson()
        val list: MutableList<String?> = ArrayList()
        for (obj in objArray) {
            list.add(gson.toJson(obj))
        }
        // Always writes under the fixed currencyCodeList key, which getCurrencyCodeList reads
        // back.
        putListString(Toolbox.currencyCodeList, (list as java.util.ArrayList<String?>))
    }

    fun getCurrencyCodeList(mClass: Class<Storefront.CurrencyCode>): ArrayList<Storefront.CurrencyCode> {
        val gson = Gson()
        val objStrings: ArrayList<String?> = getListString(Toolbox.currencyCodeList)
        val objects: MutableList<Storefront.CurrencyCode?> = ArrayList()
        for (jObjString in objStrings) {
            val value = gson.fromJson(jObjString, mClass)
            objects.add(value)
        }
        return objects as ArrayList<Storefront.CurrencyCode>
    }

    fun clear() {
        // Removes every key in the default preferences file, including the currency code and all
        // stored lists, not only keys written through this class.
        preferences.edit().clear().apply()
    }

    val all: Map<String, *>
        get() = preferences.getAll()

    private fun checkForNullKey(key: String?) {
        if (key == null) {
            throw NullPointerException()
        }
    }

    private fun checkForNullValue(value: String?) {
        if (value == null) {
            throw NullPointerException()
        }
    }

    init {
        // Uses the app-wide default preferences file, so any other code that reads the default
        // preferences sees the same keys.
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
    }
}

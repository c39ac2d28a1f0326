/*
 * Lets the user pick a phone country from a list read from a JSON asset, filter it by typing, and
 * return the choice to the caller. The asset is parsed once into an immutable full list. tempList
 * is the list the adapter shows, and it is rebuilt from the full list on every text change. A tap
 * adds that row's name, code and dial to the launching intent and finishes with RESULT_OK.
 */
package com.miralio.shopify.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.miralio.shopify.adapter.PhoneCountryAdapter
import com.miralio.shopify.databinding.ActivitySelectPhoneCountryBinding
import com.miralio.shopify.model.PhoneCountryItems
import com.miralio.shopify.utils.getCountryDataFromAsset
import com.miralio.shopify.utils.hideKeyboard
import java.util.Locale

class SelectPhoneCountryActivity : BaseActivity() {

    private var context: FragmentActivity? = null
    private var mAdapter: PhoneCountryAdapter? = null
    private var binding: ActivitySelectPhoneCountryBinding? = null

    /**
     * Backs the adapter, and clicks index into it, so the returned country is the one at the
     * tapped row of the current filter.
     */
    var tempList: ArrayList<PhoneCountryItems> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectPhoneCountryBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        context = this
        initData()
    }
    
    private fun initData() {

        binding?.apply {
            context?.let { ctx ->
                val gson = Gson()
                // A TypeToken is needed because of erasure, so Gson knows the element type of the
                // generic list.
                val listPhoneCountryType = object : TypeToken<List<PhoneCountryItems>>() {}.type
                val list: List<PhoneCountryItems> =
                    gson.fromJson(getCountryDataFromAsset(this@SelectPhoneCountryActivity), listPhoneCountryType)

                tempList.addAll(list)
                mAdapter = PhoneCountryAdapter(ctx, tempList)
                recyclerView.adapter = mAdapter

                searchEditText.addTextChangedListener(object : TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Rebuilt from scratch each time, so filters never stack on earlier
                        // results.
                        tempList.clear()
                        // Empty text restores the full list and hides the keyboard.
                        if (s.toString().isEmpty()){
                            this@SelectPhoneCountryActivity.hideKeyboard(this@apply.searchEditText)
                            tempList.addAll(list)
                        }else {
                            list.forEach {
                                // Entries with a null or empty code, dial or name are left out of
                                // any filtered result, though the full list still shows them.
                                if (!it.code.isNullOrEmpty() && !it.dial.isNullOrEmpty() && !it.name.isNullOrEmpty()){
                                    // Code and name match case-insensitively in the default
                                    // locale, while dial matches the text exactly as typed; typing
                                    // "AB" matches a code "ab".
                                    if (it.code!!.lowercase(Locale.getDefault())
                                            .contains(s.toString().lowercase(Locale.getDefault())) || it.dial!!
                                            .contains(s.toString()) || it.name!!.lowercase(Locale.getDefault())
                                            .contains(s.toString().lowercase(
                                                Locale.getDefault()))){
                                        tempList.add(it)
                                    }
                                }


                            }
                        }

                        mAdapter?.notifyDataSetChanged()
                    }

                    override fun afterTextChanged(s: Editable) {
                    }

                })

                mAdapter?.setOnItemClickListener(object : PhoneCountryAdapter.SetOnItemClick {
                    override fun onItemClick(position: Int) {

                        // Reuses the intent that launched this screen, so any extras it already
                        // carried are returned together with the three new ones.
                        val intent = intent
                        intent.apply {
                            putExtra("countryName", tempList[position].name)
                            putExtra("countryCode", tempList[position].code)
                            putExtra("countryDial", tempList[position].dial)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }

                })
                backImage.setOnClickListener { onBackPressed() }
            }
        }
    }
}

/*
 * Lets a logged-in customer view and edit profile details and a profile picture. onCreate sets up
 * the binding, context and TinyDB before initData, which fills the fields from TinyDB through
 * setData and wires the click handlers. Saving validates the input and sends an update mutation
 * with the stored token. If the customer comes back, the shared profile fetch runs, and if an
 * image file is set, storeImageInStorage copies it to the per-customer path and closes the loading
 * dialog. The result code tells the caller about an update (RESULT_OK) or a logout
 * (RESULT_FIRST_USER). The country picker and storage permission flows return through
 * onActivityResult and onRequestPermissionsResult.
 */
package com.miralio.shopify.activity

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.miralio.shopify.R
import com.miralio.shopify.databinding.ActivityProfileBinding
import com.miralio.shopify.server.MasterApi
import com.miralio.shopify.server.MasterMutationApiInterface
import com.miralio.shopify.utils.MethodMaster
import com.miralio.shopify.utils.ProfileInterface
import com.miralio.shopify.utils.Query
import com.miralio.shopify.utils.TinyDB
import com.miralio.shopify.utils.Toolbox
import com.miralio.shopify.utils.callProfileApi
import com.miralio.shopify.utils.getCountryIsoCode
import com.miralio.shopify.utils.getFolderPath
import com.miralio.shopify.utils.hasStoragePermissions
import com.miralio.shopify.utils.getStoragePermissionList
import com.miralio.shopify.utils.isAndroid11
import com.miralio.shopify.utils.isAndroid11PermissionEnable
import com.miralio.shopify.utils.isValidEmail
import com.miralio.shopify.utils.isValidMobile
import com.miralio.shopify.utils.openCountryPicker
import com.miralio.shopify.utils.openImagePicker
import com.miralio.shopify.utils.requestAndroid11Permission
import com.miralio.shopify.utils.requestStoragePermission
import com.miralio.shopify.utils.storagePermissionDialog
import com.shopify.buy3.Storefront
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import timber.log.Timber

class ProfileActivity : BaseActivity() {

    private var binding: ActivityProfileBinding? = null
    /**
     * Holds this activity once onCreate has run; the null checks on it and on binding guard any
     * call made before that.
     */
    private var context: FragmentActivity? = null
    /**
     * When non-null, the profile refresh that follows an update copies this file over the stored
     * profile image before the loading dialog is closed.
     */
    private var fileImage: File? = null
    private var TAG = "ProfileActivity"
    var tinyDB: TinyDB? = null
    /**
     * Default until the country picker returns a value.
     */
    private var selectedCountryCode: String? = "TR"
    /**
     * Prefixed to the typed mobile number when saving; setData replaces it with the code derived
     * from the stored phone, and the picker can replace it too.
     */
    private var selectedCountryDial: String = "+90"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        tinyDB = TinyDB(this)
        initData()
    }

    private fun initData() {
        // Both are set in onCreate before this call, so the guard only matters if initData is
        // reached some other way.
        if (binding == null || context == null) return
        setData()
        binding?.let { binding ->
            context?.let { context ->

                binding.update.setOnClickListener {
                    // The checks run in order and stop at the first failure, so only one field
                    // gets an error at a time and nothing is sent until all of them pass.
                    if (binding.firstName.text.isNullOrBlank()) {
                        binding.firstName.error = resources.getString(R.string.please_enter_first_name)
                    } else if (binding.lastName.text.isNullOrBlank()) {
                        binding.lastName.error = resources.getString(R.string.please_enter_last_name)
                    } else if (binding.email.text.isNullOrBlank()) {
                        binding.email.error = resources.getString(R.string.please_enter_email_Address)
                        return@setOnClickListener
                    } else if (!isValidEmail(binding.email.text)) {
                        binding.email.error = resources.getString(R.string.please_enter_proper_email_address)
                        return@setOnClickListener
                    } else if (!binding.mobileNumber.text.isNullOrBlank() && !isValidMobile(binding.mobileNumber.text)) {
                        binding.mobileNumber.error = resources.getString(R.string.please_enter_proper_mobile_number)
                        return@setOnClickListener
                    } else {
                        // With dial "+90" and typed " 123 ", the number sent is "+90123".
                        var number = if (binding.mobileNumber.text.isNullOrBlank()) {
                            null
                        } else {
                            "$selectedCountryDial${binding.mobileNumber.text.toString().trim()}"
                        }
                        callUpdateProfileApi(
                            firstName = binding.firstName.text.toString().trim(),
                            lastName = binding.lastName.text.toString().trim(),
                            email = binding.email.text.toString().trim(),
                            mobileNumber = number
                        )
                    }
                }
                binding.countryCode.setOnClickListener {
                    openCountryPicker(this)
                }

                binding.profileImage.setOnClickListener {
                    onProfileImageClick()
                }

                binding.backImage.setOnClickListener {
                    onBackPressed()
                }
                binding.logout.setOnClickListener {

                    // Confirming clears the TinyDB store and closes with RESULT_FIRST_USER, so the
                    // caller can tell a logout from a normal back press; cancelling does nothing.
                    MethodMaster.showAlertTwoButton(context, resources.getString(R.string.logout), resources.getString(R.string.are_you_sure_you_want_to_logout), false, object : MethodMaster.Companion.ListenerAlertDialog2Btn {
                        override fun onPositiveClick() {
                            tinyDB?.clear()

                            setResult(RESULT_FIRST_USER)
                            onBackPressed()
                        }

                        override fun onNegativeClick() {

                        }
                    })
                }

            }
        }
    }


    private fun setData() {
        if (binding == null || context == null) return

        binding?.let {
            context?.let { context ->
                tinyDB?.let { tinyDB ->

                    var firstName = tinyDB.getString("firstName")
                    // Each field is filled only when TinyDB returns a non-null value; otherwise
                    // the layout text stays.
                    if (firstName != null) {
                        it.firstName.setText(firstName)
                    }
                    var lastName = tinyDB.getString("lastName")
                    if (lastName != null) {
                        it.lastName.setText(lastName)
                    }
                    var email = tinyDB.getString("email")
                    if (email != null) {
                        it.email.setText(email)
                    }
                    var phone = tinyDB.getString("phone")
                    if (phone != null) {
                        // The value from getCountryIsoCode is used as the dial code: it is shown
                        // in the country box and removed from the stored phone to get the local
                        // part, so "+90123" with "+90" leaves "123".
                        selectedCountryDial = getCountryIsoCode(context, phone)
                        it.countryCode.setText(selectedCountryDial)

                        val dialCode = selectedCountryDial
                        val phoneIso = phone.replace(dialCode, "")
                        it.mobileNumber.setText(phoneIso)
                    }



                    // The same per-customer file name is written by storeImageInStorage, so a
                    // copied image shows here the next time the screen opens.
                    val imageFile = File(getFolderPath(this), "Profile_Image_${tinyDB.getString("id")}.jpg")

                    // The picture is loaded only when the file exists and the storage permissions
                    // are granted; in every other case the camera icon is shown.
                    val isAvailable = imageFile.exists() && hasStoragePermissions(context, *getStoragePermissionList())

                    if (isAvailable) {
                        // Without the Android 11 storage access the image is left untouched
                        if (!isAndroid11() || isAndroid11PermissionEnable()) {
                            MethodMaster.setThisGlideImageNoCache(this@ProfileActivity, imageFile.toString(), it.profileImage)
                            it.cameraImage.visibility = View.GONE
                        }
                    } else {
                        it.cameraImage.visibility = View.VISIBLE
                    }
                }
            }
        }


    }

    /**
     * Sends the profile update mutation and routes its outcome: accepted updates go on to
     * callProfileApi with the open loading dialog, and rejected or failed ones close the dialog
     * and show an alert.
     */
    private fun callUpdateProfileApi(firstName: String, lastName: String, email: String, mobileNumber: String?) {

        if (binding == null || context == null) return

        context?.let { context ->
            tinyDB?.let { tinyDB ->
                var token = tinyDB.getString("token")
                // An empty stored token counts as a missing one; in both cases no request is sent
                // and no feedback is shown.
                if (token != null) {
                    if (token.length <= 0) {
                        token = null
                    }
                    if (token != null) {
                        var query = Query.updateProfileQuery(token, firstName, lastName, email, mobileNumber)
                        MasterApi(query, object : MasterMutationApiInterface {
                            // Created when the listener object is built, that is as the request is
                            // issued; every branch below either dismisses it or hands it to
                            // callProfileApi.
                            val dialog: Dialog = MethodMaster.showLoading(context)
                            override fun onSuccess(response: Storefront.Mutation, message: String?) {
                                runOnUiThread {
                                    var customerUpdate = response.customerUpdate
                                    if (customerUpdate != null) {
                                        // A returned customer means the update was accepted; the
                                        // dialog stays open so the profile refresh and image copy
                                        // can close it.
                                        if (customerUpdate.customer != null) {
                                            if (response.responseData != null) {
                                                MethodMaster.print("UpdateProfile responseData==>${response.responseData}")
                                            }
                                            callProfileApi(dialog)
                                        } else {
                                            dialog.dismiss()
                                            var customerUserErrors = customerUpdate.customerUserErrors
                                            if (customerUserErrors != null) {
                                                // The loop always breaks after its first element, so
                                                // at most one error is shown, and none if that
                                                // message is null or the list is empty; the return
                                                // still skips the generic alert.
                                                var error: String?
                                                for (i in customerUserErrors) {
                                                    error = i.message
                                                    if (error != null) {
                                                        MethodMaster.print("UpdateProfile Error==>a==>$error")
                                                        MethodMaster.showAlert(context, resources.getString(R.string.update_error), error, false, object : MethodMaster.Companion.ListenerAlertDialog {
                                                            override fun onOkClick() {

                                                            }
                                                        })
                                                    }
                                                    break
                                                }
                                                return@runOnUiThread
                                            }
                                            // Reached when no customer was returned and
                                            // customerUserErrors is null.
                                            MethodMaster.showAlert(context, resources.getString(R.string.update_error), resources.getString(R.string.fail_to_update_check_all_details), false, object : MethodMaster.Companion.ListenerAlertDialog {
                                                override fun onOkClick() {

                                                }
                                            })
                                        }
                                    } else {
                                        dialog.dismiss()
                                        MethodMaster.showAlert(context, resources.getString(R.string.update_error), resources.getString(R.string.fail_to_update_check_all_details), false, object : MethodMaster.Companion.ListenerAlertDialog {
                                            override fun onOkClick() {

                                            }
                                        })
                                    }


                                }
                            }

                            override fun onFail(t: String?) {
                                runOnUiThread {
                                    dialog.dismiss()
                                    // A null or blank failure text falls back to the generic
                                    // server error message.
                                    MethodMaster.showAlert(context, resources.getString(R.string.update_error), t?.takeIf { it.isNotBlank() } ?: resources.getString(R.string.server_error_please_try_after_some_time), false, object : MethodMaster.Companion.ListenerAlertDialog {
                                        override fun onOkClick() {

                                        }
                                    })
                                }
                            }

                        })
                    }
                }

            }
        }


    }

    /**
     * Runs the shared profile fetch for this activity and handles both outcomes on the UI thread.
     * With an image pending, the copy step takes over closing the dialog and is told whether the
     * fetch succeeded, so the success alert appears only then. Without an image, success shows the
     * success alert and failure only dismisses the dialog.
     */
    fun callProfileApi(dialog: Dialog) {
        if (binding == null || context == null) return

        callProfileApi(this, object : ProfileInterface {
            override fun onSuccess() {
                runOnUiThread {
                    fileImage?.let {
                        storeImageInStorage(it, dialog, true)
                        return@runOnUiThread
                    }
                    updateSuccessDialog()
                }
            }

            override fun onFail(t: String?) {
                runOnUiThread {
                    fileImage?.let {
                        storeImageInStorage(it, dialog, false)
                        return@runOnUiThread
                    }

                    dialog.dismiss()
                }
            }

        })
    }


    private fun updateSuccessDialog() {
        context?.let { context ->
            MethodMaster.showAlert(context, context.resources.getString(R.string.update), context.resources.getString(R.string.update_successfully), false, object : MethodMaster.Companion.ListenerAlertDialog {
                override fun onOkClick() {
                    // RESULT_OK tells the caller the update went through before the screen closes.
                    context.setResult(RESULT_OK)
                    context.onBackPressed()
                }
            })
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each extra replaces the stored country value only when present; the dial code shown is
        // then refreshed either way.
        if ((requestCode == Toolbox.REQUEST_COUNTY_CODE_PICKER) && resultCode == RESULT_OK) {
            data?.let {
                it.getStringExtra("countryCode")?.let {
                    selectedCountryCode = it
                }
                it.getStringExtra("countryDial")?.let {
                    selectedCountryDial = it
                }
            }
            binding?.let {
                it.countryCode?.setText(selectedCountryDial)
            }
        } else if ((requestCode == Toolbox.PERMISSION_REQUEST_CODE)) {

            // Returning from the all-files access screen opens the picker only if access is now
            // granted; resultCode is not checked because the grant is read directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {   // Android 11+ all-files access
                if (Environment.isExternalStorageManager()) {
                    openImagePicker(this)
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data)

    }


    private fun onProfileImageClick() {
        context?.let {
            // Android 11 and later need all-files access instead of the runtime storage
            // permissions; after the request, the grant is checked again in onActivityResult under
            // PERMISSION_REQUEST_CODE.
            if (isAndroid11()) {
                if (isAndroid11PermissionEnable()) {
                    openImagePicker(it)
                } else {
                    context?.let { con ->
                        requestAndroid11Permission(con)
                    }
                }
            } else if (!hasStoragePermissions(it, *getStoragePermissionList())) {
                // Older versions use the runtime permission request, whose answer arrives in
                // onRequestPermissionsResult.
                requestStoragePermission(it)

            } else {
                openImagePicker(it)
            }
        }
    }


    /**
     * Copies the picked file over the profile image path. The dialog is dismissed after the copy
     * or its failure, and the success alert appears only when isSuccess is set.
     */
    private fun storeImageInStorage(it: File, dialog: Dialog, isSuccess: Boolean) {

        context?.let { context ->

            val f = File(getFolderPath(context), "Profile_Image_${tinyDB?.getString("id")}.jpg")
            // The old image is removed so the copy starts from a fresh empty file.
            if (f.exists()) f.delete()
            try {
                f.createNewFile()
                val src: FileChannel = FileInputStream(it).channel
                val dst = FileOutputStream(f).channel
                // Copies src.size() bytes from the picked file into the new file, starting at
                // position 0.
                dst.transferFrom(src, 0, src.size())
                src.close()
                dst.close()

                println("ewd:${getFolderPath(context).path}")
                dialog.dismiss()
                if (isSuccess) {
                    updateSuccessDialog()
                }

            } catch (e: Exception) {
                println("ewd:${e.message}")
                // Any failure while creating or copying the file shows the generic update error,
                // even when the profile fetch before it succeeded.
                dialog.dismiss()
                MethodMaster.showAlert(context, context.resources.getString(R.string.update_error), context.resources.getString(R.string.fail_to_update_check_all_details), false, object : MethodMaster.Companion.ListenerAlertDialog {
                    override fun onOkClick() {

                    }
                })
            }
        }

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == Toolbox.PERMISSION_REQUEST_CODE) {
            // Only the first result is checked; an empty array, as on a cancelled request, counts
            // as denied and leads to the storage permission dialog.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker(this)
            } else {
                Timber.e("Permission has been denied by user")
                storagePermissionDialog(this)
            }
        }
    }

}

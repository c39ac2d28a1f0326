/*
 * Sets up analytics, two Firebase apps, the user module and the Garrilor module when the
 * application starts, and then answers core and address callbacks. onCreate runs in a fixed order:
 * analytics, Firebase, listener registration, ApplyzeUser.init with an adapter, and finally
 * copying the stored login state into Garrilor and CalendlyConstants. The adapter's handlers push
 * login changes into Garrilor, send chat operations to a new FirebaseChatHelper, and register FCM
 * tokens with the server. Address callbacks convert user-module models and hand them to Garrilor's
 * address listener when one is registered.
 */
package com.miralio.activities.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.multidex.MultiDex
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.database.FirebaseDatabase
import com.miralio.activities.SplashApp
import com.miralio.calendly.constants.CalendlyConstants
import com.miralio.chat.helpers.FirebaseChatHelper
import com.miralio.core.FragmentHelper
import com.miralio.core.MenuHelper
import com.miralio.core.SharedApplication
import com.miralio.core.activities.aveWebView
import com.miralio.core.coreui.helpers.LocaleHelper
import com.miralio.core.coreui.helpers.LocalizationHelper
import com.miralio.core.helpers.AesBase64Wrapper
import com.miralio.core.helpers.AppConfigurations
import com.miralio.core.helpers.SharedPrefHelper
import com.miralio.core.helpers.UtilManager
import com.miralio.core.helpers.applyze.ApplyzeAnalytics
import com.miralio.core.interfaces.CoreListener
import com.miralio.core.models.RssModel
import com.miralio.core.models.WebContent
import com.miralio.helpers.MiralioFragmentHelper
import com.miralio.helpers.MiralioMenuHelper
import com.miralio.iptv.activities.VideoPlayerListActivity
import com.miralio.rss.activities.aveRssContentViewPager
import com.miralio.user.ApplyzeUser
import com.miralio.user.ApplyzeUserAdapter
import com.miralio.user.ApplyzeUserInterface
import com.miralio.user.ChatUserInterface
import com.miralio.user.helpers.UserHelper
import com.miralio.user.interfaces.ApplyzeUserAddressListener
import com.miralio.user.models.LoginEvent
import com.miralio.user.models.UserBillingAddressModel
import com.miralio.user.models.UserShippingAddressModel
import com.miralio.user.models.UserLoginResponse
import com.miralio.user.models.chat.LogModel
import com.miralio.utils.ServerUtilities
import com.miralio.utils.convert
import com.garrilor.R
import com.garrilor.Garrilor
import java.util.Locale
import org.greenrobot.eventbus.EventBus

abstract class BaseMiralioApplication : SharedApplication(), CoreListener,
    ApplyzeUserAddressListener {

    override fun onCreate() {
        super.onCreate()
        // Analytics is configured with the application's own api and app keys before anything else
        // starts.
        ApplyzeAnalytics.with(this)
            .setApiKey(AppConfigurations.getApiKey())
            .setAppKey(AppConfigurations.getAppKey())
            .init()
        // initFirebaseApp runs before ApplyzeUser.init, so the default and "main" Firebase apps
        // already exist when the user module starts.
        initFirebaseApp()
        coreListener = this
        // Registered before init so that address events raised by the user module reach the relay
        // methods at the end of this class.
        ApplyzeUser.addressListener = this
        // The user module calls this adapter for its base URL, keys, device id and handlers, and
        // this application is passed as the second argument.
        ApplyzeUser.init(object : ApplyzeUserAdapter {

            override fun getBaseUrl(): String {
                return AppConfigurations.getApplyzeBaseURL()
            }

            override fun getAppKey(): String {
                return AppConfigurations.getAppKey()
            }

            override fun getApiKey(): String {
                return AppConfigurations.getApiKey()
            }

            override fun getDeviceID(): String {
                return UtilManager.sharedPrefHelper().getDeviceId()
            }

            override fun getInitResultHandler(): ApplyzeUserInterface? {
                return object : ApplyzeUserInterface {

                    override fun onFirebaseStatusChanged(status: Boolean) {

                    }

                    /**
                     * Saves the chat availability flag in shared preferences, where the chat code
                     * can read it later.
                     */
                    override fun onFirebaseUserStatusChanged(status: Boolean) {
                        UtilManager.sharedPrefHelper().setUserIsAvailableForChat(status)
                    }

                    /**
                     * Opens the localized user agreement URL in the in-app web view with a push-up
                     * animation. If building the content or starting the screen throws, the same
                     * URL is opened with an ACTION_VIEW intent instead, and that fallback call has
                     * no catch of its own.
                     */
                    override fun onUserAgreementClicked(activity: Activity) {
                        try {
                            var webContent = WebContent(
                                getString(R.string.user_agreement_title),
                                Uri.parse(
                                    LocalizationHelper.getLocalizedTitle(
                                        UtilManager.sharedPrefHelper().getUserAgremeent()
                                    )
                                )
                                    .toString(), true
                            )
                            activity.startActivity(
                                Intent(
                                    activity, aveWebView::class.java
                                ).putExtra("webContent", webContent)
                            )
                            activity.overridePendingTransition(
                                com.miralio.faq.R.anim.push_up_in,
                                com.miralio.faq.R.anim.push_up_out
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val browserIntent = Intent(Intent.ACTION_VIEW)
                            browserIntent.data = Uri.parse(
                                LocalizationHelper.getLocalizedTitle(
                                    UtilManager.sharedPrefHelper().getUserAgremeent()
                                )
                            )
                            activity.startActivity(browserIntent)
                        }
                    }

                    override fun onUserLoginStatusChanged(status: Boolean) {
                        // A LoginEvent is posted on every status change, for logout as well as
                        // login.
                        EventBus.getDefault().post(LoginEvent())
                        Garrilor.setUserLoginStatus(status)
                        // Only a login copies the user id, email and name into Garrilor and
                        // CalendlyConstants; a logout sets just the status flag.
                        if (status) {
                            Garrilor.setUserId(UserHelper.getUserId())
                            Garrilor.setUserEmail(UserHelper.getUserEmail())
                            Garrilor.setUserFullName(UserHelper.getUserName())
                            CalendlyConstants.userEmail = UserHelper.getUserEmail()
                            CalendlyConstants.userFullName = UserHelper.getUserName()
                        }
                    }

                    /**
                     * The token is saved first and then registered together with the account
                     * email, the device id and the locale in upper case, so for example "en" is
                     * sent as "EN".
                     */
                    override fun onFCMTokenGenerated(token: String) {
                        UtilManager.sharedPrefHelper().setFCMToken(token)
                        ServerUtilities.register(
                            applicationContext,
                            AppConfigurations.getAccountEmail(),
                            UtilManager.sharedPrefHelper().getDeviceId(),
                            LocaleHelper.getLocale(context).uppercase(Locale.getDefault()),
                            token
                        )
                    }
                }
            }

            // Each chat call creates a new FirebaseChatHelper bound to the application, and no
            // helper instance is kept between calls.
            override fun getChatResultHandler(): ChatUserInterface? {
                return object : ChatUserInterface {
                    override fun addUser(userLoginModel: UserLoginResponse) {
                        FirebaseChatHelper(this@BaseMiralioApplication).addUser(userLoginModel)
                    }

                    override fun updateUser(userLoginModel: UserLoginResponse) {
                        FirebaseChatHelper(this@BaseMiralioApplication).updateUser(userLoginModel)
                    }

                    override fun updateUserProfileImage() {
                        FirebaseChatHelper(this@BaseMiralioApplication).updateUserProfilImage()
                    }

                    override fun updateUserFullName() {
                        FirebaseChatHelper(this@BaseMiralioApplication).updateUserFullName()
                    }

                    override fun sendPushNotificationInfo(
                        message: String,
                        receiverUid: String,
                        receiverFirebaseToken: String,
                        type: Int
                    ) {
                        FirebaseChatHelper(this@BaseMiralioApplication).sendPushNotificationInfo(
                            message,
                            receiverUid,
                            receiverFirebaseToken,
                            type
                        )
                    }

                    override fun logActivity(logModel: LogModel) {
                        FirebaseChatHelper(this@BaseMiralioApplication).logActivity(logModel)
                    }

                    override fun blockUser(userUid: String, from: Int) {
                        FirebaseChatHelper(this@BaseMiralioApplication).blockUser(userUid, from)
                    }

                    override fun unBlockUser(userUid: String, from: Int) {
                        FirebaseChatHelper(this@BaseMiralioApplication).unBlockUser(userUid, from)
                    }

                    override fun getUserFromFirebaseProfile(userUid: String, flag: Boolean) {
                        FirebaseChatHelper(this@BaseMiralioApplication).getUserFromFirebaseProfile(
                            userUid,
                            flag
                        )
                    }

                }
            }

            // Reads the agreement flag through a new SharedPrefHelper instead of the shared
            // UtilManager instance.
            override fun isUserAgreementActive(): Boolean {
                return SharedPrefHelper(this@BaseMiralioApplication).getIsUserAgremeentActive()
            }

        }, this)

        // Check if user already logged-in
        if (UserHelper.getUserLoginStatus(this)) {
            // Same steps as onUserLoginStatusChanged(true), so a user who is still logged in at
            // cold start has Garrilor and Calendly filled without waiting for a status change.
            Garrilor.setUserLoginStatus(true)
            Garrilor.setUserId(UserHelper.getUserId())
            Garrilor.setUserEmail(UserHelper.getUserEmail())
            Garrilor.setUserFullName(UserHelper.getUserName())
            CalendlyConstants.userEmail = UserHelper.getUserEmail()
            CalendlyConstants.userFullName = UserHelper.getUserName()
        } else {
            // When no login is stored, only the status is set, and the user fields are not
            // touched.
            Garrilor.setUserLoginStatus(false)
        }
    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped with the stored locale before super receives it, so
        // resources resolve in that language from the start; MultiDex is installed after that.
        super.attachBaseContext(LocaleHelper.setLocale(base))
        MultiDex.install(this)
    }


    private fun initFirebaseApp() {
        // Creates the named "main" app first and then the default (unnamed) app.
        initMainFirebaseApp()
        initCustomerFirebaseApp()
    }


    private fun initMainFirebaseApp() {
        try {
            // The api key resource goes through decryptKey, while the other values are used
            // exactly as stored. If anything fails, the stack trace is printed and startup
            // continues without this app.
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder()
                    .setApiKey(AesBase64Wrapper.decryptKey(getString(R.string.fcm_key)))
                    .setProjectId(getString(R.string.fcm_project_id))
                    .setApplicationId(getString(R.string.fcm_app_id))
                    .build(),
                "main"
            )
                .setDataCollectionDefaultEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun initCustomerFirebaseApp() {
        // "xxx" marks a missing database URL, so chat is only set up when a real one is configured
        if (!getString(R.string.firebase_database_url).equals("xxx", true)) {
            try {
                FirebaseApp.initializeApp(
                    context,
                    FirebaseOptions.Builder()
                        .setApiKey(AesBase64Wrapper.decodeBase64(getString(R.string.firebase_api_key)))
                        .setProjectId(getString(R.string.firebase_project_id))
                        .setApplicationId(AesBase64Wrapper.decodeBase64(getString(R.string.firebase_application_id)))
                        .setDatabaseUrl(AesBase64Wrapper.decodeBase64(getString(R.string.firebase_database_url)))
                        .setGcmSenderId(AesBase64Wrapper.decodeBase64(getString(R.string.firebase_gcm_sender_id)))
                        .build()
                )
                    .setDataCollectionDefaultEnabled(true)
                // Firebase requires setPersistenceEnabled before any other use of the database
                // instance, so it runs right after the app is created. If it throws, the catch
                // marks chat as not validated.
                FirebaseDatabase.getInstance().setPersistenceEnabled(true)
                UtilManager.sharedPrefHelper().setChatValidated(true)
            } catch (e: Exception) {
                UtilManager.sharedPrefHelper().setChatValidated(false)
            }
        } else {
            // Without a database URL the default app is created with only the key, project and
            // application id, and the chat-validated flag is not written.
            try {
                FirebaseApp.initializeApp(
                    context,
                    FirebaseOptions.Builder()
                        .setApiKey(AesBase64Wrapper.decodeBase64(getString(R.string.firebase_api_key)))
                        .setProjectId(getString(R.string.firebase_project_id))
                        .setApplicationId(AesBase64Wrapper.decodeBase64(getString(R.string.firebase_application_id)))
                        .build()
                )
                    .setDataCollectionDefaultEnabled(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun getApp(): SharedApplication {
        return this
    }

    override fun onLastActivity() {
        // When the last activity closes, the video player task is finished as well.
        destroyVideoPlayer()
    }

    private fun destroyVideoPlayer() {
        // as? gives null when the stored context is not an Activity, and in that case nothing is
        // finished.
        if (VideoPlayerListActivity.appContext != null) {
            (VideoPlayerListActivity.appContext as? Activity)?.finishAndRemoveTask()
        }
    }

    override fun getFragmentHelper(): FragmentHelper {
        // Returns a new helper on every call; the same holds for getMenuHelper.
        return MiralioFragmentHelper()
    }

    override fun getMenuHelper(): MenuHelper {
        return MiralioMenuHelper()
    }

    override fun getSplashClass(): Class<*> {
        return SplashApp::class.java
    }

    override fun favoriteRssClicked(activity: Activity?, rssModel: RssModel?) {
        // Does nothing when the activity or the model is null.
        if (activity == null || rssModel == null) return
        val intent = Intent(activity, aveRssContentViewPager::class.java)
        intent.putExtra("rssTitle", rssModel.title)
        val rssModelList = ArrayList<Any>()
        rssModelList.add(rssModel)
        // The launch is only queued here, so the one-item list and the adapter refresh are set on
        // the pager's static state right after the call.
        activity.startActivity(intent)
        aveRssContentViewPager.setRssModelList(rssModelList)
        aveRssContentViewPager.notifyAdapter()
    }


    /**
     * If the model is null, or conversion returns null, the event is dropped; otherwise the
     * converted address goes to Garrilor's listener, and nothing happens when no listener is
     * registered.
     */
    override fun onNewBillingAddress(billingAddressModel: UserBillingAddressModel?) {
        billingAddressModel?.let {
            val address = billingAddressModel.convert()
            address?.let {
                Garrilor.getAddressListener()?.onNewBillingAddress(address)
            }
        }
    }

    /**
     * Same steps as onNewBillingAddress, for a new shipping address.
     */
    override fun onNewShippingAddress(shippingAddressModel: UserShippingAddressModel?) {
        shippingAddressModel?.let {
            val address = shippingAddressModel.convert()
            address?.let {
                Garrilor.getAddressListener()?.onNewShippingAddress(address)
            }
        }
    }

    /**
     * Same steps as onNewBillingAddress, forwarded as a billing address edit.
     */
    override fun onEditBillingAddress(billingAddressModel: UserBillingAddressModel?) {
        billingAddressModel?.let {
            val address = billingAddressModel.convert()
            address?.let {
                Garrilor.getAddressListener()?.onEditBillingAddress(address)
            }
        }
    }

    /**
     * Same steps as onNewBillingAddress, forwarded as a shipping address edit.
     */
    override fun onEditShippingAddress(shippingAddressModel: UserShippingAddressModel?) {
        shippingAddressModel?.let {
            val address = shippingAddressModel.convert()
            address?.let {
                Garrilor.getAddressListener()?.onEditShippingAddress(address)
            }
        }
    }

}

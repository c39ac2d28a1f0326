/*
 * Sends users who are not logged in to the login screen; for everyone else it starts Sendbird and
 * shows the channel list. onCreateView forwards screenId to UserLoginFragment when login is
 * missing. Otherwise it reads an optional channel URL and loads the screen model, then initialises
 * Sendbird and puts a CustomChannelFragment into the child container. Once Sendbird reports
 * success, the init callback opens that channel in ChannelActivity, so redirectChannelUrl and
 * screenModelCore must be set before setupSendbird runs. The options menu offers one action, which
 * opens channel creation.
 */
package com.miralio.sendbird

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.miralio.core.coreui.models.ScreenModel
import com.miralio.core.coreui.util.JSONStorageCore
import com.miralio.core.fragments.BaseFragment
import com.miralio.core.interfaces.FragmentComponent
import com.miralio.sendbird.fcm.MyFirebaseMessagingService
import com.miralio.user.fragments.UserLoginFragment
import com.miralio.user.helpers.UserHelper
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.push.SendbirdPushHelper
import com.sendbird.uikit.SendbirdUIKit
import com.sendbird.uikit.activities.ChannelActivity
import com.sendbird.uikit.activities.CreateChannelActivity
import com.sendbird.uikit.adapter.SendbirdUIKitAdapter
import com.sendbird.uikit.interfaces.UserInfo

class SendbirdFragment : BaseFragment() {
    /**
     * Channel URL taken from the "screenSubType" argument; the init success callback reads it and
     * does nothing when it is null or empty.
     */
    var redirectChannelUrl: String? = null
    /**
     * Screen configuration looked up by screenId; its apiKey is handed to Sendbird as the app id.
     */
    var screenModelCore: ScreenModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.sendbird_fragment, container, false)

        // When not logged in, the activity's frame container is swapped for the login screen, and
        // Sendbird is never initialised.
        if (!UserHelper.getUserLoginStatus(requireContext())) {
            val userLoginFragment = UserLoginFragment()
            // Only screenId is forwarded to the login screen; every other argument is dropped.
            if (arguments?.containsKey("screenId") == true) {
                val bundle = Bundle()
                bundle.putString("screenId", requireArguments().getString("screenId"))
                userLoginFragment.arguments = bundle
            }
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.frame_container, userLoginFragment)
                ?.commitAllowingStateLoss()
            // The inflated layout is still returned so onCreateView yields a view, but no chat
            // setup happens on this path.
            return view
        }

        if (arguments?.containsKey("screenSubType") == true) {
            // "screenSubType" carries the URL of the channel to open once Sendbird is ready.
            redirectChannelUrl = requireArguments().getString("screenSubType")
        }

        val redirectFragment = Bundle()
        val customChannelExampleFragment = CustomChannelFragment()
        val screenId = arguments?.getString("screenId")

        customChannelExampleFragment.arguments = redirectFragment
        // This must run before setupSendbird, since the adapter's getAppId reads screenModelCore.
        screenModelCore = JSONStorageCore.getScreenModel(screenId)
        setupSendbird()

        // commitAllowingStateLoss lets the swap go through even after state is saved, with the
        // risk that it is lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.child_container, customChannelExampleFragment)
            .commitAllowingStateLoss()


        // Without this, onCreateOptionsMenu and onOptionsItemSelected below are not called.
        setHasOptionsMenu(true)

        return view
    }

    /**
     * Does nothing when the fragment has no context. Otherwise it initialises SendbirdUIKit with
     * an adapter that takes the user from UserHelper, then registers the push handler.
     */
    private fun setupSendbird() {
        context?.let {
            SendbirdUIKit.init(object : SendbirdUIKitAdapter {
                override fun getAppId(): String {
                    return screenModelCore?.apiKey ?: ""
                }

                // No access token is supplied, so the user is identified only by the id from
                // getUserInfo.
                override fun getAccessToken(): String? {
                    return null
                }

                // A fresh UserInfo is returned on each call; its getters read UserHelper when
                // asked, not when the object is built.
                override fun getUserInfo(): UserInfo {
                    return object : UserInfo {
                        override fun getUserId(): String {
                            return UserHelper.getUserId()
                        }

                        override fun getNickname(): String? {
                            return UserHelper.getUserName()
                        }

                        override fun getProfileUrl(): String? {
                            return UserHelper.getUserImageUrl()
                        }
                    }
                }

                override fun getInitResultHandler(): InitResultHandler {
                    return object : InitResultHandler {
                        /**
                         * Runs after a successful init. For example, a screenSubType holding a
                         * channel URL opens that channel over this screen, while an empty or
                         * missing value opens nothing.
                         */
                        override fun onInitSucceed() {
                            redirectChannelUrl?.let { url ->
                                if (url.isNotEmpty()) {
                                    startActivity(
                                        ChannelActivity.newIntent(
                                            requireContext(), url
                                        )
                                    )
                                }
                            }
                        }

                        override fun onInitFailed(e: SendbirdException) {}

                        override fun onMigrationStarted() {}
                    }
                }

            }, it)

            // To get push notification your application device.
            SendbirdPushHelper.registerHandler(MyFirebaseMessagingService())
        }
    }

    /**
     * Adds the menu holding action_add_channel, which onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sendbird_channel_list_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
    }

    /**
     * action_add_channel opens CreateChannelActivity and consumes the event; every other item goes
     * to the parent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add_channel) {
            startActivity(Intent(activity, CreateChannelActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns this same instance and ignores component.
     */
    override fun injectFragment(component: FragmentComponent?): Fragment {
        return this
    }
}

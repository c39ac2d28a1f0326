/*
 * attach builds the user header once and wires it into the activity. A tap on the header goes to
 * openUserMenu. showUser refreshes the header at attach time, on every resume and when the login
 * form posts its result. All methods share the header binding, so attach must run first.
 * openUserMenu either starts the login activity or shows a three-item popup whose logout path
 * refreshes the header at once. After a login result that carries a screen id, reopen looks the
 * screen up in the navigation model and asks MainActivity to open it again.
 */
package com.miralio.helpers

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.miralio.core.MenuHelper
import com.miralio.core.activities.MainActivity
import com.miralio.core.coreui.util.JSONStorageCore
import com.miralio.core.databinding.LayoutSlidingPanelUserMenuBinding
import com.miralio.core.helpers.JSONStorage
import com.miralio.user.R
import com.miralio.user.activities.UserAddressActivity
import com.miralio.user.activities.UserLoginActivity
import com.miralio.user.activities.UserProfileActivity
import com.miralio.user.fragments.UserLoginFragment
import com.miralio.user.helpers.UserHelper

/**
 * The app's main menu: the core's menu of the navigation items, and the user's header at the toolbar's end: a login
 * icon while nobody is logged in, else the user's image, name and e-mail, whose drop-down opens the profile, the
 * addresses and log out. A login form shown in place of a screen hands that screen back here once the user is in.
 */
class MiralioMenuHelper : MenuHelper() {
    /**
     * Set only in attach; being lateinit, calling showUser or openUserMenu before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var header: LayoutSlidingPanelUserMenuBinding

    override fun attach(activity: MainActivity) {
        // Inflated without attaching so it can be added next with Toolbar layout params; gravity
        // END with CENTER_VERTICAL puts it at the toolbar's end edge, centred in height.
        header = LayoutSlidingPanelUserMenuBinding.inflate(activity.layoutInflater, activity.toolbar, false)
        activity.toolbar.addView(header.root, Toolbar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        header.root.setOnClickListener { openUserMenu(activity) }
        // A login or logout done in another activity, such as the login or profile screens, shows
        // in the header once this activity resumes.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                showUser(activity)
            }
        })
        // Registered with the activity as lifecycle owner; the result bundle may carry "screenId",
        // and only then is that screen opened again after the header refresh.
        activity.supportFragmentManager.setFragmentResultListener(UserLoginFragment.LOGIN_RESULT, activity) { _, result ->
            showUser(activity)
            result.getString("screenId")?.let { reopen(activity, it) }
        }
        // Fills the header right away instead of leaving it in its inflated state until the first
        // resume.
        showUser(activity)
    }

    private fun showUser(activity: Activity) {
        val loggedIn = UserHelper.getUserLoginStatus(activity)
        // Exactly one group is visible: the login icon when logged out, else the image, the name
        // and e-mail block and the drop-down arrow.
        header.headerLoginIcon.visibility = if (loggedIn) View.GONE else View.VISIBLE
        for (view in listOf(header.headerUserImage, header.headerUserInfoLayout, header.headerDropDown)) {
            view.visibility = if (loggedIn) View.VISIBLE else View.GONE
        }
        // When logged out, the name, e-mail and image are only hidden, not cleared, so they keep
        // their last values.
        if (!loggedIn) {
            return
        }
        header.headerUserName.text = UserHelper.getUserName()
        header.headerUserEmail.text = UserHelper.getUserEmail()
        val image = UserHelper.getUserImageUrl()
        // A null or empty URL shows the placeholder directly; otherwise Glide shows the
        // placeholder while the image loads.
        if (image.isNullOrEmpty()) {
            header.headerUserImage.setImageResource(R.drawable.user_placeholder)
        } else {
            Glide.with(header.headerUserImage).load(image).placeholder(R.drawable.user_placeholder).into(header.headerUserImage)
        }
    }

    private fun openUserMenu(activity: Activity) {
        // A tap while logged out skips the popup and starts the login activity.
        if (!UserHelper.getUserLoginStatus(activity)) {
            activity.startActivity(Intent(activity, UserLoginActivity::class.java))
            return
        }
        // Anchored to the drop-down arrow; the third argument of each add orders the items
        // profile, addresses, log out.
        val popup = PopupMenu(activity, header.headerDropDown)
        popup.menu.add(0, PROFILE, 0, R.string.user_menu_profile)
        popup.menu.add(0, ADDRESSES, 1, R.string.user_menu_addresses)
        popup.menu.add(0, LOGOUT, 2, R.string.user_menu_logout)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                PROFILE -> activity.startActivity(Intent(activity, UserProfileActivity::class.java))
                ADDRESSES -> activity.startActivity(Intent(activity, UserAddressActivity::class.java))
                else -> {
                    UserHelper.logout(activity)
                    // Refreshes now so the header switches to the login icon without waiting for a
                    // resume.
                    showUser(activity)
                }
            }
            true
        }
        popup.show()
    }

    /** Shows again the screen that asked for the login, found by its id among the configured screens. */
    private fun reopen(activity: MainActivity, screenId: String) {
        // The first navigation item whose screenID matches; null when the model, its list or a
        // match is missing.
        val item = JSONStorage.getNavigationModel()?.navigationItems?.firstOrNull { it.screenID == screenId }
        // The type comes from that item, else from the activity's "screenType" extra; with
        // neither, nothing is opened.
        val type = item?.screenType ?: activity.intent.getStringExtra("screenType") ?: return
        // The title falls back from the navigation item to the screen model's title, then to an
        // empty string.
        activity.openScreen(screenId, type, item?.title ?: JSONStorageCore.getScreenModel(screenId)?.title ?: "")
    }

    /**
     * Menu item ids, used both when the popup items are added and in its click switch.
     */
    companion object {
        const val PROFILE = 1
        const val ADDRESSES = 2
        const val LOGOUT = 3
    }
}

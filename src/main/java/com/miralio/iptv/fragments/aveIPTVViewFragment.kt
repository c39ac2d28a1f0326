/*
 * Lists IPTV channels from a playlist fetched by IptvHelper for this screen's stream link and id,
 * with a search box that narrows the list by name. getPlaylist shows a progress view, asks for the
 * playlist (cache first), then stores it in playList and re-applies the current search text to
 * build a fresh IptvAdapter. Typing rebuilds the adapter from the stored playlist, and
 * swipe-to-refresh fetches again without the cache. Tapping a row closes any
 * VideoPlayerListActivity still held in appContext, then starts a new one with the whole playlist
 * and the tapped item's index.
 */
package com.miralio.iptv.fragments

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.miralio.core.coreui.Theme
import com.miralio.core.coreui.helpers.ProgressViewHelper
import com.miralio.core.coreui.views.MTextView
import com.miralio.core.coreui.views.legacy.MiralioSwipeRefreshLayout
import com.miralio.core.fragments.BaseModuleFragment
import com.miralio.core.helpers.BannerHelper
import com.miralio.iptv.R
import com.miralio.iptv.activities.VideoPlayerListActivity
import com.miralio.iptv.adapters.HighlightMode
import com.miralio.iptv.adapters.IptvAdapter
import com.miralio.iptv.helpers.IptvHelper
import com.miralio.iptv.models.M3UItem
import com.miralio.iptv.models.M3uPlaylist

/**
 * The fragment is its own row-click listener, so every adapter built here reports clicks back to
 * onClicked.
 */
class aveIPTVViewFragment() : BaseModuleFragment(), IptvAdapter.OnItemClickListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var searchContainer: FrameLayout
    private lateinit var searchEdittext: EditText
    private lateinit var swipeRefreshLayout: MiralioSwipeRefreshLayout
    private lateinit var mainLayout: RelativeLayout
    private lateinit var overlayLayout: RelativeLayout
    private lateinit var noResultTextView: MTextView
    private lateinit var progressViewHelper: ProgressViewHelper
    private lateinit var bannerHelper: BannerHelper
    /**
     * Stays null until the first fetch completes; filter and onClicked both read it.
     */
    private var playList: M3uPlaylist? = null
    private val iptvHelper = IptvHelper()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.layout_iptv, container, false)
        hideToolbar(v.findViewById<Toolbar>(R.id.toolbar_top))

        mainLayout = v.findViewById(R.id.iptv_main_layout)
        overlayLayout = v.findViewById(R.id.iptv_overlay_layout)
        searchContainer = v.findViewById(R.id.iptv_search_container_view)
        searchEdittext = v.findViewById(R.id.iptv_search_edit_text)
        swipeRefreshLayout = v.findViewById(R.id.iptv_swipe_refresh_layout)
        recyclerView = v.findViewById(R.id.iptv_recycler_view)
        noResultTextView = v.findViewById(R.id.no_result_textview)
        bannerHelper = BannerHelper(activity)

        progressViewHelper = ProgressViewHelper(requireActivity())
        progressViewHelper.notCancelable()
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUI()
    }

    private fun loadUI() {
        // The first load allows a cached playlist.
        getPlaylist()
        searchContainer.setBackgroundColor(Theme.primaryColor)
        // Tints the start compound drawable, if there is one, with the theme's primary color; the
        // safe call skips the step when none is set.
        searchEdittext.compoundDrawablesRelative[0]?.colorFilter = PorterDuffColorFilter(
            Theme.primaryColor,
            PorterDuff.Mode.SRC_IN
        )
        searchEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Spaces are stripped here and from item names in filter, so "bbc one" matches
                // "BBCOne". A query of only spaces becomes empty and shows the whole list.
                val filteredList = filter(s.toString().replace(" ", ""))
                // filter returns null only while no playlist is loaded, and in that case the
                // current adapter is left as it is.
                filteredList?.let {
                    recyclerView.adapter = IptvAdapter(
                        list = it,
                        listener = this@aveIPTVViewFragment,
                        highlightMode = HighlightMode.NONE
                    )
                    // An empty match list shows the no-result text in place of rows.
                    noResultTextView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        })
        swipeRefreshLayout.isEnabled = true
        swipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is turned off at once; the progress view shown by getPlaylist
            // marks the loading instead.
            swipeRefreshLayout.isRefreshing = false
            // Passing false bypasses the cache, so a refresh always asks for the playlist again.
            getPlaylist(false)
        }
    }

    private fun getPlaylist(fromCache: Boolean = true) {
        progressViewHelper.show()
        iptvHelper.getPlaylist(
            screenModel.streamLink,
            screenId,
            fromCache,
            object : IptvHelper.RequestListener {
                override fun onFetched(m3uPlaylist: M3uPlaylist?) {
                    progressViewHelper.dismiss()
                    playList = m3uPlaylist
                    // The current search text is re-applied, so a refresh keeps the user's filter
                    // rather than resetting to the full list.
                    filter(searchEdittext.text.toString().replace(" ", ""))?.let { list ->
                        noResultTextView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                        recyclerView.adapter =
                            IptvAdapter(
                                list = list,
                                listener = this@aveIPTVViewFragment,
                                highlightMode = HighlightMode.NONE
                            )
                    } ?: run {
                        // A null playlist clears the list and shows the no-result text.
                        recyclerView.adapter = null
                        noResultTextView.visibility = View.VISIBLE
                    }
                }
            }

        )
    }

    override fun onResume() {
        super.onResume()
        bannerHelper.addBannerAd(mainLayout, overlayLayout)
    }

    override fun onDestroy() {
        // Cancels the helper's pending work before the fragment itself is destroyed.
        iptvHelper.cancel()
        super.onDestroy()
    }

    override fun onClicked(url: String?, position: Int) {
        // A row with a null URL does nothing on tap.
        url?.let {
            // An earlier player still referenced by appContext is finished and the reference
            // cleared before the new one starts.
            VideoPlayerListActivity.appContext?.let { context ->
                (context as? VideoPlayerListActivity)?.finish()
                VideoPlayerListActivity.appContext = null
            }
            // The index is looked up by URL in the full playlist, because the tapped position
            // counts rows of the possibly filtered list; for example, row 0 of a filtered list may
            // be item 5 in the playlist. The tapped position is used only when the playlist or its
            // items are null.
            startActivity(
                VideoPlayerListActivity.getVideoPlayerIntent(it, true, null, playList,
                    playList?.playlistItems?.indexOfFirst { item -> item.itemUrl == it } ?: position)
            )
        }
    }

    // Matches item names case-insensitively, ignoring spaces
    fun filter(query: String?): List<M3UItem>? {
        // Null or empty queries return every item, or null if no playlist is loaded yet.
        if (query.isNullOrEmpty())
            return playList?.playlistItems
        return playList?.playlistItems?.filter {
            // Items with a null name never match, since the comparison must be exactly true.
            it.itemName?.replace(" ", "")?.contains(query, true) == true
        }
    }
}

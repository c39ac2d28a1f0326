/*
 * Maps a screen-type string to a new fragment for that screen by overriding getFragment from
 * FragmentHelper. Each call builds a fresh fragment instance and keeps no state between calls. The
 * mapping is a single table: most keys map to one fragment each, two e-commerce keys share one
 * fragment, and any string not listed falls through to EmptyFragment. Adding a screen therefore
 * means adding one branch here and importing its fragment class.
 */
package com.miralio.helpers

import androidx.fragment.app.Fragment

import com.miralio.calendly.ui.fragments.CalendlyFragment
import com.miralio.catalog.fragments.aveCatalogViewFragment
import com.miralio.chat.fragments.aveChatViewFragment
import com.miralio.chat.fragments.aveNotificationBoxViewFragment
import com.miralio.core.FragmentHelper
import com.miralio.core.fragments.aveAboutUsViewFragment
import com.miralio.core.fragments.aveCallNowViewFragment
import com.miralio.core.fragments.aveCustomScreenViewFragment
import com.miralio.core.fragments.aveEmergencyCallViewFragment
import com.miralio.core.fragments.aveFavoriteViewFragment
import com.miralio.core.fragments.aveFormViewFragment
import com.miralio.core.fragments.aveMP3ViewFragment
import com.miralio.core.fragments.aveMainListViewFragment
import com.miralio.core.fragments.aveMapViewFragment
import com.miralio.core.fragments.avePhotoGalleryViewFragment
import com.miralio.core.fragments.aveRadioBroadcastViewFragment
import com.miralio.core.fragments.aveSettingsViewFragment
import com.miralio.core.fragments.aveTVBroadcastViewFragment
import com.miralio.core.fragments.aveTweetViewFragment
import com.miralio.core.fragments.aveWebViewFragment
import com.miralio.core.views.EmptyFragment
import com.miralio.faq.fragments.aveFAQViewFragment
import com.miralio.iptv.fragments.aveIPTVViewFragment
import com.miralio.note.fragments.aveNoteViewFragment
import com.miralio.rss.fragments.aveRSSViewFragment
import com.miralio.sendbird.SendbirdFragment
import com.miralio.shopify.fragment.ShopifyFragment
import com.miralio.todo.fragments.aveTodoListViewFragment
import com.miralio.youtube.fragments.aveYoutubeAdvancedViewFragment
import com.miralio.youtube.fragments.aveYoutubeViewFragment
import com.miralio.fragments.GarrilorSampleFragment

/**
 * Holds no fields, so one instance can serve any number of lookups.
 */
class MiralioFragmentHelper : FragmentHelper() {
    /**
     * Matching is exact, case-sensitive string equality, so the key's spelling decides the branch:
     * "aveTvBroadcastView" with a lowercase v reaches aveTVBroadcastViewFragment, while
     * "aveTVBroadcastView" would reach EmptyFragment.
     */
    override fun getFragment(screenType: String): Fragment {
        // The parameter is a non-null String, so the only fallback is the else branch: an empty
        // string or an unknown key both return EmptyFragment rather than throwing.
        return when (screenType) {
            "aveWebView" -> aveWebViewFragment()
            "avePhotoGalleryView" -> avePhotoGalleryViewFragment()
            "aveECommerceProView", "aveECommerceView" -> GarrilorSampleFragment()
            "aveFormView" -> aveFormViewFragment()
            "aveCatalogView" -> aveCatalogViewFragment()
            "aveNotificationBoxView" -> aveNotificationBoxViewFragment()
            "aveFAQView" -> aveFAQViewFragment()
            "aveChatView" -> aveChatViewFragment()
            "aveNoteView" -> aveNoteViewFragment()
            "aveYoutubeView" -> aveYoutubeViewFragment()
            "aveRadioBroadcastView" -> aveRadioBroadcastViewFragment()
            "aveCustomScreenView" -> aveCustomScreenViewFragment()
            "aveAboutUsView" -> aveAboutUsViewFragment()
            "aveShopifyView" -> ShopifyFragment()
            "aveTvBroadcastView" -> aveTVBroadcastViewFragment()
            "aveMainListView" -> aveMainListViewFragment()
            "aveSendbirdChatView" -> SendbirdFragment()
            "aveIPTVView" -> aveIPTVViewFragment()
            "aveCalendlyView" -> CalendlyFragment()
            "aveYoutubeAdvancedView" -> aveYoutubeAdvancedViewFragment()
            "aveMP3View" -> aveMP3ViewFragment()
            "aveTodoListView" -> aveTodoListViewFragment()
            "aveRSSView" -> aveRSSViewFragment()
            "aveFavoriteView" -> aveFavoriteViewFragment()
            "aveSettingsView" -> aveSettingsViewFragment()
            "aveTweetView" -> aveTweetViewFragment()
            "aveEmergencyCallView" -> aveEmergencyCallViewFragment()
            "aveMapView" -> aveMapViewFragment()
            "aveCallNowView" -> aveCallNowViewFragment()
            else -> EmptyFragment()
        }
    }
}

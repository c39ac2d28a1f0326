/*
 * Callback for a favorite click on an RssModel; both arguments nullable.
 */
package com.miralio.core.interfaces

import android.app.Activity
import com.miralio.core.models.RssModel

interface CoreListener {

    fun favoriteRssClicked(thisActivity: Activity?, rssModel: RssModel?)
}

/*
 * Builds a group channel and a parent user message from JSON through the SDK's internal context
 * and managers, then gives the message to a ThreadListAdapter shown in a Robolectric-hosted
 * RecyclerView. It clicks the second child of the row's first child and checks that the mention
 * listener reported position 0 and user grace.
 */
package com.sendbird.uikit.activities.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.message.UserMessage
import com.sendbird.uikit.model.MessageListUIParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A thread's parent-message row passes clicks on its mentions to the adapter's mention listener. */
@RunWith(RobolectricTestRunner::class)
class ThreadListAdapterTest {
    @Test
    fun aMentionInTheParentMessageReachesTheMentionListener() {
        val app = RuntimeEnvironment.getApplication()
        val context = SendbirdContext(app, "app")
        val channels = ChannelManager(context)
        val json = { text: String -> JsonParser.parseString(text).asJsonObject }
        // The channel and the message share one context and one channel manager, and the message's
        // channel_url matches the channel's.
        val channel = GroupChannel(context, channels, MessageManager(context, channels), json("""{"channel_url":"c1"}"""))
        val parent = UserMessage(
            context, channels,
            json("""{"msg_id":1,"channel_url":"c1","message":"ask @Grace","mentioned_users":[{"user_id":"grace","nickname":"Grace"}]}""")
        )
        val adapter = ThreadListAdapter(channel, MessageListUIParams())
        val clicked = mutableListOf<String>()
        adapter.setOnMentionClickListener { _, position, user -> clicked += "$position ${user.userId}" }
        adapter.setItems(listOf(parent))
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            this.adapter = adapter
            // RecyclerView creates and binds rows only after a measure and layout pass. Without
            // these two calls, findViewHolderForAdapterPosition(0) returns null and the !! below
            // throws.
            measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 800, 800)
        }

        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        ((row.getChildAt(0) as ViewGroup).getChildAt(1)).performClick()
        // Expects exactly one click, reported with the single item's adapter position 0 and the
        // mentioned user's id.
        assertEquals(listOf("0 grace"), clicked)
    }
}

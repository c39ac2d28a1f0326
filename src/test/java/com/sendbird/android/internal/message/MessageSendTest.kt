/*
 * Sends user messages in the general channel of a connected chat session. It checks how the
 * pending message returned at once relates to the message the callback gets, both when the server
 * accepts the send and when it refuses it. It also checks which message model MessageFactory
 * builds for each JSON type, how createFailedMessage chooses between failed and canceled, and how
 * ReactedUserInfo is read from serialized bytes. Each test starts from initChatAndConnect and a
 * fetched general channel, and tearDown disconnects.
 */
package com.sendbird.android.internal.message

import com.sendbird.android.initChatAndConnect
import com.miralio.stubs.ChatHandler
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.google.gson.JsonParser
import com.sendbird.android.message.AdminMessage
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MessageFactory
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.ReactedUserInfo
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.message.UserMessage
import com.sendbird.android.params.UserMessageCreateParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** A user message sent in a channel through BaseChannel.sendUserMessage -> MessageManager -> createMESG. */
@RunWith(RobolectricTestRunner::class)
class MessageSendTest {
    private lateinit var chat: ChatHandler
    private lateinit var channel: GroupChannel

    @Before
    fun setUp() {
        chat = initChatAndConnect()
        val got = CompletableFuture<GroupChannel>()
        // If the channel cannot be fetched, the callback throws before completing the future, so
        // the get below fails by timeout.
        GroupChannel.getChannel("general") { c, e -> got.complete(c ?: throw AssertionError(e)) }
        channel = got.get(10, TimeUnit.SECONDS)
    }

    @After
    fun tearDown() = SendbirdChat.disconnect(null)

    /**
     * Returns the pending message that sendUserMessage hands back at once, then the message and
     * error from the callback, waited for up to ten seconds. Every message is sent with custom
     * type note.
     */
    private fun send(text: String): Triple<UserMessage, UserMessage?, SendbirdException?> {
        val result = CompletableFuture<Pair<UserMessage?, SendbirdException?>>()
        val pending = channel.sendUserMessage(UserMessageCreateParams(text).apply { customType = "note" }) { m, e ->
            result.complete(m to e)
        }
        val (message, e) = result.get(10, TimeUnit.SECONDS)
        return Triple(pending, message, e)
    }

    @Test
    fun pendingMessageBecomesTheServersSentMessage() {
        val (pending, sent, e) = send("Is the shop open today?")
        assertEquals(SendingStatus.PENDING, pending.sendingStatus)
        assertEquals("u1", pending.sender?.userId)
        assertNull(e)
        // The server's newest message in general is the one just sent.
        val kept = chat.messages("general").last()
        assertEquals(SendingStatus.SUCCEEDED, sent!!.sendingStatus)
        assertEquals(pending.requestId, sent.requestId)
        assertEquals(kept.get("msg_id").asLong, sent.messageId)
        assertEquals(kept.get("created_at").asLong, sent.createdAt)
        assertEquals("Is the shop open today?", kept.get("message").asString)
        assertEquals("note", sent.customType)
        // The channel's last message is the very object the callback received.
        assertSame(sent, channel.lastMessage)
    }

    @Test
    fun refusedMessageBecomesFailedWithTheServersError() {
        val before = chat.messages("general").size
        // The server refuses a message with empty text.
        val (pending, failed, e) = send("")
        assertEquals(400111, e!!.code)
        assertEquals(SendingStatus.FAILED, failed!!.sendingStatus)
        assertEquals(pending.requestId, failed.requestId)
        assertEquals(400111, failed.errorCode)
        assertFalse(failed.isResendable())
        // The refused message is not stored on the server, and the channel's last message is not
        // the pending one.
        assertEquals(before, chat.messages("general").size)
        assertTrue(channel.lastMessage?.requestId != pending.requestId)
    }

    @Test
    fun factoryPicksTheModelAndOnlyACanceledUploadGivesACanceledFileMessage() {
        val context = SendbirdChat.chatContext!!
        fun make(json: String) = MessageFactory.createMessage(context, SendbirdChat.channelManager, JsonParser.parseString(json).asJsonObject, "general", null)
        // The model follows the type field: MESG gives a UserMessage and ADMM an AdminMessage.
        assertTrue(make("""{"type":"MESG","msg_id":1}""") is UserMessage)
        assertTrue(make("""{"type":"ADMM","msg_id":2}""") is AdminMessage)
        // A FILE with one entry in files gives a FileMessage, and one with two entries gives a
        // MultipleFilesMessage; FEDI with is_multiple_files_message set also gives a
        // MultipleFilesMessage.
        val file = make("""{"type":"FILE","msg_id":3,"files":[{"url":"a"}]}""")
        assertTrue(file is FileMessage)
        assertTrue(make("""{"type":"FILE","msg_id":4,"files":[{"url":"a"},{"url":"b"}]}""") is MultipleFilesMessage)
        assertTrue(make("""{"type":"FEDI","msg_id":5,"is_multiple_files_message":true}""") is MultipleFilesMessage)
        // An unknown type, or no type at all, gives null.
        assertNull(make("""{"type":"XXXX"}"""))
        assertNull(make("""{"msg_id":6}"""))

        // For a file message, code 800240 gives CANCELED, while 800180 gives FAILED and keeps that
        // code as errorCode.
        assertEquals(SendingStatus.CANCELED, createFailedMessage(file!!, SendbirdException("canceled", 800240))!!.sendingStatus)
        val failed = createFailedMessage(file, SendbirdException("timeout", 800180))!!
        assertEquals(SendingStatus.FAILED, failed.sendingStatus)
        assertEquals(800180, failed.errorCode)
        val user = make("""{"type":"MESG","msg_id":7}""")!!
        // A user message with the same 800240 code gives FAILED, not CANCELED.
        assertEquals(SendingStatus.FAILED, createFailedMessage(user, SendbirdException("canceled", 800240))!!.sendingStatus)
    }

    @Test
    fun reactedUserIsReadFromTheFirstEntryWithTheSessionsKeyAddedWhenAuthIsRequired() {
        // The session key that is appended to profile image urls needing auth.
        SendbirdChat.chatContext!!.eKey = "key-1"
        // grace, the first entry, is read, and the later x entry is ignored.
        val grace = ReactedUserInfo.buildFromSerializedData(
            """{"grace":{"nickname":"Grace","profile_url":"http://p/g.png","require_auth_for_profile_image":true},"x":{}}""".toByteArray()
        )!!
        assertEquals("grace", grace.userId)
        assertEquals("Grace", grace.nickname)
        // require_auth_for_profile_image adds an auth query parameter holding the session key.
        assertEquals("http://p/g.png?auth=key-1", grace.profileUrl)
        val plain = ReactedUserInfo.buildFromSerializedData("""{"linus":{}}""".toByteArray())!!
        // Without a profile_url, the url is an empty string.
        assertEquals("", plain.profileUrl)
        // An object with no entries gives null.
        assertNull(ReactedUserInfo.buildFromSerializedData("{}".toByteArray()))
    }
}

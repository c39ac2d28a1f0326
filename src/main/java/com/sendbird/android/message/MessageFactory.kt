/*
 * Builds concrete message objects (user, file, multiple-files, admin) either from server JSON or
 * from create, copy and schedule parameters. JSON input goes through overloads that narrow step by
 * step: the raw-object path stamps channel data into the payload and reads its "type" string, and
 * the command path uses the command's type name and json. Both resolve a MessageType and hand off
 * to a private switch that picks the constructor. An unreadable or unrecognized type gives null
 * after a dev log. The remaining helpers only pick the matching constructor overload for params,
 * source messages or scheduled params.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getJsonArrayOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.network.commands.Command
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageType
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.ScheduledBaseMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageCreateParams
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams

public class MessageFactory {
    public companion object {
        @JvmStatic
        internal fun createMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            obj: JsonObject,
            channelUrl: String,
            channelType: ChannelType?,
        ): BaseMessage? {
            // The caller's JsonObject is changed in place so the constructed message reads
            // channel_url and channel_type from it; a null channelType is stored as GROUP's value.
            obj.addProperty("channel_url", channelUrl)
            obj.addProperty("channel_type", (channelType ?: ChannelType.GROUP).value)

            // A missing "type" key gives null instead of throwing; a present but unknown type is
            // rejected later by the string overload.
            val sbType = obj.getStringOrNull("type") ?: run {
                Logger.dev("createMessage() with unknown message type : $obj")
                return null
            }

            return createMessage(context, channelManager, sbType, obj)
        }

        internal fun createMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            command: Command?,
        ): BaseMessage? {
            // Any command that is not a ReceiveSBCommand, including null, gives null.
            val cmd = (command as? ReceiveSBCommand) ?: return null

            // Only this path forces sendingStatus to SUCCEEDED; if the inner call returns null,
            // apply is skipped and null is returned.
            return createMessage(context, channelManager, cmd.commandType.name, cmd.json)?.apply {
                sendingStatus = SendingStatus.SUCCEEDED
            }
        }

        internal fun createMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            messageType: String,
            payload: JsonObject,
        ): BaseMessage? {
            // MessageType.from gives null for an unrecognized string, and the command is dropped
            // rather than failing.
            val type = MessageType.from(messageType) ?: run {
                Logger.dev("Discard a command: $messageType")
                return null
            }
            return createMessage(context, channelManager, type, payload)
        }

        private fun createMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            messageType: MessageType,
            payload: JsonObject,
        ): BaseMessage {
            // The when covers every MessageType with no else, so this never returns null; a new
            // MessageType constant needs a branch here before it compiles.
            return when (messageType) {
                MessageType.USER_MESSAGE -> UserMessage(context, channelManager, payload)
                MessageType.FILE_MESSAGE -> {
                    val fileMessageFiles = payload.getJsonArrayOrNull("files")
                    val isMultipleFilesMessage = payload.getBooleanOrDefault("is_multiple_files_message", false)

                    // For example, a "files" array of size 1 with no flag gives FileMessage, size
                    // 1 with the flag true gives MultipleFilesMessage, and no array with no flag
                    // gives FileMessage.
                    if ((fileMessageFiles != null && fileMessageFiles.size() >= 2) || isMultipleFilesMessage) {
                        MultipleFilesMessage(context, channelManager, payload)
                    } else {
                        FileMessage(context, channelManager, payload)
                    }
                }

                MessageType.ADMIN_MESSAGE -> AdminMessage(context, channelManager, payload)
            }
        }

        /**
         * Each pending builder passes the create params straight to the matching constructor
         * overload for the given channel.
         */
        internal fun UserMessageCreateParams.createPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            channel: BaseChannel,
        ): UserMessage {
            return UserMessage(context, channelManager, channel, this)
        }

        internal fun FileMessageCreateParams.createPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            channel: BaseChannel,
        ): FileMessage {
            return FileMessage(context, channelManager, channel, this)
        }

        internal fun MultipleFilesMessageCreateParams.createPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            channel: BaseChannel,
        ): MultipleFilesMessage {
            return MultipleFilesMessage(context, channelManager, channel, this)
        }

        /**
         * Each copy builder builds a new message of the same kind from an existing one, bound to
         * targetChannel instead of the source channel.
         */
        internal fun UserMessage.createCopiedPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            targetChannel: BaseChannel,
        ): UserMessage {
            return UserMessage(context, channelManager, targetChannel, this)
        }

        internal fun FileMessage.createCopiedPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            targetChannel: BaseChannel,
        ): FileMessage {
            return FileMessage(context, channelManager, targetChannel, this)
        }

        internal fun MultipleFilesMessage.createCopiedPendingMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            targetChannel: BaseChannel,
        ): MultipleFilesMessage {
            return MultipleFilesMessage(context, channelManager, targetChannel, this)
        }

        public fun createScheduledMessage(
            context: SendbirdContext,
            channelManager: ChannelManager,
            channel: GroupChannel,
            params: ScheduledBaseMessageCreateParams,
        ): BaseMessage {
            // No else branch is needed, so the compiler accepts these two subtypes as covering
            // every ScheduledBaseMessageCreateParams.
            return when (params) {
                is ScheduledUserMessageCreateParams -> UserMessage(context, channelManager, channel, params)
                is ScheduledFileMessageCreateParams -> FileMessage(context, channelManager, channel, params)
            }
        }
    }
}

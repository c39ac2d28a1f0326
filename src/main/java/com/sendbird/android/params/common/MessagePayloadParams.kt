package com.sendbird.android.params.common

/**
 * A class that represents the attributes of message data which are delivered with a message payload,
 * can be included in the message representation data.
 *
 * @property includeMetaArray Whether message meta array (MetaArray) is included in a message payload.
 * @property includeReactions Whether a reaction object is included in a message payload.
 * @property includeParentMessageInfo Whether information about a parent message is included in a reply or in a message being replied to in a message payload.
 * @property includeThreadInfo Whether information about a thread is included in a message payload.
 */
public class MessagePayloadParams {
    /**
     * Null means unset, and the put extension then adds no request key for that flag.
     */
    var includeMetaArray: Boolean? = null
    var includeReactions: Boolean? = null
    var includeParentMessageInfo: Boolean? = null
    var includeThreadInfo: Boolean? = null

    /**
     * Any argument left out keeps this instance's value. The result is a separate object, so later
     * changes to either one do not reach the other.
     */
    fun copy(
        includeMetaArray: Boolean? = this.includeMetaArray,
        includeReactions: Boolean? = this.includeReactions,
        includeParentMessageInfo: Boolean? = this.includeParentMessageInfo,
        includeThreadInfo: Boolean? = this.includeThreadInfo
    ): MessagePayloadParams {
        return MessagePayloadParams().apply {
            this.includeMetaArray = includeMetaArray
            this.includeReactions = includeReactions
            this.includeParentMessageInfo = includeParentMessageInfo
            this.includeThreadInfo = includeThreadInfo
        }
    }

    /**
     * Null and false are different values here, so an unset flag never equals an explicit false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MessagePayloadParams
        if (includeMetaArray != other.includeMetaArray) return false
        if (includeReactions != other.includeReactions) return false
        if (includeParentMessageInfo != other.includeParentMessageInfo) return false
        if (includeThreadInfo != other.includeThreadInfo) return false
        return true
    }

    /**
     * This must stay in step with equals: it uses the same four fields, with null counting as 0.
     * An all-null instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = includeMetaArray?.hashCode() ?: 0
        result = 31 * result + (includeReactions?.hashCode() ?: 0)
        result = 31 * result + (includeParentMessageInfo?.hashCode() ?: 0)
        result = 31 * result + (includeThreadInfo?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Returns a MessagePayloadParams instance with all properties set to `true`.
         */
        @JvmStatic
        internal fun createAllInclusiveMessagePayloadParams() = MessagePayloadParams().also {
            it.includeMetaArray = true
            it.includeReactions = true
            it.includeParentMessageInfo = true
            it.includeThreadInfo = true
        }
    }
}

package com.sendbird.android.internal.channel

import com.sendbird.android.channel.SuperChannelFilter
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.channel.query.PublicChannelFilter
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.QuerySpec
import com.sendbird.android.user.MemberState

@Throws(SendbirdException::class)
internal fun GroupChannelListQuery.applyTo(spec: QuerySpec): QuerySpec {
    val query = this
    spec.builder.apply {
        if (!query.includeEmpty) {
            appendWhere(" AND ")
            appendWhere("has_last_message = 1")
        }

        if (!query.includeFrozen) {
            appendWhere(" AND ")
            appendWhere("is_frozen = 0")
        }

        if (query.includeChatNotification) {
            // Not filtered in the local cache
        }

        when (query.superChannelFilter) {
            SuperChannelFilter.SUPER_CHANNEL_ONLY -> {
                appendWhere(" AND ")
                appendWhere("is_super = 1")
            }
            SuperChannelFilter.BROADCAST_CHANNEL_ONLY -> {
                appendWhere(" AND ")
                appendWhere("is_broadcast = 1")
            }
            SuperChannelFilter.EXCLUSIVE_CHANNEL_ONLY -> {
                appendWhere(" AND ")
                appendWhere("is_exclusive = 1")
            }
            SuperChannelFilter.NONSUPER_CHANNEL_ONLY -> {
                appendWhere(" AND ")
                appendWhere("is_super = 0")
            }
            else -> {
                // Do nothing
            }
        }

        when (query.publicChannelFilter) {
            PublicChannelFilter.PUBLIC -> {
                appendWhere(" AND ")
                appendWhere("is_public = 1")
            }
            PublicChannelFilter.PRIVATE -> {
                appendWhere(" AND ")
                appendWhere("is_public = 0")
            }
            else -> {
                // Do nothing
            }
        }

        query.channelUrlsFilter?.let {
            if (it.isNotEmpty()) {
                appendWhere(" AND ")
                spec.appendWhereIn("channel_url", it)
            }
        }

        query.customTypeStartsWithFilter?.let {
            if (it.isNotEmpty()) {
                appendWhere(" AND ")
                appendWhere("custom_type GLOB ?")
                spec.selectionArgs.add("$it*")
            }
        }


        query.createdBefore?.let { createdBefore ->
            query.createdAfter?.let { createdAfter ->
                if (createdBefore <= createdAfter) {
                    throw SendbirdException("Invalid value: created_before is less than or equal to created_after.", 400111)
                }
            }

            appendWhere(" AND ")
            appendWhere("created_at <= ?")
            spec.selectionArgs.add(createdBefore.toString())
        }

        query.createdAfter?.let { createdAfter ->
            appendWhere(" AND ")
            appendWhere("created_at >= ?")
            spec.selectionArgs.add(createdAfter.toString())
        }

        query.customTypesFilter?.let {
            if (it.isNotEmpty()) {
                appendWhere(" AND ")
                spec.appendWhereIn("custom_type", it)
            }
        }

        query.channelNameContainsFilter?.let {
            appendWhere(" AND ")
            appendWhere("channel_name LIKE ?")
            spec.selectionArgs.add("%$it%")
        }

        when (query.myMemberStateFilter) {
            MyMemberStateFilter.JOINED -> {
                appendWhere(" AND ")
                appendWhere("member_state = ?")
                spec.selectionArgs.add(MemberState.JOINED.value)
            }
            MyMemberStateFilter.INVITED_BY_NON_FRIEND,
            MyMemberStateFilter.INVITED_BY_FRIEND,
            MyMemberStateFilter.INVITED -> {
                appendWhere(" AND ")
                appendWhere("member_state = ?")
                spec.selectionArgs.add(MemberState.INVITED.value)
            }
            else -> {
                // Do nothing
            }
        }
    }
    return spec
}

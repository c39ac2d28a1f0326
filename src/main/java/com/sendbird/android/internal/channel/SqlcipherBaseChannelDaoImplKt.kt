/*
 * Adds SQL conditions to a channel query spec, one for each filter set on a GroupChannelListQuery.
 * Each condition goes into the builder's WHERE text, and each "?" placeholder gets its value in
 * spec.selectionArgs in the same order. Every condition starts with " AND ", so the caller must
 * already have put a first condition in the builder.
 */
@file:JvmName("SqlcipherBaseChannelDaoImplKt")

package com.sendbird.android.internal.channel

import com.sendbird.android.channel.SuperChannelFilter
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.channel.query.PublicChannelFilter
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.SqlcipherQuerySpec
import com.sendbird.android.user.MemberState

@Throws(SendbirdException::class)
internal fun GroupChannelListQuery.applyTo(spec: SqlcipherQuerySpec): SqlcipherQuerySpec {
    val builder = spec.builder
    val query = this

    // Each condition here is added only when its filter asks to leave channels out, so the default
    // query stays wider.
    if (!query.includeEmpty) {
        builder.appendWhere(" AND ")
        builder.appendWhere("has_last_message = 1")
    }

    if (!query.includeFrozen) {
        builder.appendWhere(" AND ")
        builder.appendWhere("is_frozen = 0")
    }

    if (query.includeChatNotification) {
    }

    // Each filter choice adds one flag test, and any choice not listed adds nothing.
    when (query.superChannelFilter) {
        SuperChannelFilter.SUPER_CHANNEL_ONLY -> {
            builder.appendWhere(" AND ")
            builder.appendWhere("is_super = 1")
        }
        SuperChannelFilter.BROADCAST_CHANNEL_ONLY -> {
            builder.appendWhere(" AND ")
            builder.appendWhere("is_broadcast = 1")
        }
        SuperChannelFilter.EXCLUSIVE_CHANNEL_ONLY -> {
            builder.appendWhere(" AND ")
            builder.appendWhere("is_exclusive = 1")
        }
        SuperChannelFilter.NONSUPER_CHANNEL_ONLY -> {
            builder.appendWhere(" AND ")
            builder.appendWhere("is_super = 0")
        }
        else -> {
        }
    }

    when (query.publicChannelFilter) {
        PublicChannelFilter.PUBLIC -> {
            builder.appendWhere(" AND ")
            builder.appendWhere("is_public = 1")
        }
        PublicChannelFilter.PRIVATE -> {
            builder.appendWhere(" AND ")
            builder.appendWhere("is_public = 0")
        }
        else -> {
        }
    }

    // A null or empty URL list adds no condition at all rather than an empty IN clause.
    query.channelUrlsFilter?.let {
        if (it.isNotEmpty()) {
            builder.appendWhere(" AND ")
            spec.appendWhereIn("channel_url", it)
        }
    }

    // GLOB with a trailing "*" matches by prefix and is case-sensitive, so a prefix "sup" becomes
    // the argument "sup*".
    query.customTypeStartsWithFilter?.let {
        if (it.isNotEmpty()) {
            builder.appendWhere(" AND ")
            builder.appendWhere("custom_type GLOB ?")
            spec.selectionArgs.add("${it}*")
        }
    }

    // When both bounds are set, the range is checked before any SQL is added. For example
    // before=100 and after=100 throws error 400111, while before=200 and after=100 adds both
    // bounds.
    query.createdBefore?.let { before ->
        query.createdAfter?.let { after ->
            if (before <= after) {
                throw SendbirdException(
                    "Invalid value: created_before is less than or equal to created_after.",
                    400111
                )
            }
        }

        builder.appendWhere(" AND ")
        builder.appendWhere("created_at <= ?")
        spec.selectionArgs.add(before.toString())
    }

    query.createdAfter?.let { after ->
        builder.appendWhere(" AND ")
        builder.appendWhere("created_at >= ?")
        spec.selectionArgs.add(after.toString())
    }

    query.customTypesFilter?.let {
        if (it.isNotEmpty()) {
            builder.appendWhere(" AND ")
            spec.appendWhereIn("custom_type", it)
        }
    }

    // The name is wrapped in "%" on both sides, so "team" matches any channel_name that contains
    // it.
    query.channelNameContainsFilter?.let {
        builder.appendWhere(" AND ")
        builder.appendWhere("channel_name LIKE ?")
        spec.selectionArgs.add("%$it%")
    }

    // All three invited filters map to the same stored INVITED state, so the friend distinction is
    // not applied here.
    when (query.myMemberStateFilter) {
        MyMemberStateFilter.JOINED -> {
            builder.appendWhere(" AND ")
            builder.appendWhere("member_state = ?")
            spec.selectionArgs.add(MemberState.JOINED.value)
        }
        MyMemberStateFilter.INVITED_BY_FRIEND,
        MyMemberStateFilter.INVITED_BY_NON_FRIEND,
        MyMemberStateFilter.INVITED -> {
            builder.appendWhere(" AND ")
            builder.appendWhere("member_state = ?")
            spec.selectionArgs.add(MemberState.INVITED.value)
        }
        else -> {
            // do nothing
        }
    }

    // Returns the same spec that was passed in, with its builder and args changed in place.
    return spec
}

// Stands in for part of the chat SDK: a member of a group channel.
package com.sendbird.android.user

import com.google.gson.JsonObject
import com.sendbird.android.internal.main.SendbirdContext

class Member(context: SendbirdContext?, obj: JsonObject) : User(context, obj) {
    val memberState: MemberState = MemberState.from(obj.text("state"))

    override fun toJson(): JsonObject = super.toJson().apply { addProperty("state", memberState.value) }
}

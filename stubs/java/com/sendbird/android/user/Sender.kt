// Stands in for part of the chat SDK: the user who sent a message, with the role held when sending.
package com.sendbird.android.user

import com.google.gson.JsonObject
import com.sendbird.android.channel.Role
import com.sendbird.android.internal.main.SendbirdContext

class Sender(context: SendbirdContext?, obj: JsonObject) : User(context, obj) {
    val role: Role = Role.from(obj.text("role"))

    override fun toJson(): JsonObject = super.toJson().apply { addProperty("role", role.value) }

    companion object {
        /** The sender of a message the given user sends now, holding [role]; an empty sender with no user. */
        @JvmStatic
        fun toSender(user: User?, role: Role): Sender {
            val obj = user?.toJson() ?: JsonObject()
            obj.addProperty("role", role.value)
            return Sender(user?.context, obj)
        }
    }
}

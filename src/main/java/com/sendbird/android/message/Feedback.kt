/*
 * Models a user's feedback on a message and converts it to and from a JsonObject. create and
 * toJson use the same keys: id, rating and comment.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.addIfNonNull
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

data class Feedback(
    /** Feedback id. */
    val id: Long,

    /** Feedback rating. */
    val rating: FeedbackRating,

    /** Feedback comment. */
    val comment: String?
) {
    internal companion object {
        @JvmSynthetic
        internal fun create(obj: JsonObject): Feedback? {
            val id = obj.getLongOrNull("id") ?: return null
            // A missing or unrecognised rating rejects the whole object. For example, a rating of
            // "ok" makes FeedbackRating.from return null, so create returns null.
            val rating = obj.getStringOrNull("rating")?.let { FeedbackRating.from(it) } ?: return null
            val comment = obj.getStringOrNull("comment")

            return Feedback(id, rating, comment)
        }
    }

    @JvmSynthetic
    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("id", id)
        addProperty("rating", rating.value)
        addIfNonNull("comment", comment)
    }
}

/*
 * Represents the two allowed feedback ratings as singleton objects. Each one carries the wire
 * string that from maps back to it.
 */
package com.sendbird.android.message

sealed class FeedbackRating {
    /**
     * Feedback rating is good.
     */
    object Good : FeedbackRating() {
        override val value: String = "good"
    }

    /**
     * Feedback rating is bad.
     */
    object Bad : FeedbackRating() {
        override val value: String = "bad"
    }

    @get:JvmSynthetic
    internal abstract val value: String

    internal companion object {
        @JvmSynthetic
        internal fun from(value: String): FeedbackRating? = when (value) {
            "good" -> Good
            "bad" -> Bad
            else -> null
        }
    }
}

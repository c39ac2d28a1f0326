package com.sendbird.android.message

enum class FeedbackStatus {
    /**
     * Feedback is not applicable to the message.
     */
    NOT_APPLICABLE,

    /**
     * User has not provided feedback.
     */
    NO_FEEDBACK,

    /**
     * User has provided feedback.
     */
    SUBMITTED
}

package com.sendbird.android.handler

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.MultipleFilesMessage

/**
 * The annotation serves Java lambdas; unlike a fun interface, Kotlin callers must implement it
 * with an object expression.
 */
@FunctionalInterface
public interface MultipleFilesMessageHandler {
    /**
     * An event handler which is called when a MultipleFilesMessage sending request is completed. Either
     * message or e will be set.
     *
     * @param message A [MultipleFilesMessage] object that represents the message with multiple files
     * which has been sent.
     * @param e [SendbirdException] that represent error code if there are any problems while sending message.
     */
    public fun onResult(message: MultipleFilesMessage?, e: SendbirdException?)

}

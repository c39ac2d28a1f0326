/*
 * Callback that receives a nullable UIKit configuration and a nullable SendbirdException; because
 * it is not a Kotlin fun interface, Kotlin callers implement it with an object.
 */
package com.sendbird.android.handler

import com.sendbird.android.config.UIKitConfiguration
import com.sendbird.android.exception.SendbirdException

@FunctionalInterface
public interface UIKitConfigurationHandler {
    public fun onResult(uikitConfiguration: UIKitConfiguration?, e: SendbirdException?)
}

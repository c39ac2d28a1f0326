/*
 * Adapts a Kotlin lambda into an EKeyProvider. Each call to provide() runs the wrapped function
 * again, and equality and hashing are based on the wrapped function.
 */
package com.sendbird.android.message

import com.sendbird.android.internal.di.EKeyProvider
import kotlin.jvm.internal.FunctionAdapter

internal class BaseMessageSamComSendbirdAndroidInternalDiEKeyProviderClosure0(
        private val function: () -> String
) : EKeyProvider, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun provide(): String {
        return function()
    }

    /**
     * Any object that is both an EKeyProvider and a FunctionAdapter equals this one when their
     * function delegates are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is EKeyProvider || other !is FunctionAdapter)
                return false

        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

package com.sendbird.android.internal.utils

import android.os.StrictMode
import android.os.strictmode.Violation
import com.sendbird.android.internal.log.Logger

/**
 * It logs everything as an error.
 * However, we are aware of the issue and need to exclude the test runners ones as we cannot address them.
 * Therefore, it should be used with an allowList, to filter out the exclusion list.
 */
internal object StrictModerLogger : StrictMode.OnThreadViolationListener, StrictMode.OnVmViolationListener {
    private val allowList = listOf(
        "com.android.commands.am.Instrument\$TextStatusReporter",
        "androidx.test.runner.AndroidJUnitRunner",
        "Untagged socket detected;",
    )

    override fun onThreadViolation(v: Violation) {
        val stackTrace = v.stackTraceToString()
        if (allowList.any { stackTrace.contains(it) }) return
        Logger.e("StrictMode policy violation:", v)
    }

    override fun onVmViolation(v: Violation) {
        val stackTrace = v.stackTraceToString()
        if (allowList.any { stackTrace.contains(it) }) return
        Logger.e("StrictMode policy violation:", v)
    }
}

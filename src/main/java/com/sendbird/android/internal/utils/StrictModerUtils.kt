package com.sendbird.android.internal.utils

// Currently a no-op; no strict mode policy is installed.
internal fun enabledStrictModeIfDebug() {
}

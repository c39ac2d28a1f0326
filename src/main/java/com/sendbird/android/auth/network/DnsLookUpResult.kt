/*
 * The outcome of DNS resolution: not yet tried, or success or failure after the default or the
 * fallback DNS.
 */
package com.sendbird.android.auth.network

internal enum class DnsLookUpResult {
    NEVER_TRIED,
    SUCCEEDED_WITH_DEFAULT_DNS,
    SUCCEEDED_WITH_FALLBACK_DNS,
    FAILED_AFTER_DEFAULT_DNS,
    FAILED_AFTER_FALLBACK_DNS
}

/*
 * Enumerates two error kinds for collection initialization: disposed or invalid.
 */
package com.sendbird.android.collection

internal enum class InitializeError {
    COLLECTION_DISPOSED,
    INVALID_INITIALIZATION
}

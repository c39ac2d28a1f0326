/*
 * Stages a collection moves through: created, initialized, disposed.
 */
package com.sendbird.android.collection

internal enum class BaseCollectionLifecycle {
    CREATED,
    INITIALIZED,
    DISPOSED
}

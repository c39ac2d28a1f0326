/*
 * Orders a collection's lifecycle by numeric value, so each later stage also passes the
 * earlier-stage checks. DISPOSED (-1) passes none of them.
 */
package com.sendbird.android.internal.constant

internal enum class InternalCollectionLifecycle(val value: Int) {
    DISPOSED(-1),
    CREATED(0),
    INITIALIZE_STARTED(1),
    INITIALIZED_CACHE(2),
    INITIALIZED(3);

    internal fun initializeStarted(): Boolean = value >= INITIALIZE_STARTED.value

    internal fun initializeCache(): Boolean = value >= INITIALIZED_CACHE.value

    internal fun initializeDone(): Boolean = this == INITIALIZED
}

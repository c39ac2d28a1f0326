/*
 * Maps the internal lifecycle to the public one, reporting the start and cache stages as CREATED.
 */
package com.sendbird.android.internal.constant

import com.sendbird.android.collection.BaseCollectionLifecycle

internal fun InternalCollectionLifecycle.toBaseCollectionLifecycle(): BaseCollectionLifecycle {
    return when (this) {
        // For example, INITIALIZED_CACHE still reports CREATED. Because this when has no else
        // branch, a new enum constant must be mapped here before the code compiles.
        InternalCollectionLifecycle.CREATED,
        InternalCollectionLifecycle.INITIALIZE_STARTED,
        InternalCollectionLifecycle.INITIALIZED_CACHE -> BaseCollectionLifecycle.CREATED
        InternalCollectionLifecycle.INITIALIZED -> BaseCollectionLifecycle.INITIALIZED
        InternalCollectionLifecycle.DISPOSED -> BaseCollectionLifecycle.DISPOSED
    }
}

/*
 * Decides which of two mutually exclusive values to keep, and reduces an Either of ids or objects
 * to a list of ids.
 */
@file:JvmName("EitherKt")

package com.sendbird.android.auth.internal.utils

import com.sendbird.android.auth.log.Logger

internal fun <A, B> copyEitherValues(
    originalValA: A,
    manualValA: A,
    originalValB: B,
    manualValB: B
): Pair<A?, B?> {
    val defPair: Pair<A?, B?> = originalValA to originalValB

    // A manual change wins over the original, and A wins over B; for example, original (null,
    // null) with manual ("x", "y") gives ("x", null) and logs that B is ignored.
    when {
        originalValA != manualValA && originalValB != manualValB -> {
            Logger.w("Ignoring value: $manualValB; overwritten by $manualValA.")
            return manualValA to null
        }
        originalValA != manualValA -> {
            return manualValA to null
        }
        originalValB != manualValB -> {
            return null to manualValB
        }
        // Neither value was changed but both are set, so B is dropped to keep only one.
        originalValA != null && originalValB != null -> {
            return originalValA to null
        }
        else -> {
            return defPair
        }
    }
}

internal fun <T> Either<List<String>, List<T>>?.selectIds(
    defValue: List<String> = emptyList(),
    idSelector: (T) -> String
): List<String> = when (this) {
    is Either.Right -> this.value.map(idSelector)
    else -> this?.getLeft() ?: defValue
}

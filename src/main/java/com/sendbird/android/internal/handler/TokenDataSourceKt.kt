/*
 * Returns the token if it is non-empty, otherwise the default timestamp, or null when neither
 * exists.
 */
@file:JvmName("TokenDataSourceKt")

package com.sendbird.android.internal.handler

import com.sendbird.android.auth.internal.utils.Either

internal fun TokenDataSource.getTokenOrTs(): Either<String, Long>? =
    token.takeIf { !it.isNullOrEmpty() }?.let { Either.Left(it) }
        ?: defaultTimestamp?.let { Either.Right(it) }

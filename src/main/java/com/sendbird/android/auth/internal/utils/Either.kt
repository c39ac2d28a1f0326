/*
 * Holds exactly one of two values, Left or Right; getLeft and getRight return the held value on
 * the matching side and null otherwise.
 */
package com.sendbird.android.auth.internal.utils

internal sealed class Either<out A, out B> {
    data class Left<out A>(val value: A) : Either<A, Nothing>() {
        override fun toString() = "Either.Left(value: $value)"
    }

    data class Right<out B>(val value: B) : Either<Nothing, B>() {
        override fun toString() = "Either.Right(value: $value)"
    }

    fun getLeft(): A? = (this as? Left<A>)?.value
    fun getRight(): B? = (this as? Right<B>)?.value
}

/*
 * Closed set of refresh outcomes handled exhaustively in onRefreshSessionTaskFinished.
 */
package com.sendbird.android.auth.network.session

sealed class SessionRefreshResult

/*
 * A connect callback that does nothing: it takes a user and an error and ignores both.
 */
package com.sendbird.android.auth.network.connection

import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.exception.SendbirdException

internal object ConnectionStateManagerConnectClosure :
    ((AuthUser?, SendbirdException?) -> Unit) by ({ _, _ -> })

// Stands in for the chat SDK's UserCacheDelegate: keeps the signed-in user's login answer and restores the user from
// the local cache (CurrentUserManager implements it).
package com.sendbird.android.auth.user

import com.sendbird.android.auth.LoginInfo

internal interface UserCacheDelegate {
    fun saveLoginInfo(loginInfo: LoginInfo)

    /** @return true when a cached user was set as the current user. */
    fun setUserInfoFromCache(): Boolean
}

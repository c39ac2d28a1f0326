/*
 * Carries the updated AuthUser together with the JsonObject held in obj. Neither value is read or
 * checked here.
 */
package com.sendbird.android.auth.network.commands.internal

import com.google.gson.JsonObject
import com.sendbird.android.auth.network.commands.InternalCommand
import com.sendbird.android.auth.user.AuthUser

internal class CurrentUserUpdateCommand(
    val updatedCurrentUser: AuthUser,
    val obj: JsonObject
) : InternalCommand

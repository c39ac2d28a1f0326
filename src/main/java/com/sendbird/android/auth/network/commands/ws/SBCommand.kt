/*
 * Declares one JsonParser that every ReceiveSBCommand uses to parse its payload.
 */
package com.sendbird.android.auth.network.commands.ws

import com.google.gson.JsonParser

internal val jsonParser = JsonParser()

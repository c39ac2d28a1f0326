// Stands in for part of the chat SDK: the UI kit configuration the server keeps for an app, as it sent it.
package com.sendbird.android.config

import com.google.gson.JsonObject

class UIKitConfiguration internal constructor(internal val json: JsonObject)

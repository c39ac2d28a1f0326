// Stands in for part of the chat SDK: an already uploaded file as a file or multiple-files message sends it on.
package com.sendbird.android.internal.message

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal data class UploadableFileUrlInfo(
    val plainUrl: String,
    val thumbnails: JsonArray?,
    val requireAuth: Boolean,
    val fileSize: Int,
    val name: String? = null,
    val type: String? = null,
) {
    /** The file as a FILE command lists it. */
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("url", plainUrl)
        thumbnails?.let { add("thumbnails", it) }
        addProperty("require_auth", requireAuth)
        addProperty("file_size", fileSize)
        name?.let { addProperty("file_name", it) }
        type?.let { addProperty("file_type", it) }
    }
}

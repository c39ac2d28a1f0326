// Stands in for part of the chat SDK: an already uploaded file as a multiple-files message sends it on.
package com.sendbird.android.internal.message

import com.google.gson.JsonArray

internal data class UploadableFileUrlInfo(
    val plainUrl: String,
    val thumbnails: JsonArray,
    val requireAuth: Boolean,
    val fileSize: Int,
    val name: String,
    val type: String,
)

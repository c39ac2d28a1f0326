// Stands in for part of the chat SDK: the files of a multiple-files message as the app hands them in (each with
// the thumbnail sizes it asks for), and as the message keeps them once uploaded.
package com.sendbird.android.message

import com.google.gson.JsonArray
import com.sendbird.android.internal.message.FILE_SIZE_UNSET
import com.sendbird.android.internal.message.UploadableFileUrlInfo

data class ThumbnailSize(val maxWidth: Int, val maxHeight: Int)

data class UploadableFileInfo @JvmOverloads constructor(
    val fileUrl: String? = null,
    val fileName: String? = null,
    val mimeType: String? = null,
    val fileSize: Int = FILE_SIZE_UNSET,
    val thumbnailSizes: List<ThumbnailSize> = emptyList(),
) {
    /** Where the file is once uploaded; null until then. */
    internal var uploadableFileUrlInfo: UploadableFileUrlInfo? = null
}

/** A message's metadata entry: one key, several values. */
class MessageMetaArray(val key: String, val value: List<String>) {
    internal fun toJson() = com.google.gson.JsonObject().apply {
        addProperty("key", key)
        add("value", JsonArray().apply { value.forEach { add(it) } })
    }
}

/*
 * Turns an uploaded file's JSON description into read-only properties, trying an alternate key
 * name for each field that has one, and can write them back out as a JSON object or as an
 * UploadableFileUrlInfo. The auth flag is read first and handed to every Thumbnail. The flag also
 * decides whether the public url carries the context's eKey. plainUrl always holds the bare
 * address, which serialization and equality use.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonArray
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.auth.util.HashUtils

class UploadedFileInfo(private val context: SendbirdContext, obj: JsonObject) {
    val plainUrl: String
    internal val requireAuth: Boolean
    val thumbnails: List<Thumbnail>
    val fileSize: Int
    val fileType: String
    val fileName: String

    // Files that require authentication get the session key appended as a query parameter.
    val url: String
        get() = if (requireAuth) "$plainUrl?auth=${context.eKey}" else plainUrl

    init {
        requireAuth = obj.getBooleanOrDefault("require_auth", false)
        plainUrl = obj.getStringOrDefault("url", "")
        // Each thumbnail object becomes a Thumbnail sharing this file's auth flag; a missing
        // "thumbnails" key gives an empty list.
        thumbnails = obj.getAsJsonObjectList("thumbnails", emptyList()).map { Thumbnail(context, it, requireAuth) }
        // The file_* key wins over the short one, so {"name":"a.png"} alone yields "a.png", and
        // with neither key the name is "File".
        fileName = obj.getStringOrNull("file_name") ?: obj.getStringOrNull("name") ?: "File"
        fileType = obj.getStringOrNull("file_type") ?: obj.getStringOrNull("type") ?: ""
        // A size under neither key becomes 0.
        fileSize = obj.getIntOrNull("file_size") ?: obj.getIntOrNull("size") ?: 0
    }

    /**
     * Always writes the file_* key names and plainUrl, so the eKey from url is never stored and a
     * re-parse reads each field through its first-choice key.
     */
    internal fun toJson(): JsonObject {
        return JsonObject().also { json ->
            json.addProperty("require_auth", requireAuth)
            json.addProperty("url", plainUrl)
            json.addProperty("file_name", fileName)
            json.addProperty("file_type", fileType)
            json.addProperty("file_size", fileSize)
            json.add("thumbnails", thumbnails.map(Thumbnail::toJson).toJsonArray())
        }
    }

    /**
     * The same fields go out under UploadableFileUrlInfo's names, with thumbnails already turned
     * into a JSON array.
     */
    internal fun toUploadableFileUrlInfo(): UploadableFileUrlInfo {
        return UploadableFileUrlInfo(
            plainUrl = plainUrl,
            thumbnails = thumbnails.map(Thumbnail::toJson).toJsonArray(),
            requireAuth = requireAuth,
            fileSize = fileSize,
            name = fileName,
            type = fileType,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UploadedFileInfo

        // The context takes no part in equality, and plainUrl is compared instead of url.
        if (requireAuth != other.requireAuth) return false
        if (plainUrl != other.plainUrl) return false
        if (thumbnails != other.thumbnails) return false
        if (fileName != other.fileName) return false
        if (fileType != other.fileType) return false
        if (fileSize != other.fileSize) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes exactly the six fields that equals compares, so equal objects get equal hashes.
        return HashUtils.generateHashCode(requireAuth, plainUrl, thumbnails, fileName, fileType, fileSize)
    }
}

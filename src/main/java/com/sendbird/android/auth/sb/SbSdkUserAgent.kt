/*
 * Assembles a user-agent string in query-parameter form from the main SDK info, device platform,
 * OS version, extension SDKs, this auth SDK's own info and custom pairs. Callers fill the two
 * mutable maps before calling toQueryParamFormat.
 */
package com.sendbird.android.auth.sb

import com.sendbird.android.auth.SendbirdAuth
import com.sendbird.android.internal.sb.SendbirdPlatform
import com.sendbird.android.internal.sb.SendbirdProduct
import com.sendbird.android.internal.sb.SendbirdSdkInfo

internal class SbSdkUserAgent(internal val mainSdkInfo: SendbirdSdkInfo) {
    val extensionSdks = mutableMapOf<SendbirdProduct, SendbirdSdkInfo>()
    val deviceOsPlatform = "android"
    val customData = mutableMapOf<String, String>()
    private val authSdkInfo = SendbirdSdkInfo(
        SendbirdProduct.AUTH,
        SendbirdPlatform.ANDROID,
        SendbirdAuth.sdkVersion
    )

    fun toQueryParamFormat(): String {
        val map = mutableListOf<Pair<String, String>>()
        map.add("main_sdk_info" to mainSdkInfo.toString())
        map.add("device_os_platform" to deviceOsPlatform)
        map.add("os_version" to SendbirdAuth.osVersion)

        // The extension key is left out entirely when no extension is registered, and several
        // extensions are comma-joined into one value.
        if (extensionSdks.isNotEmpty()) {
            map.add("extension_sdk_info" to extensionSdks.values.joinToString(",") { it.toString() })
        }

        map.add("auth_sdk_info" to authSdkInfo.toString())
        map.addAll(customData.toList())
        // Keys and values are joined as they are, without URL encoding, giving a form like
        // a=1&b=2.
        return map.joinToString("&") { "${it.first}=${it.second}" }
    }
}

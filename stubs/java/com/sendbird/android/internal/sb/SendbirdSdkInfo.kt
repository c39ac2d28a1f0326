// Stands in for part of the chat SDK: which Sendbird product, on which platform and at which version, sends a request
// (written into the SB-SDK-User-Agent query as product/platform/version).
package com.sendbird.android.internal.sb

enum class SendbirdProduct(val value: String) {
    CHAT("chat"),
    AUTH("auth"),
    UIKIT_CHAT("uikit-chat"),
}

enum class SendbirdPlatform(val value: String) {
    ANDROID("android"),
}

data class SendbirdSdkInfo(val product: SendbirdProduct, val platform: SendbirdPlatform, val version: String) {
    override fun toString(): String = "${product.value}/${platform.value}/$version"
}

/*
 * Names the OkHttp client variants; each value keys ApiClientImpl's client map.
 */
package com.sendbird.android.auth.network.client

enum class OkHttpType(internal val value: String) {
    DEFAULT("default"),
    LONG("long"),
    BACK_SYNC("back_sync");
}

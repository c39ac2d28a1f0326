package com.miralio.calendly.models

import com.google.gson.annotations.SerializedName

/** The answer of "users/me": the token owner in "resource". */
data class User(@SerializedName("resource") val resource: Resource? = null) {
    data class Resource(
        @SerializedName("uri") val uri: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("email") val email: String? = null
    )
}

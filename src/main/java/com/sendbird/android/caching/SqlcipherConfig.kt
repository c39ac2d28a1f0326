/*
 * Holds a SQLCipher password and an optional license code, defaulting null.
 */
package com.sendbird.android.caching

data class SqlcipherConfig(
    val password: String,
    val licenseCode : String? = null
)

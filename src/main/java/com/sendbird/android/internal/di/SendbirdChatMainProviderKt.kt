/*
 * Holds the default DB and command-factory providers that SendbirdChatMainProvider uses when none
 * are passed in. The DB choice depends on whether the init params carry a SQLCipher config.
 */
@file:JvmName("SendbirdChatMainProviderKt")

package com.sendbird.android.internal.di

import com.sendbird.android.internal.caching.PlainDB
import com.sendbird.android.internal.caching.SqlcipherDB
import com.sendbird.android.internal.command.ChatCommandFactory
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.log.PredefinedTag

internal val defaultDbProvider = DBProvider {
    val sqlCipherConfig = it.localCacheConfig.sqlCipherConfig
    if (sqlCipherConfig != null) {
        Logger.dt(PredefinedTag.DB, "SqlcipherConfig exists. try initialize db with sqlcipher")
        // The native library is loaded before SqlcipherDB is built; on the plain path no library
        // is loaded.
        System.loadLibrary("sqlcipher")
        SqlcipherDB(sqlCipherConfig.password, sqlCipherConfig.licenseCode)
    } else {
        Logger.dt(PredefinedTag.DB, "No SqlcipherConfig. try initialize plain db")
        PlainDB()
    }
}

internal val defaultCommandFactoryProvider = CommandFactoryProvider {
    ChatCommandFactory(it)
}

// Stands in for part of the chat SDK: where its log lines go (Android log or standard output).
package com.sendbird.android.auth.log

import android.util.Log

interface LogWriter {
    fun print(level: AuthInternalLogLevel, tag: String, msg: String)
}

class AndroidLogWriter : LogWriter {
    override fun print(level: AuthInternalLogLevel, tag: String, msg: String) {
        val priority = when (level) {
            AuthInternalLogLevel.DEV, AuthInternalLogLevel.INTERNAL, AuthInternalLogLevel.VERBOSE -> Log.VERBOSE
            AuthInternalLogLevel.DEBUG -> Log.DEBUG
            AuthInternalLogLevel.INFO -> Log.INFO
            AuthInternalLogLevel.WARN -> Log.WARN
            AuthInternalLogLevel.ERROR, AuthInternalLogLevel.NONE -> Log.ERROR
        }
        Log.println(priority, tag, msg)
    }
}

class StdOutLogWriter : LogWriter {
    override fun print(level: AuthInternalLogLevel, tag: String, msg: String) {
        println("${level.name[0]}/$tag: $msg")
    }
}

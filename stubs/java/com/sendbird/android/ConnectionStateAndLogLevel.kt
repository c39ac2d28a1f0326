// Stands in for part of the chat SDK: its public connection state and log level enums.
package com.sendbird.android

enum class ConnectionState {
    CONNECTING,
    OPEN,
    CLOSED,
}

enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE,
}

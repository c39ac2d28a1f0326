// Stands in for part of the chat SDK: its SendbirdException subclasses, each fixed to one code of the SDK's public error table.
package com.sendbird.android.exception

class SendbirdInvalidArgumentsException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800110)

class SendbirdConnectionRequiredException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800101)

class SendbirdConnectionCanceledException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800102)

class SendbirdNetworkException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800120)

class SendbirdMalformedDataException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800130)

class SendbirdQueryInProgressException @JvmOverloads constructor(message: String? = "Query in progress.", cause: Throwable? = null) :
    SendbirdException(message, cause, 800170)

class SendbirdAckTimeoutException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800180)

class SendbirdConnectionClosedException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800200)

class SendbirdConnectionClosedAfterDnsException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800200)

class SendbirdPongTimedOutException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 800200)

class SendbirdSessionRevokedException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    SendbirdException(message, cause, 400309)

// Stands in for the chat SDK's SendbirdAuthMain (absent from the tree): the per-app auth entry, holding its context.
package com.sendbird.android.auth

class SendbirdAuthMain internal constructor(internal val context: SendbirdAuthContext)

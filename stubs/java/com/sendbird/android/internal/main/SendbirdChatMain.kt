// Stands in for part of the chat SDK: the chat main of an initialised app (only the member the tree's callers
// here use: its context).
package com.sendbird.android.internal.main

internal class SendbirdChatMain(val context: SendbirdContext)

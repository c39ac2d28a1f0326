// Stands in for part of the chat SDK: the chat layer logs through the same logger and tags as the auth layer.
package com.sendbird.android.internal.log

typealias Logger = com.sendbird.android.auth.log.Logger
typealias PredefinedTag = com.sendbird.android.auth.log.PredefinedTag
